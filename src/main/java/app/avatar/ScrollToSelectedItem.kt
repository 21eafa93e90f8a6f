package app.avatar

suspend fun ScrollToSelectedItem(
    listState: o0.y_2
) {
    val currentIndex = listState.h()
    // Scrolls so the current first visible item is aligned, 25 px past its start.
    listState.f(currentIndex, 25)
}

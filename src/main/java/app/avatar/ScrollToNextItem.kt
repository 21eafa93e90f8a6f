package app.avatar

suspend fun ScrollToNextItem(
    listState: o0.y_2
) {
    val nextIndex = listState.h() + 1
    // Advances the row by one item, using the same 25 px offset as the other scroll helpers.
    listState.f(nextIndex, 25)
}

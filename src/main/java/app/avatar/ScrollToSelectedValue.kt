package app.avatar

import androidx.compose.runtime.MutableState

suspend fun ScrollToSelectedValue(
    listState: o0.y_2,
    selectedState: MutableState<Any?>
) {
    // selectedState must hold a Number; its value is used directly as the zero-based item to
    // scroll to.
    val index = (selectedState.value as Number).toInt()
    listState.f(index, 25)
}

package app.avatar

import A0.e0_2

suspend fun ScrollToSelectedValue(
    listState: o0.y_2,
    selectedState: e0_2
) {
    // selectedState must hold a Number; its value is used directly as the zero-based item to
    // scroll to.
    val index = (selectedState.value as Number).toInt()
    listState.f(index, 25)
}

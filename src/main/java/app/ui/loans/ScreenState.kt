package app.ui.loans

/** Which popup the home screens show: the offline notice, or a failed action. */
enum class ScreenState {
    Offline,
    SomethingWenWrong,
}

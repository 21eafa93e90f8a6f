package b6

/**
 * The app's own R8-renamed name of app.library3.ObservableStateWrapper (the message state a screen's
 * error line reads and clears): the routes that pass it (NavHostContent, the settings and join-code
 * screens) hand in an ObservableStateWrapper; the first commit's references stay as written.
 */
typealias r_2 = app.library3.ObservableStateWrapper

package timer

/**
 * Where the reading countdown stands: not started, running, ended (its start animation over: the paper-book
 * timer then starts the count), playing its start animation, or paused. The order is the first commit's: the
 * paper-book timer screen (app.checkout.ui.CheckoutScreenContent) picks its buttons by ordinal.
 */
enum class TimerState { Initial, Running, Ended, AnimationRunning, Paused }

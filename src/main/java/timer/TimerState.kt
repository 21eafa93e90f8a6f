package timer

/** Where the reading countdown stands: not started, running, paused, ended, or playing its end animation. */
enum class TimerState { Initial, Running, Paused, Ended, AnimationRunning }

package app.checkout

/** Where the paper-book reading timer stands: the reading countdown's state, [timer.TimerState]. */
typealias EvmeRiaReaderState = timer.TimerState

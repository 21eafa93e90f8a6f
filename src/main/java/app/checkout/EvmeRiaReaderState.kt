package app.checkout

/** Where the paper-book reading timer stands: not started, running, or paused. */
enum class EvmeRiaReaderState {
    Initial,
    Running,
    Paused,
}

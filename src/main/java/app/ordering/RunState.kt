package app.ordering

/** The states of a composition runner, from shut down to having work pending. */
enum class RunState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}

package tasks

/** Holds the future a callable task completes. */
class TaskFutureHolder(@JvmField val future: Any?)

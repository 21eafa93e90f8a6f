package app.tasks.model

/** The outcome of a background task. */
class TaskOutcome(@JvmField val value: Any?)

package session

/** The output of a session command step. */
class TaskOutput(@JvmField val value: Any?)

package app.tasks.params

/** The parameters a task result handler is given. */
class HandlerParams(@JvmField val values: Map<String, Any?>)

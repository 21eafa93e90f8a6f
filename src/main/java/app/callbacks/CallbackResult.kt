package app.callbacks

/** The result a callback receives. */
class CallbackResult(@JvmField val value: Any?)

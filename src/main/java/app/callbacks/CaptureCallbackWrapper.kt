package app.callbacks

/** Holds a camera capture-session callback that events are forwarded to. */
class CaptureCallbackWrapper(@JvmField val callback: Any?)

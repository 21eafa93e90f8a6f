package app.callbacks

/** Holds a camera device state callback that events are forwarded to. */
class DeviceStateCallbackWrapper(@JvmField val callback: Any?)

package camera

/** A camera state update. */
class CameraUpdate(@JvmField val value: Any?)

package app.imaging

/** A captured camera image. */
class CapturedImage(@JvmField val data: Any?)

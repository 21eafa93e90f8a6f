package app.imaging

/** A camera image after processing. */
class ProcessedImage(@JvmField val data: Any?)

package video

/** Delivers video renderer events to its listener. */
class VideoEventDispatcher(@JvmField val listener: Any?)

package util

/** Holds a live data. */
class LiveDataHolder(@JvmField val liveData: Any?)

package app.bridge

import extractor.SeekIndex

/**
 * A progressive media period as its source-info task sees it: the seek index it was given, its
 * duration and liveness, and the listener told when they are known.
 */
abstract class ProgressivePeriod(@JvmField val listener: Listener) {
    @JvmField var metadataHeaders: Any? = null
    @JvmField var seekIndex: SeekIndex? = null
    @JvmField var durationUs: Long = -9223372036854775807L
    @JvmField var isLive: Boolean = false
    @JvmField var lengthKnown: Boolean = false
    @JvmField var dataType: Int = 1
    @JvmField var prepared: Boolean = false

    abstract fun maybeFinishPrepare()

    interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}

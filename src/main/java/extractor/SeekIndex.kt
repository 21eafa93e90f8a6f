package extractor

/** Seeking information of a media stream. */
interface SeekIndex {
    fun durationUs(): Long

    fun isSeekable(): Boolean
}

package extractor

/** A seek index of a stream that cannot seek, with a known (or unset) duration. */
class UnseekableIndex(private val durationUs: Long) : SeekIndex {
    override fun durationUs(): Long = durationUs

    override fun isSeekable(): Boolean = false
}

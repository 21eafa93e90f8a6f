package fallback

/** How many tracks a fallback can choose from: all of them and those excluded now. */
data class FallbackCounts(val numberOfTracks: Int, val numberOfExcludedTracks: Int)

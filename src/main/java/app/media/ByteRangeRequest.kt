/*
 * Holds a byte range from start to end, where end may be null.
 */
package app.media

data class ByteRangeRequest(
    val start: Long,
    val end: Long?
)

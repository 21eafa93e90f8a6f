/*
 * Describes a resource at a URL, with optional range support, type, size and a path relative to a
 * base URL.
 */
package app.media

data class WebResourceMetadata(
    val acceptsRanges: Boolean?,
    val mediaType: String?,
    val pathRelativeToBaseUrl: String?,
    val size: Long?,
    val url: String
)

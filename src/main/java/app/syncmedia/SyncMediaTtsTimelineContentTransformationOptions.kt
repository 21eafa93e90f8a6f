package app.syncmedia

data class SyncMediaTtsTimelineContentTransformationOptions(
    /** Optional prefix for the alt text of images. */
    val imageAltTextPrefix: String? = null,
    /** Whether quotation marks are normalized. */
    val normalizeQuotationMarks: Boolean = true,
)

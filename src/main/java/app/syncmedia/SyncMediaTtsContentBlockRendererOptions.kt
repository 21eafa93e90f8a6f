package app.syncmedia

import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

data class SyncMediaTtsContentBlockRendererOptions(
    /** Whether the first word should be highlighted when the segment is active. Defaults to false. */
    val highlightFirstWordOnSegmentActive: Boolean = false,
    /** Annotation options applied to the segment highlight annotation. */
    val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    /** Whether the active aligned segment should be highlighted. */
    val segmentHighlightEnabled: Boolean = true,
    /** Annotation options applied to the active word highlight annotation. */
    val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    /** Whether the active aligned word should be highlighted. */
    val wordHighlightEnabled: Boolean = false,
)

// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

/** PagerLayoutInfo.getVisiblePagesInfo() (PagerMeasureResult field a). */
val androidx.compose.foundation.pager.PagerLayoutInfo.a: List<androidx.compose.foundation.pager.PageInfo> get() = visiblePagesInfo

// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

/** R8 name of androidx.compose.foundation.pager.PagerLayoutInfo (PagerMeasureResult). */
typealias t_2 = androidx.compose.foundation.pager.PagerLayoutInfo

/** PagerLayoutInfo.getVisiblePagesInfo() (PagerMeasureResult field a). */
val androidx.compose.foundation.pager.PagerLayoutInfo.a: List<androidx.compose.foundation.pager.PageInfo> get() = visiblePagesInfo

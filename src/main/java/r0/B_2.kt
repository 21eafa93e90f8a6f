// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

/** PagerState.getPageSizeWithSpacing$foundation_release() (internal). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun androidx.compose.foundation.pager.PagerState.m(): Int = pageSizeWithSpacing

// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

import androidx.compose.foundation.pager.PagerState

/** PagerState.getPageCount(). */
fun PagerState.k(): Int = pageCount

// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

import androidx.compose.foundation.pager.PagerState

/** R8 name of androidx.compose.foundation.pager.PagerState as rememberPagerState returns it (DefaultPagerState). */
typealias D_2 = PagerState

/** PagerState.getPageCount(). */
fun PagerState.k(): Int = pageCount

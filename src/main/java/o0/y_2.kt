// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** LazyListState.getFirstVisibleItemIndex(). */
fun LazyListState.h(): Int = firstVisibleItemIndex

/** LazyListState.getFirstVisibleItemScrollOffset(). */
fun LazyListState.i(): Int = firstVisibleItemScrollOffset

/** LazyListState.getLayoutInfo(). */
fun LazyListState.j(): LazyListLayoutInfo = layoutInfo

/** LazyListLayoutInfo.getVisibleItemsInfo(). */
val LazyListLayoutInfo.g: List<LazyListItemInfo> get() = visibleItemsInfo

// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

import androidx.compose.foundation.lazy.LazyListItemInfo

/** LazyListItemInfo.getIndex(). */
val LazyListItemInfo.a: Int get() = index

/** LazyListItemInfo.getOffset() (LazyListMeasuredItem's offset field, after the constructor's fields). */
val LazyListItemInfo.o: Int get() = offset

/** LazyListItemInfo.getSize(). */
val LazyListItemInfo.p: Int get() = size

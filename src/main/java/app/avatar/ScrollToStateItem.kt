/*
 * Suspends while the list animates to the index held in the state.
 */
package app.avatar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

// 상태값으로 스크롤하는 함수
suspend fun ScrollToStateItem(scroller: LazyListState, index: MutableState<Int>) {
   val size = itemSize
   // The state is read once, so later changes to it don't redirect this scroll.
   scroller.animateScrollToItem(index.value, 25)
}

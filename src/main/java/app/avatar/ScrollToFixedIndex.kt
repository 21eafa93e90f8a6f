package app.avatar

import androidx.compose.foundation.lazy.LazyListState

// 주어진 인덱스로 스크롤하는 함수
suspend fun ScrollToFixedIndex(scroller: LazyListState, index: Int) {
    // index goes to f() as given, with no range check.
    scroller.animateScrollToItem(index, 25)
}

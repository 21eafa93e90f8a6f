package app.avatar

import androidx.compose.foundation.lazy.LazyListState

// 현재 인덱스로 스크롤하는 함수
suspend fun ScrollToCurrentItem(scroller: LazyListState) {
    // Whatever h() returns is passed straight back to f() unchanged.
    val current = scroller.firstVisibleItemIndex
    scroller.animateScrollToItem(current, 25)     // 스크롤
}

package app.avatar

import androidx.compose.foundation.lazy.LazyListState

// 다음 인덱스로 스크롤하는 함수
suspend fun ScrollToNextGlassesItem(scroller: LazyListState) {
    // No bound check here; the value is h() plus one.
    val next = scroller.firstVisibleItemIndex + 1
    scroller.animateScrollToItem(next, 25)     // 스크롤
}

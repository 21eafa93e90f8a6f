package app.avatar

import o0.y_2
import androidx.compose.runtime.MutableState

// 해당 파일: 상태값으로 스크롤하는 함수
suspend fun ScrollToStateValue(scroller: y_2, index: MutableState<Int>) {
   val size = itemSize
   // value is read once when called; later changes are not followed.
   scroller.f(index.value, 25)
}

package app.avatar

import A0.e0_2
import o0.y_2

// 해당 파일: 상태값으로 스크롤하는 함수
suspend fun ScrollToStateValue(scroller: y_2, index: e0_2<Int>) {
   val size = itemSize
   // value is read once when called; later changes are not followed.
   scroller.f(index.value, 25)
}

package app.avatar

import o0.y_2

// 주어진 인덱스로 스크롤하는 함수
suspend fun ScrollToFixedIndex(scroller: y_2, index: Int) {
    // index goes to f() as given, with no range check.
    scroller.f(index, 25)
}

package app.avatar

import o0.y_2

// 해당 파일: 현재 인덱스로 스크롤하는 함수
suspend fun ScrollToCurrentRow(scroller: y_2) {
    // Whatever h() returns is passed straight back to f() unchanged.
    val current = scroller.h()
    scroller.f(current, 25)     // 스크롤
}

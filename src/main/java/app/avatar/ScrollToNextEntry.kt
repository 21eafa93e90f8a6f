package app.avatar

import o0.y_2

// 해당 파일: 다음 인덱스로 스크롤하는 함수
suspend fun ScrollToNextEntry(scroller: y_2) {
    // No bound check here; the value is h() plus one.
    val next = scroller.h() + 1
    scroller.f(next, 25)     // 스크롤
}

package app.library.ui

import r0.D_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun NavigateBackCoroutine(pagerState: D_2, onChatScreenVisibilityChange: Function0<Unit>) {
    // pagerState.e.d holds the current page
    if ((pagerState.e.d as A0.i0_2).m() <= 0) {
        onChatScreenVisibilityChange.invoke()
    } else {
        // Scrolls one page back, suspending until the call completes or returning its result
        // directly.
        val page = (pagerState.e.d as A0.i0_2).m() - 1
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            r0.B_2.g(pagerState, page, null, continuation, 6)
        }
    }
}

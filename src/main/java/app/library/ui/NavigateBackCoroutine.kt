package app.library.ui

import r0.D_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.runtime.MutableIntState

suspend fun NavigateBackCoroutine(pagerState: D_2, onChatScreenVisibilityChange: Function0<Unit>) {
    // pagerState.e.d holds the current page
    if ((pagerState.e.d as MutableIntState).m() <= 0) {
        onChatScreenVisibilityChange.invoke()
    } else {
        // Scrolls one page back, suspending until the call completes or returning its result
        // directly.
        val page = (pagerState.e.d as MutableIntState).m() - 1
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            r0.B_2.g(pagerState, page, null, continuation, 6)
        }
    }
}

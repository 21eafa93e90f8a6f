package app.library.ui

import androidx.compose.foundation.pager.PagerState

suspend fun NavigateForwardCoroutine(pagerState: PagerState, onChatScreenVisibilityChange: Function0<Unit>) {
    // currentPage against the page count
    if (pagerState.currentPage >= pagerState.pageCount - 1) {
        onChatScreenVisibilityChange.invoke()
    } else {
        // Scrolls one page forward, suspending until the scroll completes.
        val page = pagerState.currentPage + 1
        pagerState.animateScrollToPage(page)
    }
}

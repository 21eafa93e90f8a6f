package app.library.ui

import androidx.compose.foundation.pager.PagerState

suspend fun NavigateBackCoroutine(pagerState: PagerState, onChatScreenVisibilityChange: Function0<Unit>) {
    // currentPage is the page shown
    if (pagerState.currentPage <= 0) {
        onChatScreenVisibilityChange.invoke()
    } else {
        // Scrolls one page back, suspending until the scroll completes.
        val page = pagerState.currentPage - 1
        pagerState.animateScrollToPage(page)
    }
}

package app.bookshelf.ui

import java.util.ArrayList
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerAutoScrollCoroutine(
  private val pagerState: PagerState,
  private val page: ArrayList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Advance one page at a time until the current page is a multiple of the page count
        while (true) {
            val state = pagerState.currentPage
            // An empty page list makes this a division by zero.
            if (state % page.size == 0) {
                return
            }
            // The page is re-read rather than reusing state, so each step advances from the latest
            // position.
            val next = pagerState.currentPage + 1
            // With page.size 3 and current page 4, this moves to 5 and then 6, stopping at 6.
            pagerState.scrollToPage(next)
        }
    }
}

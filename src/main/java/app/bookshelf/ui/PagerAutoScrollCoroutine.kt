package app.bookshelf.ui

import java.util.ArrayList
import androidx.compose.runtime.MutableIntState

class PagerAutoScrollCoroutine(
  private val pagerState: r0.D_2,
  private val page: ArrayList<*>,
) : suspend (Hc.D_2) -> Unit {
    override suspend fun invoke(coroutineScope: Hc.D_2) {
        // Advance one page at a time until the current page is a multiple of the page count
        while (true) {
            val state = (pagerState.e.d as MutableIntState).m()
            // An empty page list makes this a division by zero.
            if (state % page.size == 0) {
                return
            }
            // The page is re-read rather than reusing state, so each step advances from the latest
            // position.
            val next = (pagerState.e.d as MutableIntState).m() + 1
            // With page.size 3 and current page 4, this moves to 5 and then 6, stopping at 6.
            r0.B_2.r(pagerState, next)
        }
    }
}

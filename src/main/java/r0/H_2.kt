// Settles R8-renamed names of androidx.compose.foundation.pager: the first commit's calls stay as written.
package r0

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** R8 name of androidx.compose.foundation.pager.PagerStateKt. */
object H_2 {
    private val remember: @Composable (Int, Function0<*>) -> PagerState = { initialPage, pageCount ->
        rememberPagerState(initialPage) { (pageCount.invoke() as Number).toInt() }
    }

    /** rememberPagerState(int, float, Function0, Composer, int, int) with the always-default offset trimmed by R8. */
    @Suppress("UNCHECKED_CAST")
    fun a(initialPage: Int, pageCount: Function0<*>, composer: Composer, changed: Int): PagerState =
        (remember as (Int, Function0<*>, Composer, Int) -> PagerState)(initialPage, pageCount, composer, 0)
}

package themeshelf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.bookshelf.ui.ThemedShelfPageLambda
import app.ui.NavigationLambda
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.ThemeBookshelf
import kotlinx.coroutines.CoroutineScope

/** The theme shelves of the library list, in the compiled call form BookshelfSectionLambda uses. */
object ThemedShelves {
    /**
     * The theme carousel: a pager of [maxItems] pages (one for a single shelf; with more, the pages
     * wrap round the shelves in [shelves]), each page the first commit's theme card
     * (ThemedShelfPageLambda: the shelf's preview books on its gradient, [coverUrl] giving a cover's
     * address), with the shelf's title and description under it; a tap on the card calls [onShelfClick] with
     * the shelf. [scope] is the caller's coroutine scope.
     */
    @JvmStatic
    fun show(
        modifier: Modifier,
        shelves: List<*>,
        maxItems: Int,
        scope: CoroutineScope?,
        coverUrl: ((Any?) -> Any?)?,
        onShelfClick: ((Any?) -> Any?)?,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = {
            val themes = shelves.map { it as ThemeBookshelf }
            val pagerState = rememberPagerState { maxItems }
            val width = LocalConfiguration.current.screenWidthDp - 32f
            // The card takes its cover function as a bound function reference: the caller's function's invoke.
            val cover = remember(coverUrl) { BoundFunctionReference(1, coverUrl, Function1::class.java, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0, 0) }
            HorizontalPager(pagerState, modifier.fillMaxWidth().padding(horizontal = 16.dp)) { page ->
                val pagerScope = this
                // The card (no text of its own), then the theme's title and description under it.
                Column {
                    ThemedShelfPageLambda(
                        ArrayList(themes.map { it.previewMaterial }), ArrayList(themes.map { it.background }), pagerState, width, cover,
                        themes[page % themes.size], onShelfClick as NavigationLambda
                    )(pagerScope, page, currentComposer, 0)
                    Text(themes[page % themes.size].title, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.h6)
                    Text(themes[page % themes.size].description, style = MaterialTheme.typography.body2)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

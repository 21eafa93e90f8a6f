/*
 * Draws one page of a pager of themed bookshelves. The page number is wrapped to a shelf index,
 * which picks both the book list and the background. The page counts as selected when it equals
 * the pager's current page. Each call builds a fresh click handler for the shelf and hands
 * everything to EdgeTreatment.bookCollectionCard.
 */
package app.bookshelf.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.ordering.BookshelfClickLambda
import app.ui.NavigationLambda
import app.internal.util.EdgeTreatment
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.ThemeBackground
import com.dorbelia.core.models.ThemeBookshelf
import app.ui.rx.BoundFunctionReference
import java.util.ArrayList

class ThemedShelfPageLambda(private val shelfBooks: ArrayList<*>, private val backgrounds: ArrayList<*>, private val pagerState: PagerState, private val spacing: Float, private val onBookClick: BoundFunctionReference, private val bookshelf: ThemeBookshelf, private val onShelfClick: NavigationLambda) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // Pages repeat over the shelves, so the page number wraps around.
        val books = shelfBooks.get(page % shelfBooks.size) as List<*>
        // With three shelves, page 7 gives shelf 1. An empty shelfBooks list makes this division
        // throw, and backgrounds needs at least as many entries as shelfBooks.
        val shelfIndex = page % shelfBooks.size
        val background = backgrounds.get(shelfIndex) as ThemeBackground
        // Selection compares the raw page, not the wrapped shelf index.
        val isSelected = pagerState.currentPage == page
        val onClick = BookshelfClickLambda(14, bookshelf, onShelfClick)
        EdgeTreatment.bookCollectionCard(null, books as List<IBaseBook>, background, spacing, onBookClick, onClick, isSelected, composer, 576)
    }
}

// Settles an R8-merged lambda class of the app: R8 folded one-argument lambdas of several screens
// into this one class, told apart by [kind]. The first commit's calls stay as written.
package A0

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.dorbelia.core.models.GenreShelf

/**
 * Kind 7 (LibraryScreens.GenreShelfRow): the genre row's items, the first commit's genre shelf tile
 * (UiComposables' GenreShelfHeader, whose restart lambda is GenreShelfComposable kind 0) per genre shelf
 * of [first]; a click hands the genre to the function [second]. Kind 27 below. Other kinds belong to other screens and are written with them;
 * one not written does nothing (the search results hand `app.books.BookItemCard` kind 0 as the card's action, which the search never shows).
 */
class f_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        7 -> {
            val onClick = second as (Any?) -> Any?
            (arg as LazyListScope).items((first as List<*>).filterIsInstance<GenreShelf>()) { genre ->
                app.ui.shared.GenreShelfHeader(genre) { onClick(it) }
            }
        }
        // Kind 27 (a viewed book's card in the history list, ShelfRowItemLambda): opens the book, its
        // ISBN handed to the function [first] (a BookActionHandler).
        27 -> (first as (Any?) -> Any?).invoke((second as com.dorbelia.core.models.ViewedBook).isbn)
        else -> Unit
    }
}

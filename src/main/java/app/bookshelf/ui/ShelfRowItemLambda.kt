package app.bookshelf.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import com.dorbelia.core.models.IBaseBook

/**
 * One book of a collection row (ShelfRowLambda kind 0 builds it for the row's books): the book's
 * title, and its authors when [showDetails] is set; a click calls [onClick] and a long click
 * [onLongClick] with the book.
 */
class ShelfRowItemLambda(
    private val books: List<*>,
    private val showDetails: Boolean,
    private val onClick: ((Any?) -> Any?)?,
    private val onLongClick: ((Any?) -> Any?)?,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val book = books[index]
        val content: @Composable () -> Unit = {
            Column(
                Modifier.width(120.dp).padding(end = Dimens.small)
                    .combinedClickable(onLongClick = { onLongClick?.invoke(book) }, onClick = { onClick?.invoke(book) })
            ) {
                Text((book as? IBaseBook)?.title ?: book.toString(), maxLines = 2)
                if (showDetails && book is IBaseBook) {
                    Text(book.author.joinToString(", "), maxLines = 1)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

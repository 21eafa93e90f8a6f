package standardshelf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import coil.compose.AsyncImage
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.StandardBookshelf
import viewmode.ShelfViewMode

/** A standard shelf of the library list, in the compiled call form BookshelfSectionLambda uses. */
object StandardShelf {
    /**
     * The shelf's title (a tap calls [onShelfClick] with the shelf) over a row of its preview books
     * (each its cover from [coverUrl]; a tap on a book calls [onBookAction] with its material id). The view mode, profile,
     * folder colours, item action and select mode are the caller's and are passed through unused here.
     */
    @JvmStatic
    fun show(
        modifier: Modifier,
        viewMode: ShelfViewMode,
        bookshelf: StandardBookshelf,
        coverUrl: ((Any?) -> Any?)?,
        onBookAction: ((Any?) -> Any?)?,
        onShelfClick: ((Any?) -> Any?)?,
        profile: BaseProfile?,
        folderColors: Map<*, *>?,
        onShelfItemAction: Any?,
        isSelectMode: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier.fillMaxWidth().padding(vertical = Dimens.small)) {
                Text(
                    bookshelf.title,
                    Modifier.fillMaxWidth().clickable { onShelfClick?.invoke(bookshelf) }
                        .padding(horizontal = Dimens.horizontalPadding),
                    style = MaterialTheme.typography.h6
                )
                LazyRow {
                    items(bookshelf.previewMaterial) { book ->
                        // A preview book carries no title: its cover ([coverUrl] of its material id) stands for it.
                        AsyncImage(
                            model = coverUrl?.invoke(book.materialId),
                            contentDescription = null,
                            modifier = Modifier.clickable { onBookAction?.invoke(book.materialId) }.padding(Dimens.small).size(96.dp, 144.dp)
                        )
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

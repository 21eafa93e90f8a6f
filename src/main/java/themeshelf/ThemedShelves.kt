package themeshelf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.Dimens
import com.dorbelia.core.models.ThemeBookshelf
import kotlinx.coroutines.CoroutineScope

/** The theme shelves of the library list, in the compiled call form BookshelfSectionLambda uses. */
object ThemedShelves {
    /**
     * The theme shelves in [shelves], at most [maxItems] of them: each shows its title, its description
     * and the titles of its preview books, and a tap on it calls [onShelfClick] with the shelf.
     * [scope] and [coverUrl] are the caller's coroutine scope and cover URL function.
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
            Column(modifier.fillMaxWidth()) {
                for (item in shelves.take(maxItems)) {
                    val shelf = item as ThemeBookshelf
                    Column(
                        Modifier.fillMaxWidth().clickable { onShelfClick?.invoke(shelf) }
                            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.small)
                    ) {
                        Text(shelf.title, style = MaterialTheme.typography.h6)
                        if (shelf.description.isNotEmpty()) {
                            Text(shelf.description, style = MaterialTheme.typography.body2)
                        }
                        Text(shelf.previewMaterial.joinToString(", ") { it.title }, maxLines = 2, style = MaterialTheme.typography.caption)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

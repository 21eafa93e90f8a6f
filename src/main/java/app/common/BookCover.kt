package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.IBaseBook

/**
 * The book cover as compiled callers call it: [show] takes the composer, the changed flags and the
 * default mask (bit 0: no modifier given) and draws [BookCover] with a plain card of width by
 * height dp, the cover loaded from what getCoverUrl gives for the material id.
 */
object BookCover {
    @JvmStatic
    fun show(
        modifier: Modifier?,
        book: IBaseBook?,
        width: Int,
        height: Int,
        getCoverUrl: Function1<*, *>?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val cardModifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        @Suppress("UNCHECKED_CAST")
        val coverUrl = getCoverUrl as (String) -> Any?
        // BookCover is a source composable: it is called through a composable lambda run with the
        // composer.
        val content: @Composable () -> Unit = {
            BookCover(cardModifier, book!!, width.toFloat(), height.toFloat(), coverUrl)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}

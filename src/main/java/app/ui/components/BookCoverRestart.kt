@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.BookCover
import com.dorbelia.core.models.IBaseBook
import kotlin.jvm.internal.Lambda

/** Recomposes the book cover with the captured arguments. */
class BookCoverRestart(
    val modifier: Modifier,
    val book: IBaseBook,
    val width: Float,
    val height: Float,
    val onClick: (Any?) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 makes the restarted BookCover recompose rather than be skipped as unchanged.
        val flags = updateChangedFlags(changedFlags or 1)
        // BookCover is a source composable: it is called through a composable lambda run with the
        // composer, and its default mask is not needed (every argument is passed).
        val content: @Composable () -> Unit = { BookCover(modifier, book, width, height, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}

@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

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
        BookCover(modifier, book, width, height, onClick, composer, flags, defaultFlags)
    }
}

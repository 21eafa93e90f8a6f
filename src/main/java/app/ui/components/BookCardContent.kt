/*
 * Holds every argument of one BookCardLoader.showBookCard call in the shape of a Compose
 * (Composer, Int) -> Unit content lambda. invoke ignores its own Int argument and instead rebuilds
 * the change masks from the stored flags. It then forwards everything with the composer it
 * receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.cards.BookCardLoader
import app.ui.theme.BookCardColors
import com.dorbelia.core.models.BookType

class BookCardContent(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val bookType: BookType,
    val width: Float,
    val height: Float,
    val elevation: Float,
    val colors: BookCardColors,
    val onClick: (Any?) -> Unit,
    val enabled: Boolean,
    val alpha: Float,
    val label: String,
    val cardState: CardState,
    val selected: Boolean,
    val checked: Boolean,
    val visible: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Bit 0x1 is ORed into the first mask before updateChangedFlags normalizes it; for
        // example, changedFlags 0x6 becomes 0x7 before the update.
        val changed = updateChangedFlags(changedFlags or 0x1)
        // Only the first mask gets the 0x1 bit; changedFlags2 is normalized as stored, and
        // defaultFlags is passed on untouched.
        val defaultChanged = updateChangedFlags(changedFlags2)
        BookCardLoader.showBookCard(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            bookType = bookType,
            width = width,
            height = height,
            elevation = elevation,
            colors = colors,
            onClick = onClick,
            enabled = enabled,
            alpha = alpha,
            label = label,
            cardState = cardState,
            selected = selected,
            checked = checked,
            visible = visible,
            composer = composer,
            changedFlags = changed,
            changedFlags2 = defaultChanged,
            defaultFlags = defaultFlags
        )
    }
}

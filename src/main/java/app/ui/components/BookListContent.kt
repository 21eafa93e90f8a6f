/*
 * Holds every argument of one showLibraryBookCard call, plus four saved change words and two
 * default words, and replays that call whenever it is invoked with a composer. Nothing is computed
 * here: invoke passes the fields straight through in declaration order. A parameter added to
 * showLibraryBookCard, or moved within it, needs the same change in both the constructor and the
 * argument list.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import app.projects.GroupListState
import materialviews.MaterialOverlayState
import app.ui.books.showLibraryBookCard
import com.dorbelia.core.models.BookType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Several field names do not describe their types, for example shape holds a MaterialOverlayState
 * and dateFormat a GroupListState; only the types and positions line up with showLibraryBookCard,
 * not the names.
 */
class BookListContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val bookType: BookType,
    private val weight: Float,
    private val startDate: Long?,
    private val price: Double?,
    private val endDate: Long?,
    private val onSelect: (String) -> Unit,
    private val onLongPress: (String) -> Unit,
    private val coverUrl: String,
    private val content: (@Composable (() -> Unit))?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val range: Pair<Int, Int>,
    private val elevation: Float,
    private val label: String,
    private val shape: MaterialOverlayState,
    private val loading: Boolean,
    private val clickable: Boolean,
    private val onClick: (String) -> Unit,
    private val expanded: Boolean,
    private val onDismiss: (String) -> Unit,
    private val header: (@Composable (() -> Unit))?,
    private val footer: (@Composable (() -> Unit))?,
    private val tag: String,
    private val checked: Boolean,
    private val dateFormat: GroupListState,
    private val millis: Long?,
    private val message: String,
    private val dismissible: Boolean,
    private val count: Int?,
    private val highlighted: Boolean,
    private val divider: Boolean,
    private val changedBits: Int,
    private val changedBits1: Int,
    private val changedBits2: Int,
    private val changedBits3: Int,
    private val defaultBits: Int,
    private val defaultBits1: Int
) : (Composer, Int) -> Unit {
    // The incoming changed argument is ignored, and the saved changedBits words are used instead.
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first change word gets bit 0 set before updateChangedFlags; changedBits1 to
        // changedBits3 go through it as stored, and both default words are passed unchanged.
        showLibraryBookCard(
            modifier,
            title,
            subtitle,
            bookType,
            weight,
            startDate,
            price,
            endDate,
            onSelect,
            onLongPress,
            coverUrl,
            content,
            enabled,
            selected,
            range,
            elevation,
            label,
            shape,
            loading,
            clickable,
            onClick,
            expanded,
            onDismiss,
            header,
            footer,
            tag,
            checked,
            dateFormat,
            millis,
            message,
            dismissible,
            count,
            highlighted,
            divider,
            composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(changedBits1),
            updateChangedFlags(changedBits2),
            updateChangedFlags(changedBits3),
            defaultBits,
            defaultBits1
        )
    }
}

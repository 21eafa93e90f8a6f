/*
 * Renders one card in the lazy row of opened books. For a given index it takes the matching date
 * and book pair, derives a remembered progress state from the book, the group members and the
 * ISBNs, and passes the book's fields and a date subtitle to BookCard. A click goes straight to
 * onBookClick, while a long press is wrapped together with the book and the selection callback.
 * OpenedBooksLazyRow creates one instance per book list and registers exactly that many items, so
 * each index it passes falls within that list.
 */
package app.groupstats

import androidx.compose.ui.unit.Dp
import com.dorbelia.core.models.OpenedBookData
import org.joda.time.DateTime
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class OpenedBookItem(
    val books: List<Pair<DateTime?, OpenedBookData>>,
    val groupMembers: List<Any?>,
    val bookIsbns: List<Any?>,
    val startPadding: Float,
    val endPadding: Float,
    val onBookClick: (Any?) -> Unit,
    val onBookLongPress: (Any?) -> Unit,
    val onBookSelected: (Any?) -> Unit
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(receiver: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // The low bits of changed carry per-argument flags: 0xe covers the receiver and 0x70 the
        // index. When the caller left a slot at zero, the composer is asked instead, and 4
        // (different) or 2 (same) is set.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(receiver)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 2 | 16 | 128, meaning every slot is marked same. Only in that case, and only
        // while the composer allows skipping, is the previous output reused.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val entry = books[index]
            composer.startReplaceableGroup(-976437457)
            val dateTime: ud.a_2? = entry.first
            val openedBookData = entry.second

            composer.startReplaceableGroup(-1555519379)
            val bookChanged = composer.changed(openedBookData)
            val groupMembers = this.groupMembers
            val membersChanged = bookChanged or composer.changed(groupMembers)
            val bookIsbns = this.bookIsbns
            val inputsChanged = membersChanged or composer.changed(bookIsbns)
            var progressState = composer.rememberedValue()
            // The derived progress is rebuilt when the book, the member list or the ISBN list
            // changed, or on first composition when nothing is remembered yet. Otherwise the same
            // State object is kept across recompositions.
            if (inputsChanged || progressState === Composer.Empty) {
                progressState = derivedStateOf(app.main.BookProgressLambdas(openedBookData, groupMembers, bookIsbns, 25))
                composer.updateRememberedValue(progressState)
            }
            val progress = progressState as State<Any?>
            composer.endReplaceableGroup()

            val isbn = openedBookData.isbn
            // A book without an ISBN is shown with an empty ISBN rather than null; lix likewise
            // becomes a Long or stays null.
            val bookIsbn = isbn ?: ""
            val title = openedBookData.title
            val bookType = openedBookData.type
            val progressValue = (progress.value as Number).toFloat()
            val lix = openedBookData.lix
            val lixValue = if (lix != null) lix.toLong() else null
            val size = Pair(Dp(startPadding), Dp(endPadding))

            val timestamp = if (dateTime != null) dateTime.i("dd/MM") else null
            // A null date yields an empty subtitle; otherwise the day and time parts are joined.
            val subtitle = if (dateTime != null) timestamp.orEmpty() + " - " + dateTime.i("HH:mm") else ""
            val userProgress = (progress.value as Number).toFloat()
            val status = Z5.BookCardStatus.Process
            // A long press is routed through a wrapper that holds the book and both the long-press
            // and selection callbacks.
            val onLongPress = app.animation.BookClickLambdas(openedBookData, onBookLongPress, onBookSelected, 21)
            val overlay = OpenedBooksSingletons.cardOverlay

            // Progress is passed twice, from reads of the same State. The trailing integers are
            // the change and default bitmasks for BookCard's parameters.
            V6.BookCardComposables.BookCard(
                null, bookIsbn, title, bookType, progressValue, null, null, null, onBookClick, onLongPress, null,
                overlay, false, false, size, userProgress, "", status, false, false, null, false, null, null, null,
                null, false, null, lixValue, subtitle, false, null, true, false, composer, 0, 114822576, 0, 384,
                1341654241, 5
            )
            composer.endReplaceableGroup()
        }
    }
}

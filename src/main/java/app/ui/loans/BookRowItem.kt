/*
 * Draws one book card of the reading-now row for a given lazy-list index. invoke first folds the
 * scope and index into the change mask and may skip. Otherwise it reads the book at that index,
 * the current values of both status maps and the toggle, and a remembered wrapper around onBookId.
 * It hands all of these to BookCards.LoanBookCard.
 */
package app.ui.loans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.books.BookCards
import app.projects.GroupListState
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.internal.Lambda

/**
 * Item content for one book of the reading-now row.
 */
class BookRowItem(
    @JvmField val books: List<*>,
    @JvmField val onBookId: Function1<*, *>,
    @JvmField val bookCallbacks: Function1<*, *>,
    @JvmField val loanCallbacks: (ICheckoutBook) -> Any?,
    @JvmField val enabled: Boolean,
    @JvmField val secondaryBookCallbacks: Function1<*, *>,
    @JvmField val showActions: Boolean,
    @JvmField val readerCallbacks: suspend (String) -> Any?,
    @JvmField val events: GroupListState,
    @JvmField val compact: Boolean,
    @JvmField val primaryStatusMap: State<*>,
    @JvmField val secondaryStatusMap: State<*>,
    @JvmField val toggleState: MutableState<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // When bits 0xe carry no answer for the scope, the composer is asked: a changed scope adds
        // 4, an unchanged one 2.
        val dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index in bits 0x70 is handled the same way: 32 if changed, 16 if not. With scope 2,
        // index 16 and bit 128 from the caller, the mask below gives 146 and the item can be
        // skipped.
        val withIndex = if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        if ((withIndex and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An element that is not an ICheckoutBook, or an index past the list end, throws here.
            val book = books[index] as ICheckoutBook
            composer.startReplaceableGroup(500085116)
            // Reading these State values during composition ties this item to later changes of
            // those states.
            val primaryStatus = primaryStatusMap.value as Map<*, *>
            val secondaryStatus = secondaryStatusMap.value as Map<*, *>
            val toggled = toggleState.value as Boolean
            composer.startReplaceableGroup(1263073783)
            val handlerChanged = composer.changed(onBookId)
            var remembered = composer.rememberedValue()
            // The wrapper is rebuilt only on first composition, when nothing is remembered, or
            // when onBookId is a different object, so the card gets the same instance across
            // recompositions.
            if (handlerChanged || remembered == Composer.Empty) {
                remembered = SuspendConversionReference(
                    2, onBookId, BookRowItem::class.java, "suspendConversion0",
                    "invoke\$lambda\$1\$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    0, 3
                )
                composer.updateRememberedValue(remembered)
            }
            val onBookIdSuspend = remembered as Function2<*, *, *>
            // Closes the inner group around the remembered wrapper; the outer group stays open
            // until after the card is drawn.
            composer.endReplaceableGroup()
            val bookCallbacks = this.bookCallbacks
            val loanCallbacks = this.loanCallbacks
            val secondaryBookCallbacks = this.secondaryBookCallbacks
            val readerCallbacks = this.readerCallbacks
            val events = this.events
            BookCards.LoanBookCard(
                primaryStatus, book, secondaryStatus, bookCallbacks, loanCallbacks, toggled, this.enabled, null,
                secondaryBookCallbacks, showActions, readerCallbacks, onBookIdSuspend, events, compact,
                composer, 584, 64, 128
            )
            composer.endReplaceableGroup()
        }
    }
}

/*
 * Re-runs ReadingNowComposables.ReadingNowBooks with the thirteen arguments captured in its
 * fields, so the composition can call it again when that part must be redrawn. invoke ignores the
 * changed argument it receives. It derives both masks from the stored changedFlags and
 * defaultFlags, and passes on the composer it is handed as the call's composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import app.books.ReadingNowComposables
import app.projects.GroupListState
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for the reading-now book list.
 */
class BookListContent(
    @JvmField val books: List<*>,
    @JvmField val bookCallbacks: Function1<*, *>,
    @JvmField val loanCallbacks: (ICheckoutBook) -> Any?,
    @JvmField val primaryStatusMap: State<*>,
    @JvmField val secondaryStatusMap: State<*>,
    @JvmField val listCallbacks: () -> Any?,
    @JvmField val secondaryBookCallbacks: Function1<*, *>,
    @JvmField val readerCallbacks: suspend (String) -> Any?,
    @JvmField val onBookId: Function1<*, *>,
    @JvmField val enabled: Boolean,
    @JvmField val events: GroupListState,
    @JvmField val showActions: Boolean,
    @JvmField val compact: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed mask gets its lowest bit set before updateChangedFlags; for example a
        // stored 6 becomes 7 here.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        // The defaults mask goes through updateChangedFlags as stored, without the extra bit.
        val updatedDefaults = updateChangedFlags(defaultFlags)
        val bookCallbacks = this.bookCallbacks
        val loanCallbacks = this.loanCallbacks
        val listCallbacks = this.listCallbacks
        val secondaryBookCallbacks = this.secondaryBookCallbacks
        val readerCallbacks = this.readerCallbacks
        val events = this.events
        ReadingNowComposables.ReadingNowBooks(
            books, bookCallbacks, loanCallbacks, primaryStatusMap, secondaryStatusMap, listCallbacks,
            secondaryBookCallbacks, readerCallbacks, onBookId, enabled, events, showActions, compact,
            composer, updatedFlags, updatedDefaults
        )
    }
}

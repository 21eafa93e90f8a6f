/*
 * Keeps the arguments of one BookItems.BookItem call as fields, including its two changed words
 * and defaults, and invoke repeats that call with whichever composer it is handed.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import books.BookItems
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.internal.Lambda
import app.projects.GroupListState
import androidx.compose.runtime.Composer
import runtime.Runtime

// Restarts the book item composable with the arguments it was first called with
class HomeContentLambda(
    val statuses: Map<*, *>,
    val book: ICheckoutBook,
    val progress: Map<*, *>,
    val onBookClick: Function1<*, *>,
    val onBookAction: Function1<*, *>,
    val showProgress: Boolean,
    val showMenu: Boolean,
    val onDownload: Function1<*, *>?,
    val onDelete: Function1<*, *>,
    val enabled: Boolean,
    val leadingContent: Function2<*, *, *>,
    val trailingContent: Function2<*, *, *>,
    val popup: GroupListState,
    val compact: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        // Bit 0 of the first changed word is set before it goes through
        // Runtime.updateChangedFlags, while changed1 goes through unmodified; defaults is passed
        // on as stored.
        val changedFlags = Runtime.updateChangedFlags(changed or 1)
        val changedFlags1 = Runtime.updateChangedFlags(changed1)
        BookItems.BookItem(statuses, book, progress, onBookClick, onBookAction, showProgress, showMenu, onDownload, onDelete, enabled,
                leadingContent, trailingContent, popup, compact, composer, changedFlags, changedFlags1, defaults)
    }
}

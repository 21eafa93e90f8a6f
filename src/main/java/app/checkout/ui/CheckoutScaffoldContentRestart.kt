/*
 * Restart lambda that calls CheckoutScaffoldContent again with the checkout data and callbacks
 * captured at construction. It ignores the composer's Int and passes the stored flag words after
 * updateChangedFlags, with the lowest bit set on the first one.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui

import app.evmeria.ReaderActionLambda
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Here bookRef is typed NavActionLambda and bookDetails ReaderActionLambda, the reverse of
 * CheckoutPageContent, and bookRef is passed before bookDetails.
 */
class CheckoutScaffoldContentRestart(
    val bookId: Long,
    val pageNumber: Int,
    val bookRef: NavActionLambda,
    val bookDetails: ReaderActionLambda,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
    val checkout: EvmeRiaCheckout,
    val title: String,
    val onPageClick: (Int) -> Unit,
    val onItemSelect: (String) -> Unit,
    val onClose: (Boolean) -> Unit,
    val lastPage: Int,
    val navigator: PaperStatFunction,
    val flags: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        val newFlags = updateChangedFlags(this.flags or 1)
        val newChangedFlags = updateChangedFlags(this.changedFlags)
        CheckoutScaffoldContent(
            bookId,
            pageNumber,
            bookRef,
            bookDetails,
            onDismiss,
            onRetry,
            checkout,
            title,
            onPageClick,
            onItemSelect,
            onClose,
            lastPage,
            navigator,
            composer,
            newFlags,
            newChangedFlags
        )
    }
}

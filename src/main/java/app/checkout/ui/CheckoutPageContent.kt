/*
 * Restart lambda that calls CheckoutPage again with the arguments captured at construction,
 * including the content lambda to place inside it. The Int passed by the composer is ignored, and
 * the stored flags and changedFlags are used in its place.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui

import androidx.compose.ui.Modifier
import app.pages.PageOptions
import app.evmeria.ReaderActionLambda
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CheckoutPageContent(
    val modifier: Modifier,
    val bookId: Long,
    val pageNumber: Int,
    val bookDetails: NavActionLambda,
    val bookRef: ReaderActionLambda,
    val onDismiss: () -> Unit,
    val pageOptions: PageOptions,
    val onRetry: () -> Unit,
    val checkout: EvmeRiaCheckout,
    val title: String,
    val onPageClick: (Int) -> Unit,
    val onItemSelect: (String) -> Unit,
    val lastPage: Int,
    val navigator: PaperStatFunction,
    val content: (Composer, Int) -> Unit,
    val flags: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        // Only the first flag word gets its lowest bit set before updateChangedFlags; the second
        // is adjusted by updateChangedFlags alone.
        val newFlags = updateChangedFlags(this.flags or 1)
        val newChangedFlags = updateChangedFlags(this.changedFlags)
        // Arguments are positional and end with composer and the two adjusted flag words.
        CheckoutPage(
            modifier,
            bookId,
            pageNumber,
            bookDetails,
            bookRef,
            onDismiss,
            pageOptions,
            onRetry,
            checkout,
            title,
            onPageClick,
            onItemSelect,
            lastPage,
            navigator,
            content,
            composer,
            newFlags,
            newChangedFlags
        )
    }
}

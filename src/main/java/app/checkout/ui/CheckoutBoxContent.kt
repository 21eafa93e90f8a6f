/*
 * Renders checkout content inside a BoxWithConstraints scope. Each run stores scope.a() and
 * scope.b() as maxWidth and maxHeight, reads the current list from bookListState, and packs both
 * sizes, the callbacks and the checkout data into a CheckoutBoxItemContent lambda.
 * CheckoutScaffoldContent2Holder then gets that lambda, the list value and state, while the item
 * content receives bookListState itself rather than just its value.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ModalBottomSheetState as ItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import app.evmeria.ReaderActionLambda
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import n0.a
import n0.b

/**
 * Two ModalBottomSheetState values are held: state goes to the scaffold and listState goes down
 * into the item content. They share a type, so swapping them still compiles but gives each one the
 * other's role.
 */
class CheckoutBoxContent(
    val state: ItemScope,
    val bookListState: MutableState<List<Int>>,
    val listState: ModalBottomSheetState,
    val lastPage: Int,
    val pageSelector: ScopeHolder,
    val onPageClick: (Int) -> Unit,
    val bookId: Long,
    val bookDetails: NavActionLambda,
    val bookRef: ReaderActionLambda,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
    val checkout: EvmeRiaCheckout,
    val title: String,
    val onItemSelect: (String) -> Unit,
    val onClose: (Boolean) -> Unit,
    val pageCount: Int,
    val navigator: PaperStatFunction
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, flags: Int) {
        // When the caller left the scope's state open, ask the composer whether it changed
        val dirty = if ((flags and 14) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
        // The body runs unless the dirty bits masked by 91 equal exactly 18 and composer.skipping also
        // returns true; only then does the else branch call composer.skipToGroupEnd() and emit nothing.
        if ((dirty and 91) != 18 || !composer.skipping) {
            val maxWidth = scope.a()
            val maxHeight = scope.b()
            val modifier = androidx.compose.foundation.layout.c.d(Modifier, 1f)
            // Reading value during composition subscribes this scope, so assigning a new list to
            // bookListState makes this body run again.
            val pages = this.bookListState.value
            // The sizes go in height first, then width. Arguments are positional, so this order
            // must follow CheckoutBoxItemContent's parameters or the two sizes trade places.
            val content = composableLambda(composer, -979316537, true, CheckoutBoxItemContent(
                    maxHeight,
                    maxWidth,
                    this.listState,
                    this.lastPage,
                    this.pageSelector,
                    this.onPageClick,
                    this.bookId,
                    this.bookDetails,
                    this.bookRef,
                    this.onDismiss,
                    this.onRetry,
                    this.checkout,
                    this.title,
                    this.onItemSelect,
                    this.onClose,
                    this.pageCount,
                    this.navigator,
                    this.bookListState
                ))
            CheckoutScaffoldContent2Holder(modifier, this.state, false, pages, content, composer, 28678, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Builds the compact layout's list content from the same states and callbacks that
 * ConfirmBookBoxLambda splits between its wide-layout details and actions. The details part gets
 * the title, id, search result, select callback, checkout state, retry and checkout. The actions
 * part gets the rest, plus the checkout state again. Each part is wrapped as a composable lambda
 * and passed with the lazy scope to o0.q_2.g, details first.
 */
package app.checkout.confirm

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.player.ui.ComposeItemLambda
import io.reactivex.rxjava3.core.Single
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope

internal class ConfirmBookLazyContent(
    private val checkoutState: MutableState<EvmeRiaCheckout?>,
    private val loadingState: MutableState<Boolean>,
    private val messageDialogState: MutableState<Pair<Int, Int>?>,
    private val coroutineScope: CoroutineScope,
    private val myListBook: MyListBook?,
    private val book: EvmeRia,
    private val checkout: EvmeRiaCheckout?,
    private val searchResult: EvmeRiaSearchResult,
    private val searchTitle: String,
    private val checkoutId: String,
    private val onRetry: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onCancel: (Any?) -> Unit,
    private val onClose: (Any?) -> Unit,
    private val onCheckoutCreated: (EvmeRiaCheckout) -> Unit,
    private val onUpdated: (EvmeRiaSearchResult) -> Unit,
    private val onComplete: (EvmeRiaSearchResult, Int?) -> Single<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        val details = ComposeItemLambda(
            searchTitle,
            checkoutId,
            searchResult,
            onSelect,
            checkoutState,
            onRetry,
            checkout,
        )
        // Each composableLambdaInstance has its own fixed key, so the two parts keep separate
        // composition groups.
        o0.q_2.g(lazy, null, composableLambdaInstance(1201217321, true, details), 3)
        val actions = EvmeRiaDetailContent(
            checkout,
            coroutineScope,
            onCancel,
            onClose,
            searchResult,
            myListBook,
            loadingState,
            book,
            onCheckoutCreated,
            checkoutState,
            onComplete,
            messageDialogState,
            checkoutId,
            onUpdated,
        )
        // This reuses the same checkoutState instance as the details part, so both parts read one
        // shared checkout value.
        o0.q_2.g(lazy, null, composableLambdaInstance(-506068512, true, actions), 3)
    }
}

/*
 * Holds the arguments of GroupListUtils.createOrActivateCheckout as a suspend function object, so
 * a caller can start it later from a coroutine.
 */
package app.checkout.confirm

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import app.support.GroupListUtils
import io.reactivex.rxjava3.core.Single

internal class CreateOrActivateCheckoutRef(
    private val checkout: EvmeRiaCheckout?,
    private val book: EvmeRia,
    private val onCheckoutCreated: (EvmeRiaCheckout) -> Unit,
    private val checkoutState: MutableState<EvmeRiaCheckout?>,
    private val searchResult: EvmeRiaSearchResult,
    private val onComplete: (EvmeRiaSearchResult, Int?) -> Single<*>,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Pair<Int, Int>?>,
    private val kind: Int,
) : suspend () -> Any? {
    /**
     * The values are captured when the object is built. In ConfirmBookBoxLambda, stateA is the
     * loading state and stateB is the message-pair state.
     */
    override suspend fun invoke(): Any? =
        GroupListUtils.createOrActivateCheckout(
            checkout,
            book,
            onCheckoutCreated,
            checkoutState,
            searchResult,
            onComplete,
            stateA,
            stateB,
        )
}

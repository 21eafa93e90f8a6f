/*
 * Restart lambda that calls GroupListUtils.ConfirmBookContent again with all fourteen stored
 * arguments in their original order. It ignores the changed value it receives and rebuilds both
 * change words from the stored ones. Only the low word gets the restart bit, and the high word is
 * remapped as it is. defaultBits passes through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.confirm

import androidx.compose.runtime.MutableState
import app.support.GroupListUtils
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope

internal class ConfirmBookFooterLambda(
    private val searchResult: EvmeRiaSearchResult,
    private val book: EvmeRia,
    private val onDismiss: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onAction: () -> Unit,
    private val onComplete: (EvmeRiaSearchResult, Int?) -> Single<*>,
    private val coroutineScope: CoroutineScope,
    private val checkoutState: MutableState<EvmeRiaCheckout?>,
    private val onEdit: (Any?) -> Unit,
    private val checkout: EvmeRiaCheckout?,
    private val onChange: (Any?) -> Unit,
    private val onClick: (Any?) -> Unit,
    private val onClose: (Any?) -> Unit,
    private val myListBook: MyListBook?,
    private val changedBits: Int,
    private val changedBitsHigh: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    /**
     * The callee's parameters need two change words, so the low and high words are stored and
     * remapped separately.
     */
    override fun invoke(composer: Composer, changed: Int) {
        GroupListUtils.ConfirmBookContent(
            searchResult,
            book,
            onDismiss,
            onSelect,
            onAction,
            onComplete,
            coroutineScope,
            checkoutState,
            onEdit,
            checkout,
            onChange,
            onClick,
            onClose,
            myListBook,
            composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(changedBitsHigh),
            defaultBits,
        )
    }
}

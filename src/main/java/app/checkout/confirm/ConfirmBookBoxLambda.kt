/*
 * Composes a close button, an optional icon dialog and a details-plus-actions screen inside a
 * BoxWithConstraintsScope, picking one of two layouts from the value of scope.a(). The
 * MutableState objects for the checkout, the loading flag and the message pair are shared. The
 * message pair drives the dialog here, and the same states go down to whichever layout runs the
 * checkout action. The compact layout puts everything into one ConfirmBookLazyContent list. The
 * wide layout places details and actions separately and wraps the actions in
 * CreateOrActivateCheckoutRef and SetMyListBookRef. Replaceable groups open and close in pairs
 * around each conditional part, which keeps slot positions consistent between recompositions.
 */
package app.checkout.confirm

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.callbacks.CallbackLambda
import app.support.GroupListUtils
import app.ui.components.PlatformCallbackHolder
import app.ui.common.iconDialog
import io.reactivex.rxjava3.core.Single
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.a
import kotlinx.coroutines.CoroutineScope
import n0.a
import com.dorbelia.library.R
import y0.U0_2

/**
 * Every state and callback is captured once at construction, so the layouts see a changed callback
 * only through a new instance.
 */
internal class ConfirmBookBoxLambda(
    private val checkoutState: MutableState<EvmeRiaCheckout?>,
    private val messageDialogState: MutableState<Pair<Int, Int>?>,
    private val loadingState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val myListBook: MyListBook?,
    private val book: EvmeRia,
    private val checkout: EvmeRiaCheckout?,
    private val searchResult: EvmeRiaSearchResult,
    private val searchTitle: String,
    private val checkoutId: String,
    private val onRetry: () -> Unit,
    private val onClose: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onCancel: (Any?) -> Unit,
    private val onCheckoutCreated: (EvmeRiaCheckout) -> Unit,
    private val onUpdated: (EvmeRiaSearchResult) -> Unit,
    private val onComplete: (EvmeRiaSearchResult, Int?) -> Single<*>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the caller leaves the scope's change bits (0xe) empty, the composer is asked
        // directly: 4 means the scope changed, 2 means it did not.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // If the scope is unchanged and the composer allows skipping, the whole body is skipped
        // and the previous output stands.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Widths up to 700 show the whole content in a single lazy list.
            val isCompact = scope.a() <= 700f
            // This is used only by the wide layout. For example, 800 from scope.a() gives 128.
            val widthRatioPadding = scope.a() * 0.16f
            val messageDialog = messageDialogState.value
            // The group is always entered, even with no dialog, so the calls after it keep the
            // same slot position whether or not the dialog shows.
            composer.startReplaceableGroup(-2040895143)
            val empty = Composer.Empty
            if (messageDialog != null) {
                val (first, second) = messageDialog
                composer.startReplaceableGroup(167449672)
                var onDialogDismiss = composer.rememberedValue()
                // The dismiss callback depends only on the stable state object, so it is
                // remembered with no key and built just once.
                if (onDialogDismiss === empty) {
                    onDialogDismiss = PlatformCallbackHolder(28, messageDialogState)
                    composer.updateRememberedValue(onDialogDismiss)
                }
                composer.endReplaceableGroup()
                // The pair's first and second values go straight to iconDialog, together with the
                // success drawable.
                iconDialog(onDialogDismiss as () -> Unit, first, second, null, null, false, R.drawable.ic_success, composer, 6, 56)
            }
            composer.endReplaceableGroup()
            val companion = Modifier
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val closeModifier = androidx.compose.foundation.layout.a_2.p(
                boxScope.a(companion, Alignment.TopEnd),
                0.0f,
                40f,
                20f,
                0.0f,
                9,
            )
            composer.startReplaceableGroup(-2040881565)
            val onCloseChanged = composer.changed(onClose)
            var onCloseClick = composer.rememberedValue()
            // The click wrapper is rebuilt only when onClose changes or nothing is remembered yet,
            // so U0_2.a gets the same instance across recompositions.
            if (onCloseChanged || onCloseClick === empty) {
                onCloseClick = CallbackLambda(17, onClose)
                composer.updateRememberedValue(onCloseClick)
            }
            composer.endReplaceableGroup()
            U0_2.a(
                onCloseClick as () -> Unit,
                closeModifier,
                false,
                null,
                IconContentLambda.PRIMARY_ICON,
                composer,
                24576,
                12,
            )
            // For example, a value of 600 takes the list layout, and 701 takes the split layout.
            if (isCompact) {
                composer.startReplaceableGroup(1157470064)
                o0.i_2.a(
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    ConfirmBookLazyContent(
                        checkoutState,
                        loadingState,
                        messageDialogState,
                        coroutineScope,
                        myListBook,
                        book,
                        checkout,
                        searchResult,
                        searchTitle,
                        checkoutId,
                        onRetry,
                        onSelect,
                        onCancel,
                        onClose,
                        onCheckoutCreated,
                        onUpdated,
                        onComplete,
                    ),
                    composer,
                    0,
                    255,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1158644840)
                val detailsModifier = androidx.compose.foundation.layout.a_2.j(
                    boxScope.a(companion, Alignment.TopStart),
                    0.0f,
                    widthRatioPadding,
                    1,
                )
                GroupListUtils.ConfirmBookDetails(
                    searchTitle,
                    checkoutId,
                    searchResult,
                    onSelect,
                    checkoutState,
                    onRetry,
                    checkout,
                    detailsModifier,
                    composer,
                    2097664,
                    0,
                )
                // Reading the state during composition makes this block recompose whenever the
                // loading flag changes.
                val isLoading = loadingState.value
                val actionsModifier = boxScope.a(companion, Alignment.BottomStart)
                // This is built fresh on each composition from the current values. It receives the
                // same loadingState and messageDialogState that the dialog above reads.
                val createOrActivate = CreateOrActivateCheckoutRef(
                    checkout,
                    book,
                    onCheckoutCreated,
                    checkoutState,
                    searchResult,
                    onComplete,
                    loadingState,
                    messageDialogState,
                    1,
                )
                // checkoutId is passed in as the list id.
                val setMyListBook = SetMyListBookRef(book, checkoutId, onUpdated, searchResult, 1)
                GroupListUtils.ConfirmBookActions(
                    checkout,
                    isLoading,
                    coroutineScope,
                    onCancel,
                    onClose,
                    createOrActivate,
                    setMyListBook,
                    searchResult,
                    actionsModifier,
                    myListBook,
                    composer,
                    1090781704,
                    0,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}

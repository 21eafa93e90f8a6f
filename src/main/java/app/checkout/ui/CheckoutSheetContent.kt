/*
 * Composes the checkout sheet's body and forwards almost all of its inputs to BookItemCard. Each
 * non-skipped run builds a size modifier and a fresh SheetActionLauncher bound to the shared scope
 * and sheetState. Inside a replaceable group it also remembers one ReaderActionLambda bound to
 * stateHolder, which BookItemCard receives as its state-change callback. The launcher is rebuilt
 * on each run, but the remembered lambda is created only once per position in the composition.
 * When the caller's flags show nothing changed and the composer can skip, none of this runs.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.book.BookItemCard
import app.login2.SheetActionLauncher
import app.evmeria.EvmeRiaAction
import app.evmeria.ReaderActionLambda
import app.ui.loans.ReservationHandlers
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class CheckoutSheetContent(
    private val width: Dp,
    private val height: Dp,
    private val color: Color,
    private val mode: Int,
    private val checkoutState: ReservationHandlers,
    private val checkout: EvmeRiaAction,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val uiState: EvmeRiaCheckout,
    private val title: String,
    private val onSelect: Function1<*, *>,
    private val onChange: Function1<*, *>,
    private val variant: Int,
    private val callbacks: CheckoutCallbacks,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val stateHolder: MutableState<*>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // With the masked flags at 2 and skipping allowed, the whole body is skipped. The launcher
        // is then not recreated and BookItemCard keeps its last output.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.size(width, height)
        // Built anew on every run that is not skipped. The fixed 3 is passed through unread here.
        val launcher = SheetActionLauncher(scope, sheetState, 3)
        // startReplaceableGroup and endReplaceableGroup must stay paired around the remember slot.
        // Otherwise later slot reads in this composition would misalign.
        composer.startReplaceableGroup(1944025191)
        var function = composer.rememberedValue()
        // Composer.Empty means this slot has never been written, as on first composition. The
        // lambda is created once and stored. Later runs get that same instance, which stays bound
        // to the stateHolder seen at that first run.
        if (function == Composer.Empty) {
            function = ReaderActionLambda(1, stateHolder)
            composer.updateRememberedValue(function)
        }
        composer.endReplaceableGroup()
        // The slot returns an untyped value, so it is cast back to a two-argument function before
        // it is handed on.
        val onStateChange = function as Function2<*, *, *>
        BookItemCard(
            modifier,
            color,
            mode,
            checkoutState,
            checkout,
            onDismiss,
            launcher,
            onConfirm,
            uiState,
            title,
            onSelect,
            onChange,
            variant,
            callbacks,
            onStateChange,
            composer,
            134217728,
            24576,
        )
    }
}

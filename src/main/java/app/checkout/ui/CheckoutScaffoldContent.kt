/*
 * Renders the checkout bottom-sheet scaffold as a composable lambda object that receives the
 * bottom inset at call time. Everything else is fixed when the object is built. Each call sizes
 * the area to width by height, pads the bottom by the inset only while the sheet is visible, and
 * wraps two pieces as composable lambdas: a SheetHeaderContent and a CheckoutSheetContent. Both
 * pieces get the same scope and sheetState, so they act on one shared sheet. Both lambdas then go
 * to BookInfoRowsSection, which composes them. When bottomInset is unchanged and the composer is
 * skipping, the whole body is skipped and the earlier output is kept.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.evmeria.EvmeRiaAction
import app.sheet.BookInfoRowsSection
import app.ui.loans.ReservationHandlers
import app.ui.loans.SheetHeaderContent
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlinx.coroutines.CoroutineScope

/**
 * onHeaderAction reaches only the header. color, checkoutState, checkout, the two callbacks,
 * uiState, title, onSelect, onChange, variant, callbacks and stateHolder reach only
 * CheckoutSheetContent. width, height, mode, scope and sheetState reach both pieces.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CheckoutScaffoldContent(
    private val width: Dp,
    private val height: Dp,
    private val sheetState: SheetState,
    private val mode: Int,
    private val scope: CoroutineScope,
    private val onHeaderAction: Function1<*, *>,
    private val color: Color,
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
    private val stateHolder: MutableState<*>,
) : Function5<Any?, Any?, Dp, Composer, Int, Unit> {

    /**
     * p1 and p2 are never read. bottomInset is the only call argument that affects the output.
     */
    override fun invoke(p1: Any?, p2: Any?, bottomInset: Dp, composer: Composer, changed: Int) {
        // If the caller's flags hold no bits under 0x380 for bottomInset, the composer compares
        // its value with the stored one and ORs in 256 when it changed or 128 when it did not.
        // Otherwise the caller's flags are used as given.
        val dirty = if ((changed and 0x380) == 0) {
            changed or (if (composer.changed(bottomInset.value)) 256 else 128)
        } else {
            changed
        }
        // The body is skipped only when the masked flags equal exactly 1152 and the composer
        // allows skipping. skipToGroupEnd keeps the previously emitted UI, so the modifier and
        // both lambdas are not rebuilt.
        if ((dirty and 0x1681) == 1152 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The bottom inset only applies while the sheet is visible.
        val modifier = Modifier.size(width, height)
            .padding(bottom = if (sheetState.isVisible) bottomInset else 0.dp)
        // composableLambda stores the header wrapper under this fixed key, so the same instance is
        // reused on each recomposition and only its block is replaced. A fresh SheetHeaderContent
        // is still built on every run.
        val header = composableLambda(
            composer,
            336881962,
            true,
            SheetHeaderContent(mode, scope, onHeaderAction, sheetState),
        )
        // The content wrapper works the same way under its own key. Its block forwards nearly
        // every constructor argument, along with the shared scope and sheetState.
        val content = composableLambda(
            composer,
            1718042249,
            true,
            CheckoutSheetContent(
                width,
                height,
                color,
                mode,
                checkoutState,
                checkout,
                onDismiss,
                onConfirm,
                uiState,
                title,
                onSelect,
                onChange,
                variant,
                callbacks,
                scope,
                sheetState,
                stateHolder,
            ),
        )
        // BookInfoRowsSection gets the padded modifier, the sheet state and both wrappers. The
        // header and the content run only when that section composes them.
        BookInfoRowsSection(modifier, sheetState, null, false, header, content, composer, 221248, 12)
    }
}

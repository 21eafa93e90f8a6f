/*
 * Wraps one of two composable screen calls as a (Composer, Int) -> Unit, and the public
 * constructor used decides which one invoke renders: LibraryComposables.organizationList or
 * BookScreens.evmeRiaCheckoutScreen. Both public constructors pass their arguments into the shared
 * untyped slots of the private constructor and tag them with a switch index. invoke casts the
 * slots back to the types its branch expects.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.NavigationLambda
import app.dorbelia.ui.BookScreens
import app.callbacks.CheckoutCallbacks
import app.checkoutdetails.CheckoutDetailsState
import app.groups.LoadingState
import app.lists.ListStateHolder
import app.search.ui.ReaderActionsLambda
import com.telnetro.readingsystem.base.NavigationAction
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout

/**
 * Slots are shared by both screens, so what a slot holds depends on switchIndex. A slot of the
 * wrong type fails with ClassCastException inside invoke.
 */
class DetailScreenLambda private constructor(
    private val switchIndex: Int,
    private val subject: Any?,
    private val items: List<*>,
    private val title: Any?,
    private val extra: Any?,
    private val onBack: Any?,
    private val secondary: Any?,
    private val onAction: Any?,
    private val content: Any?,
    private val uiConfig: Any?,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Index 0: subject holds modifier, extra holds onSelect and secondary holds secondaryItems,
     * while title keeps its own meaning.
     */
    constructor(
        modifier: Modifier,
        items: List<*>,
        title: String,
        onSelect: (Any?) -> Unit,
        onBack: NavigationAction,
        secondaryItems: List<*>,
        onAction: (Any?) -> Unit,
        content: MultiActionLambda,
        uiConfig: List<*>,
        changedFlags: Int,
    ) : this(0, modifier, items, title, onSelect, onBack, secondaryItems, onAction, content, uiConfig, changedFlags)

    /**
     * Index 1 rearranges the slots: title holds details, extra holds navigation, onBack holds
     * readerActions, secondary holds callbacks, onAction holds secondCallbacks, content holds
     * loadingState and uiConfig holds listState.
     */
    constructor(
        checkout: EvmeRiaCheckout,
        callbacks: CheckoutCallbacks,
        listState: ListStateHolder,
        items: List<*>,
        details: CheckoutDetailsState,
        navigation: NavigationLambda,
        secondCallbacks: CheckoutCallbacks,
        readerActions: ReaderActionsLambda,
        loadingState: LoadingState,
        changedFlags: Int,
    ) : this(1, checkout, items, details, navigation, readerActions, callbacks, secondCallbacks, loadingState, listState, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is not read. Flags come from the captured changedFlags
        // with its lowest bit set, and updateChangedFlags then adjusts them.
        val flags = updateChangedFlags(changedFlags or 1)
        when (switchIndex) {
            0 -> {
                val style = content as MultiActionLambda
                val backAction = onBack as NavigationAction
                val secondaryItems = secondary as List<*>
                val action = onAction as (Any?) -> Unit
                LibraryComposables.organizationList(
                    subject as Modifier, items, title as String, extra as (Any?) -> Unit, backAction, secondaryItems,
                    action, style, uiConfig as List<*>, composer, flags,
                )
            }

            else -> {
                // These casts must mirror the slot order of the second constructor. Reordering
                // either side breaks this branch only at runtime.
                val readerActions = onBack as ReaderActionsLambda
                val callbacks = secondary as CheckoutCallbacks
                // title holds the CheckoutDetailsState from the constructor; it is cast
                // directly to that type.
                val details = title as CheckoutDetailsState
                val navigation = extra as NavigationLambda
                val secondCallbacks = onAction as CheckoutCallbacks
                BookScreens.evmeRiaCheckoutScreen(
                    subject as EvmeRiaCheckout, callbacks, uiConfig as ListStateHolder, items, details, navigation,
                    secondCallbacks, readerActions, content as LoadingState, composer, flags,
                )
            }
        }
    }
}

/*
 * A composable lambda with a receiver whose variant, fixed by the constructor used, selects one of
 * three bodies. Apart from variant, its fields are shared slots that each constructor fills with
 * different values, and each body casts them back to the types it needs. Variant 0 forwards the
 * detail values, together with a sheet-opening callback built during the call, to S6.o_2.h.
 * Variant 1 passes the same slots and its receiver to EvmeRiaDetailContent. Variant 2 emits a Box
 * node holding a Column node with the checkout list from V6.i_2.e, then adds a zIndex-raised
 * overlay when the sheet condition holds; its group and node start and end calls must stay paired
 * in order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.confirm

import C5.H_2
import T0.L_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.profile.BookActionHandler
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.core.Single
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.a
import T0.b
import kotlinx.coroutines.CoroutineScope
import n0.a
import n0.b
import o0.a
import app.animation2.a
import app.animation2.b
import app.animation2.e
import T0.e
import app.audio.CallbackDispatcher

// app.checkout.confirm.EvmeRiaDetailContent's variants 0 and 2, moved out of it: nothing in the build
// constructs them (variant 1, the confirm step's actions item, is built, and invoke hands it there).
class EvmeRiaDetailContentOtherKinds : Lambda<Unit>, (Any, Composer, Int) -> Unit {
    /**
     * Set only by the constructor chosen: 0, 1 or 2.
     */
    val variant: Int
    /**
     * Field names follow variant 1's meaning, while the other constructors put other values in the
     * same slots, so each field's type depends on variant.
     */
    val checkout: Any?
    val scope: Any?
    val onPrimaryAction: Any?
    val onSecondaryAction: Any?
    val searchResult: Any?
    val myListBook: Any?
    val mainState: MutableState<Any?>
    /**
     * Holds an EvmeRia in variants 0 and 1, but the LazyListState in variant 2.
     */
    val evmeRia: Any?
    val coroutineScope: Any?
    val onStateAction: Any?
    val onCheckoutAction: Any?
    val extraState: Any?
    val onExtraAction: Any?
    val sheetState: Any?

    constructor(
        checkout: EvmeRiaCheckout,
        scope: CoroutineScope,
        onSelect: (Any?) -> Unit,
        onDismiss: (Any?) -> Unit,
        searchResult: EvmeRiaSearchResult,
        myListBook: MyListBook,
        enabledState: MutableState<Any?>,
        evmeRia: EvmeRia,
        onCheckoutChange: (Any?) -> Unit,
        checkoutState: MutableState<Any?>,
        onUpdate: (Any?, Any?) -> Unit,
        addressState: MutableState<Any?>,
        searchQuery: String,
        onSearch: (Any?) -> Unit
    ) : super(3) {
        // Several slots hold values unlike their names here: coroutineScope holds the
        // checkout-change callback, onExtraAction holds the search query and sheetState holds the
        // search callback.
        variant = 1
        this.checkout = checkout
        this.scope = scope
        this.onPrimaryAction = onSelect
        // The cast requires onDismiss to be a kotlin Lambda subclass; any other function object
        // throws ClassCastException at construction.
        this.onSecondaryAction = onDismiss as Lambda<*>
        this.searchResult = searchResult
        this.myListBook = myListBook
        this.mainState = enabledState
        this.evmeRia = evmeRia
        this.coroutineScope = onCheckoutChange
        this.onStateAction = checkoutState
        this.onCheckoutAction = onUpdate
        this.extraState = addressState
        this.onExtraAction = searchQuery
        this.sheetState = onSearch
    }

    constructor(
        searchResult: EvmeRiaSearchResult,
        evmeRia: EvmeRia,
        animationScope: h0.x_2,
        onPrimaryAction: BookActionHandler,
        onSecondaryAction: d5.s_2,
        coroutineScope: CoroutineScope,
        checkoutState: MutableState<Any?>,
        onStateAction: BookActionHandler,
        checkout: EvmeRiaCheckout,
        onCheckoutAction: BookActionHandler,
        onExtraStateAction: BookActionHandler,
        onExtraAction: BookActionHandler,
        myListBook: MyListBook,
        sheetState: BottomSheetScaffoldState
    ) : super(3) {
        // In this variant extraState receives a BookActionHandler rather than a state, and the
        // variant 0 branch of invoke casts it back to that type.
        variant = 0
        this.searchResult = searchResult
        this.evmeRia = evmeRia
        this.scope = animationScope
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.coroutineScope = coroutineScope
        this.mainState = checkoutState
        this.onStateAction = onStateAction
        this.checkout = checkout
        this.onCheckoutAction = onCheckoutAction
        this.extraState = onExtraStateAction
        this.onExtraAction = onExtraAction
        this.myListBook = myListBook
        this.sheetState = sheetState
    }

    constructor(
        sheetState: BottomSheetScaffoldState,
        onSelect: CallbackDispatcher,
        listState: LazyListState,
        onNavigate: () -> Unit,
        onOther: CallbackDispatcher,
        onEdit: C5.u_2,
        onStateAction: w5.p_2,
        checkoutState: MutableState<Any?>,
        checkoutsState: MutableState<Any?>,
        coroutineScope: CoroutineScope,
        viewModel: (Boolean) -> Unit,
        selectionState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        keyboardController: SoftwareKeyboardController
    ) : super(3) {
        // The slots are reassigned once more: searchResult holds the select dispatcher, evmeRia
        // the list state, scope the navigate callback, checkout the checkouts state and myListBook
        // the keyboard controller.
        variant = 2
        this.sheetState = sheetState
        this.searchResult = onSelect
        this.evmeRia = listState
        this.scope = onNavigate
        this.onPrimaryAction = onOther
        this.onSecondaryAction = onEdit
        this.onStateAction = onStateAction
        this.mainState = checkoutState
        this.checkout = checkoutsState
        this.coroutineScope = coroutineScope
        this.onCheckoutAction = viewModel
        this.extraState = selectionState
        this.onExtraAction = queryState
        this.myListBook = keyboardController
    }

    /**
     * Only variant 1 uses the receiver, passing it on.
     */
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The body is skipped only when the masked bits equal 16 and the composer is
                // skipping: changed 16 masks to 16 and can skip, while changed 17 masks to 17 and
                // always recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val launchScope = coroutineScope as CoroutineScope
                    val sheet = sheetState as BottomSheetScaffoldState
                    // The sheet-opening callback is built anew on every composition from the
                    // launch scope and the sheet.
                    val openSheet = E5.q_2(launchScope, sheet, 5)
                    val animationScope = scope as h0.x_2
                    val primaryAction = onPrimaryAction as BookActionHandler
                    val secondaryAction = onSecondaryAction as d5.s_2
                    val stateAction = onStateAction as BookActionHandler
                    val checkoutAction = onCheckoutAction as BookActionHandler
                    val extraStateAction = extraState as BookActionHandler
                    val extraAction = onExtraAction as BookActionHandler
                    // Every slot is cast to the type this call takes, and the trailing integers
                    // are passed unchanged.
                    S6.o_2.h(
                        searchResult as EvmeRiaSearchResult,
                        evmeRia as EvmeRia,
                        animationScope,
                        primaryAction,
                        openSheet,
                        secondaryAction,
                        launchScope,
                        mainState,
                        stateAction,
                        checkout as EvmeRiaCheckout,
                        checkoutAction,
                        extraStateAction,
                        extraAction,
                        myListBook as MyListBook,
                        composer,
                        1088421960,
                        4104,
                        0
                    )
                }
            }
            // Variant 1's body is the built EvmeRiaDetailContent's; it is handed the same fields.
            1 -> EvmeRiaDetailContent(
                checkout as EvmeRiaCheckout?,
                scope as CoroutineScope,
                onPrimaryAction as (Any?) -> Unit,
                onSecondaryAction as (Any?) -> Unit,
                searchResult as EvmeRiaSearchResult,
                myListBook as MyListBook?,
                mainState as MutableState<Boolean>,
                evmeRia as EvmeRia,
                coroutineScope as (EvmeRiaCheckout) -> Unit,
                onStateAction as MutableState<EvmeRiaCheckout?>,
                onCheckoutAction as (EvmeRiaSearchResult, Int?) -> Single<*>,
                extraState as MutableState<Pair<Int, Int>?>,
                onExtraAction as String,
                sheetState as (EvmeRiaSearchResult) -> Unit
            ).invoke(receiver, composer, changed)
            else -> {
                // Uses the same skip test as variant 0.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box containing a column with the checkout list and an optional dimmed overlay.
                    composer.startReplaceableGroup(733328855)
                    // The bare Modifier serves both the box and the column, so neither node gets
                    // any modifier of its own.
                    val modifier = Modifier
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    // This group is closed by the second-to-last endReplaceableGroup of the
                    // branch, after the box node ends.
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(modifier)
                    // Matched by the branch's last endNode, so the column node started inside it
                    // becomes this box's child.
                    composer.startReusableNode()
                    // When composer.inserting is true a new layout node is made with the factory;
                    // otherwise the existing node is reused through j0.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setCompositeHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when inserting or when it differs from the
                    // remembered value, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setCompositeHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Opens the box content group, which closes right after the overlay group
                    // ends.
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-483455358)
                    // The column stacks its items from the top and aligns them to the start.
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializerOf(modifier)
                    composer.startReusableNode()
                    // Makes the same create-or-reuse choice as for the box, this time for the
                    // column node.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setCompositeHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // mainState must hold a non-null EvmeRiaCheckout here, or the cast throws.
                    val currentCheckout = mainState.value as EvmeRiaCheckout
                    val checkoutsState = checkout as MutableState<Any?>
                    // The checkouts state's value must be a list, and it is read again on every
                    // composition.
                    val checkouts = checkoutsState.value as List<*>
                    val launchScope = coroutineScope as CoroutineScope
                    val viewModel = onCheckoutAction as (Boolean) -> Unit
                    val queryState = onExtraAction as MutableState<Any?>
                    val selectionState = extraState as MutableState<Any?>
                    val sheet = sheetState as BottomSheetScaffoldState
                    // The item action is rebuilt on every composition from the scope, the
                    // view-model callback, the two states and the sheet.
                    val onItemAction = T5.x_2(launchScope, viewModel, checkoutsState, selectionState, queryState, sheet)
                    val onEdit = onSecondaryAction as C5.u_2
                    val onSelect = searchResult as CallbackDispatcher
                    val onNavigate = scope as () -> Unit
                    val onOther = onPrimaryAction as CallbackDispatcher
                    V6.i_2.e(
                        currentCheckout,
                        onSelect,
                        evmeRia as LazyListState,
                        checkouts,
                        onItemAction,
                        onNavigate,
                        onOther,
                        onEdit,
                        onStateAction as w5.p_2,
                        composer,
                        4104
                    )
                    // Closes the column content group opened just before the checkout list.
                    composer.endReplaceableGroup()
                    // Ends the column node; the next two calls close the column's node group and
                    // its outer group.
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Wrapping the conditional overlay in its own replaceable group keeps the slot
                    // layout consistent whether or not the overlay is emitted.
                    composer.startReplaceableGroup(542628913)
                    // The overlay is composed only while sheet.a.e() returns true.
                    if (sheet.a.e()) {
                        // A zIndex of 10 draws the overlay above the column, which keeps the
                        // default zIndex of 0.
                        val overlayModifier = (
                            androidx.compose.foundation.layout.c.d(
                                androidx.compose.foundation.a_2.c(modifier, Color.b(0.4F, Y5.d_2.a), RectangleShape),
                                1.0F
                            )
                        ).zIndex(10.0F)
                        // In this variant the keyboard controller sits in the myListBook slot.
                        val keyboardController = myListBook as SoftwareKeyboardController
                        // The overlay's handler is built from the launch scope, the view-model
                        // callback, the keyboard controller and the sheet, with 22 passed as
                        // given.
                        n0.p_2.a(
                            androidx.compose.foundation.a_2.g(
                                overlayModifier, false, null,
                                H_2(launchScope, viewModel, keyboardController, sheet, 22), 7
                            ),
                            composer,
                            0
                        )
                    }
                    // Closes the box group; the final composer.endReplaceableGroup() closes the group opened at
                    // the start of this branch.
                    composer.endReplaceableGroup()
                    // Closes the box content group opened before the column.
                    composer.endReplaceableGroup()
                    // Ends the box node begun with startReusableNode.
                    composer.endNode()
                    // Closes the group opened just before the box's hash was read.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}

/*
 * Wraps a text field's selection manager, state, layout inputs and flags in a composable function
 * value. The public constructor fixes the kind to 3, and invoking it emits one layout node
 * measured by a TextFieldMeasurePolicy. After the node come the selection toolbar and handles, and
 * for an editable field the cursor handle. The field state's handle state and layout coordinates
 * decide which of these extra pieces are shown.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.SelectionToolbarAndHandles
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.TextFieldMeasurePolicy
import androidx.compose.foundation.text.LegacyTextFieldState as TextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import app.bookstate.CheckoutBookState
import app.bookstatus.BookStatus
import app.checkoutbook.CheckoutBookComposables
import app.collections.CollectionScreens
import app.organizations.OrganizationComposables
import app.ui.compose.BookItemActions
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.Organization

/**
 * The library-internal body R8 merged into ScreenLambda (CoreTextField's layout, selection toolbar and
 * handles), moved here so the app's own bodies stand apart; this file stays out of the build.
 */
class ScreenLambdaLibraryKinds private constructor(
    private val switchIndex: Int,
    private val target: Any?,
    private val enabled: Boolean,
    private val subject: Any?,
    private val extra: Any?,
    private val showActions: Boolean,
    private val onAction: Any?,
    private val secondary: Any?,
    private val items: Any?,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Maps the named arguments onto the generic fields. manager goes to target,
     * showHandleAndMagnifier to enabled, state to subject, value to extra, readOnly to
     * showActions, onTextLayout to onAction, offsetMapping to secondary and density to items. The
     * body reads them under those field names.
     */
    constructor(
        manager: TextFieldSelectionManager,
        state: TextFieldState,
        showHandleAndMagnifier: Boolean,
        readOnly: Boolean,
        onTextLayout: (TextLayoutResult) -> Unit,
        value: TextFieldValue,
        offsetMapping: OffsetMapping,
        density: Density,
        changedFlags: Int,
    ) : this(3, manager, showHandleAndMagnifier, state, value, readOnly, onTextLayout, offsetMapping, density, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only 3 is handled; the public constructor always passes 3, so the exception is reached
        // only through the private constructor with another index.
        when (switchIndex) {
            3 -> {
                // Example: changed = 2 gives 2 and 11 = 2, so a skipping composer skips the body;
                // changed = 3 gives 3, so it runs.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Text field layout followed by its selection toolbar and handles
                    val value = extra as TextFieldValue
                    val offsetMapping = secondary as OffsetMapping
                    val state = subject as TextFieldState
                    val density = items as Density
                    val onTextLayout = onAction as (TextLayoutResult) -> Unit
                    // A new measure policy is built on every run from the state, callback, value,
                    // offset mapping, density and the stored changedFlags; nothing here remembers
                    // it.
                    val measurePolicy =
                        TextFieldMeasurePolicy(state, onTextLayout, value, offsetMapping, density, changedFlags)
                    composer.startReplaceableGroup(-1323940314)
                    val modifier = Modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materialized = materializerOfWithCompositionLocalInjection(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied on insertion or when it differs from the
                    // value remembered in this slot.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    val updater = SkippableUpdater<ComposeUiNode>(composer)
                    var showToolbar = false
                    (materialized as ComposableLambda).invoke(updater, composer, 0)
                    // The content group opens and closes empty, so the node gets no children.
                    composer.startReplaceableGroup(2058660585)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    val handleState = state.handleState
                    val noHandle = HandleState.None
                    val showHandleAndMagnifier = enabled
                    // showToolbar becomes true only when the handle state is not None, layout
                    // coordinates exist and are attached, and handles and magnifier are enabled;
                    // with no coordinates yet it stays false.
                    if (handleState != noHandle && state.layoutCoordinates != null) {
                        val coordinates = state.layoutCoordinates!!
                        if (coordinates.isAttached && showHandleAndMagnifier) {
                            showToolbar = true
                        }
                    }
                    val manager = target as TextFieldSelectionManager
                    // Always called, with the flag deciding whether the toolbar shows, so the
                    // call's slots stay in place whether or not it is shown.
                    SelectionToolbarAndHandles(manager, showToolbar, composer, 8)
                    // showActions holds readOnly, so a read-only field whose handle state is
                    // Cursor gets the toolbar call but no cursor handle.
                    if (state.handleState == HandleState.Cursor && !showActions && showHandleAndMagnifier) {
                        TextFieldCursorHandle(manager, composer, 8)
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
}

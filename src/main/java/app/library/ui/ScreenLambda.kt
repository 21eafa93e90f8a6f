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
import app.settings.store.FlowSource
import app.ui.compose.BookItemActions
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.Organization

// Several composable bodies share this class; switchIndex selects the one to run.
class ScreenLambda private constructor(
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
     * Variant 0: the organization header. Arguments go into the shared slots in the order the
     * private constructor expects, and the invoke branch reads them back from those same slots.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        organization: Organization,
        data: AppThemeData,
        showActions: Boolean,
        onAction: (Any?) -> Unit,
        onSelect: MultiActionLambda,
        items: List<*>,
        changedFlags: Int,
    ) : this(0, modifier, enabled, organization, data, showActions, onAction, onSelect, items, changedFlags)

    /**
     * Variant 4 falls into the else branch of invoke, so any index other than 0 to 3 renders a
     * checkout book item.
     */
    constructor(
        state: CheckoutBookState,
        book: ICheckoutBook,
        onClick: (Any?) -> Unit,
        progress: Float?,
        status: BookStatus,
        enabled: Boolean,
        showActions: Boolean,
        actions: BookItemActions,
        changedFlags: Int,
    ) : this(4, state, enabled, book, progress, showActions, onClick, status, actions, changedFlags)

    /**
     * Variant 2 puts its three no-argument actions into target, extra and secondary; invoke casts
     * those slots back to () -> Unit, so the order here and there must match.
     */
    constructor(
        items: List<*>,
        organization: Organization,
        onSelect: (Any?) -> Unit,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        enabled: Boolean,
        showActions: Boolean,
        changedFlags: Int,
    ) : this(2, onFirstAction, enabled, organization, onSecondAction, showActions, onSelect, onThirdAction, items, changedFlags)

    /**
     * Variant 3 stores showHandleAndMagnifier in enabled and readOnly in showActions; the text
     * field branch reads them under those names.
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

    /**
     * Variant 1 keeps the profile in the items slot, which invoke casts back to BaseProfile.
     */
    constructor(
        onBack: () -> Unit,
        collection: MaterialCollection,
        source: FlowSource,
        enabled: Boolean,
        onAction: (Any?) -> Unit,
        onSecondAction: (Any?) -> Unit,
        showActions: Boolean,
        profile: BaseProfile,
        changedFlags: Int,
    ) : this(1, onBack, enabled, collection, source, showActions, onAction, onSecondAction, profile, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Setting bit 1 marks the call as forced, so the child recomposes with the stored
                // flags instead of skipping.
                val flags = updateChangedFlags(changedFlags or 1)
                LibraryComposables.organizationHeader(
                    target as Modifier,
                    enabled,
                    subject as Organization,
                    extra as AppThemeData,
                    showActions,
                    onAction as (Any?) -> Unit,
                    secondary as MultiActionLambda,
                    items as List<*>,
                    composer,
                    flags,
                )
            }

            1 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                CollectionScreens.materialCollectionScreen(
                    target as () -> Unit,
                    subject as MaterialCollection,
                    extra as FlowSource,
                    enabled,
                    onAction as (Any?) -> Unit,
                    secondary as (Any?) -> Unit,
                    showActions,
                    items as BaseProfile,
                    composer,
                    flags,
                )
            }

            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                OrganizationComposables.organizationPicker(
                    items as List<*>,
                    subject as Organization,
                    onAction as (Any?) -> Unit,
                    target as () -> Unit,
                    extra as () -> Unit,
                    secondary as () -> Unit,
                    enabled,
                    showActions,
                    composer,
                    flags,
                )
            }

            // Only this branch checks for skipping itself; the others always delegate and let the
            // callee decide.
            3 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Text field layout followed by its selection toolbar and handles
                    val value = extra as TextFieldValue
                    val offsetMapping = secondary as OffsetMapping
                    val state = subject as TextFieldState
                    val density = items as Density
                    val onTextLayout = onAction as (TextLayoutResult) -> Unit
                    val measurePolicy =
                        TextFieldMeasurePolicy(state, onTextLayout, value, offsetMapping, density, changedFlags)
                    // The group key, node start and end, and the replaceable groups must stay
                    // balanced; an unmatched start or end corrupts the slot table.
                    composer.startReplaceableGroup(-1323940314)
                    val modifier = Modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materialized = materializerOfWithCompositionLocalInjection(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only when it is new or differs from the
                    // remembered one, avoiding redundant applies.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    val updater = SkippableUpdater<ComposeUiNode>(composer)
                    // Stays false unless a handle is showing, the field has attached layout
                    // coordinates, and handles are allowed.
                    var showToolbar = false
                    (materialized as ComposableLambda).invoke(updater, composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    val handleState = state.handleState
                    val noHandle = HandleState.None
                    val showHandleAndMagnifier = enabled
                    // Coordinates are null before the first layout pass, so the toolbar is hidden
                    // until then.
                    if (handleState != noHandle && state.layoutCoordinates != null) {
                        val coordinates = state.layoutCoordinates!!
                        if (coordinates.isAttached && showHandleAndMagnifier) {
                            showToolbar = true
                        }
                    }
                    val manager = target as TextFieldSelectionManager
                    SelectionToolbarAndHandles(manager, showToolbar, composer, 8)
                    // The cursor handle is shown only in cursor mode, only when the field is not
                    // read-only (the showActions slot) and only when handles are enabled.
                    if (state.handleState == HandleState.Cursor && !showActions && showHandleAndMagnifier) {
                        TextFieldCursorHandle(manager, composer, 8)
                    }
                }
            }

            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                CheckoutBookComposables.checkoutBookItem(
                    target as CheckoutBookState,
                    subject as ICheckoutBook,
                    onAction as (Any?) -> Unit,
                    extra as Float?,
                    secondary as BookStatus,
                    enabled,
                    showActions,
                    items as BookItemActions,
                    composer,
                    flags,
                )
            }
        }
    }
}

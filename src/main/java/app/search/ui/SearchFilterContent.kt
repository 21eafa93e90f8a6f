/*
 * Composes the search screen body as one full-size column with three parts: a header slot, a row
 * holding the search field and a filter button, and a box showing trailing content. While the
 * filters are visible, the box also shows a transparent tap-to-dismiss overlay. filtersVisible is
 * read for the header choice, inside the search field content and for the overlay, so one toggle
 * updates all three. Each layout node is built by hand with nested replaceable groups and
 * start/end node calls, which must stay balanced in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import actions.SearchAction
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import app.layout.BoxPolicies.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import app.material.IconButtons.IconButton
import androidx.compose.material3.BottomSheetScaffoldState
import app.material.Surfaces.surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import app.ui.loans.DispatchingFunction2
import app.animation.ComposeSpacers
import kotlinx.coroutines.CoroutineScope
import app.theme.Dimens
import ui.SearchFieldBox
import app.library3.ObservableStateWrapper

/**
 * selection and listState feed only the filter button's SearchAction, and scrollState feeds both
 * that action and SearchFieldContent. state, searchQuery, actions, onClick, onDismiss, expanded
 * and filterState go only to SearchFieldContent.
 */
class SearchFilterContent(
    private val configuration: Configuration,
    private val content: ComposableLambda,
    private val filtersVisible: MutableState<Boolean>,
    private val state: ObservableStateWrapper,
    private val platformContext: SoftwareKeyboardController,
    private val searchQuery: MutableState<String>,
    private val actions: DispatchingFunction2,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val scrollState: FocusManager,
    private val filterState: ObservableStateWrapper,
    private val selection: CoroutineScope,
    private val listState: BottomSheetScaffoldState,
    private val trailingContent: ComposableLambda
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // With changed = 16, 16 and 81 = 16 matches, so a skipping composer jumps to the group end
        // and keeps the last layout. With changed = 0 the masked value is 0, so it always
        // composes.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column: header, search row and the result box
            val columnModifier = Modifier.fillMaxSize(1f)
            composer.startReplaceableGroup(-483455358)
            // Children stack from the top, aligned to the start edge. The policy is obtained
            // before the node is created or reused and is set on it just below.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // The node factory and the three setters fetched here are reused for the row and the
            // box nodes further down.
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = modifierMaterializerOf(columnModifier)
            composer.startReusableNode()
            // Inserting means this position is new in the composition, so a fresh layout node is
            // created. On recomposition the existing node is reused and only its properties are
            // updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the
            // remembered copy, so ordinary recompositions skip reapplying it.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // This column content group stays open until the very end of invoke, after the box has
            // been closed.
            composer.startReplaceableGroup(2058660585)

            // On short screens the header is replaced by a spacer while the filters are shown
            if (configuration.screenHeightDp < 600) {
                composer.startReplaceableGroup(-715810617)
                // Example: at screenHeightDp 550 with filters shown, a small spacer takes the
                // header's place. At 550 with filters hidden, or at any height of 600 or more,
                // content is drawn. Each branch has its own group key, so switching branches
                // replaces the content instead of updating it.
                if (!filtersVisible.value) {
                    composer.startReplaceableGroup(-715775432)
                    content.invoke(composer, 0)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-715720717)
                    ComposeSpacers.spacer(composer, Modifier.height(Dimens.spacing.small))
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-715617952)
                content.invoke(composer, 0)
                composer.endReplaceableGroup()
            }

            // Row: search field and filter button
            val spacing = Dimens.spacing
            // The row sits a medium space below the header and spans the full width. Its children
            // are a leading extra-large spacer, the search field and the filter button, all
            // centred vertically.
            val rowModifier = Modifier.padding(top = spacing.medium).fillMaxWidth(1f)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowContent = modifierMaterializerOf(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setKeyHash)
            }
            (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposeSpacers.spacer(composer, Modifier.width(spacing.extraLarge))
            // The field's inner content is a composableLambda under a fixed key.
            // SearchFieldContent receives the query, keyboard, focus, expanded and filter states
            // and both callbacks.
            SearchFieldBox(
                Modifier,
                null,
                false,
                composableLambda(
                    composer,
                    -521429465,
                    true,
                    SearchFieldContent(
                        state,
                        platformContext,
                        searchQuery,
                        actions,
                        onClick,
                        onDismiss,
                        expanded,
                        filtersVisible,
                        scrollState,
                        filterState
                    )
                ),
                composer,
                3078,
                6
            )
            // UI tests can locate the filter button by this tag, so the string must stay in step
            // with any test that uses it.
            val filterButtonModifier = Modifier.testTag("searchFilterButton")
            // The click is a SearchAction built from the focus manager, keyboard controller,
            // coroutine scope and bottom sheet state. It is not remembered, so each composition of
            // this block creates a new one.
            IconButton(
                SearchAction(scrollState, platformContext, selection, listState),
                filterButtonModifier,
                false,
                null,
                SearchScreenSingletons.filterIcon,
                composer,
                24624,
                12
            )
            // Closes the row in reverse order: content group, node, key-hash group, then the group
            // opened before rowMeasurePolicy.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            ComposeSpacers.spacer(composer, Modifier.height(spacing.extraSmall))

            // Box: results with a clickable overlay while the filters are shown
            val boxModifier = Modifier.fillMaxSize(1f)
            composer.startReplaceableGroup(733328855)
            // Box children align to the top-start corner. The overlay added after trailingContent
            // therefore shares its origin and is drawn over it.
            val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = modifierMaterializerOf(boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            trailingContent.invoke(composer, 0)
            composer.startReplaceableGroup(1690105694)
            // The overlay exists only while filters are visible. Once filtersVisible turns false
            // this group is empty and the overlay node is removed.
            if (filtersVisible.value) {
                val overlayModifier = Modifier.fillMaxSize(1f)
                composer.startReplaceableGroup(1690111115)
                // The dismiss callback is rebuilt only on first use or when platformContext
                // changes. Recompositions caused by toggling filters therefore hand clickable the
                // same lambda.
                val keyboardChanged = composer.changed(platformContext)
                var onOverlayClick = composer.rememberedValue()
                if (keyboardChanged || onOverlayClick == Composer.Empty) {
                    onOverlayClick = DismissFiltersAction(platformContext, filtersVisible, 0)
                    composer.updateRememberedValue(onOverlayClick)
                }
                val dismiss = onOverlayClick as () -> Unit
                composer.endReplaceableGroup()
                // The surface is transparent and fills the box, so it hides nothing visually.
                // While the filters are open it catches every tap over the results, and its
                // content is the shared scrimContent.
                surface(
                    overlayModifier.clickable(onClick = dismiss),
                    null,
                    Color.Transparent,
                    0L,
                    null,
                    0f,
                    SearchScreenSingletons.scrimContent,
                    composer,
                    1573248,
                    58
                )
            }
            // Unwinds in reverse order: overlay group, box content group, box node, box key-hash
            // group and box policy group, then the column's content group, node, key-hash group
            // and policy group. Any new child must be emitted before its matching end call.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

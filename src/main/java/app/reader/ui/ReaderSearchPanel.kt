/*
 * Composes the reader's search panel as a column: a padded header box holds a start-aligned row of
 * two tab controls, a top-end close control and, while loadingState is true, a centered
 * cancel-search control, followed by the shared panel content. Each column, box and row is built
 * by hand against the Composer. It starts a replaceable group, creates or reuses a node, sets its
 * measure policy, composition locals and key hash, then invokes its materialized modifier before
 * emitting children. The tab controls and content share one set of query, list, scroll and focus
 * states through TabNavigationAction instances that differ only in index.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.reader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.actions.PanelAction
import locator.SimpleLocatorData
import app.reader.ReaderMode
import app.reader.ReaderViewState
import app.reader.TtsPlayer
import app.checkout.confirm.StateActionLambda
import app.theme.Dimens
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ReaderSettingsV2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.a
import androidx.compose.foundation.layout.a
import n0.a
import y0.c
import com.dorbelia.library.R
import y0.U0_2

/**
 * Composes the header row (two tab buttons, a close button and an optional search button)
 * above the panel content.
 */
class ReaderSearchPanel(
    val bookmarks: List<BookmarkV2>,
    val sheetState: ModalBottomSheetState,
    val onDismiss: (Any?) -> Unit,
    val searchController: ReaderViewState,
    val settings: ReaderSettingsV2,
    val onQuery: (Any?, Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val onSelect: (Any?) -> Unit,
    val pageId: Long,
    val onJump: (Any?) -> Unit,
    val queryState: MutableState<Any?>,
    val listState: MutableState<Any?>,
    val scrollState: MutableState<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val focusState: MutableState<Any?>,
    val textStyleState: State<Color>,
    val onClose: () -> Unit,
    val viewModel: TtsPlayer?,
    val loadingState: State<Boolean>,
    val dismissState: MutableState<Any?>,
    val densityState: State<Dp>,
    val hiddenState: MutableState<Boolean>,
    val onCancel: (ReaderMode) -> Unit,
    val keyboardState: MutableState<Any?>,
    val onSubmit: suspend (SimpleLocatorData, Any?) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the changed mask reports no changes (the 0b0010 pattern under mask 0b1011) and the
        // composer allows skipping, the whole body is skipped and the nodes emitted earlier are
        // kept.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.c.d(modifier, 1f)
            // Every startReplaceableGroup and startReusableNode here is matched by an
            // endReplaceableGroup or endNode further down in reverse order; changing one side
            // without the other unbalances the composition's groups.
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = materializerOf(columnModifier)
            composer.startReusableNode()
            // On first composition a new layout node is created from the shared factory; on
            // recomposition the existing node at this position is reused.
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
            // The compound key hash is written to the node only when inserting or when it differs
            // from the remembered one, so recompositions with an unchanged key skip that update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Opens the group for the column's children, closed by the group and node calls at the
            // end of invoke.
            composer.startReplaceableGroup(2058660585)

            // Header box with horizontal and top padding from the theme spacing
            val widthModifier = androidx.compose.foundation.layout.c.f(modifier, 1f)
            val spacing = Dimens.spacing
            val horizontal = spacing.horizontal
            val boxModifier = androidx.compose.foundation.layout.a_2.p(widthModifier, horizontal, spacing.top, horizontal, 0f, 8)
            composer.startReplaceableGroup(733328855)
            val boxAlignment = Alignment.TopStart
            val boxPolicy = n0.p_2.c(boxAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = materializerOf(boxModifier)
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
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Row with the two tab buttons
            val rowModifier = boxScope.a(modifier, boxAlignment)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = n0.a0_2.a(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowContent = materializerOf(rowModifier)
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
            // Both tab actions share the same query, list, scroll, focus and sheet states and
            // differ only in the final index, 0 and 1; the panel content below uses index 2.
            val firstTabAction = TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 0)
            // Each control gets its icon through a composableLambda with a fixed key and a
            // TabIconContent that reads the colour state, with indexes 0, 1 and 2 matching the two
            // tabs and the close control.
            U0_2.a(
                firstTabAction,
                null,
                false,
                null,
                composableLambda(composer, 1108005093, true, TabIconContent(textStyleState, 0)),
                composer,
                24576,
                14,
            )
            U0_2.a(
                TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 1),
                null,
                false,
                null,
                composableLambda(composer, 370433870, true, TabIconContent(textStyleState, 1)),
                composer,
                24576,
                14,
            )
            // Closes the row's children group, its node and the two groups opened for it, leaving
            // the box open for the close and cancel controls.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The close control wraps onClose and the TTS player in a PanelAction and is
            // positioned with TopEnd through boxScope, while the tab row used TopStart and the
            // cancel control uses TopCenter.
            val closeModifier = boxScope.a(modifier, Alignment.TopEnd)
            U0_2.a(
                PanelAction(20, onClose, viewModel),
                closeModifier,
                false,
                null,
                composableLambda(composer, -1081983031, true, TabIconContent(textStyleState, 2)),
                composer,
                24576,
                12,
            )
            // This group is opened and closed whether or not the cancel control is shown, so the
            // group structure stays the same when loadingState changes.
            composer.startReplaceableGroup(-1983569394)
            if (loadingState.value) {
                val label = X8.r_2.I(R.string.cancel_search, composer)
                val composed = boxScope.a(modifier, Alignment.TopCenter)
                composer.startReplaceableGroup(-1983562046)
                // The click handler is remembered: on first composition the slot holds
                // Composer.Empty, so a StateActionLambda over dismissState is created and stored,
                // and later recompositions reuse that instance.
                var value = composer.rememberedValue()
                if (value == Composer.Empty) {
                    value = StateActionLambda(15, dismissState)
                    composer.updateRememberedValue(value)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = value as () -> Unit
                composer.endReplaceableGroup()
                X8.r_2.a(
                    label, composed, null, 0L, null, false, null, null, onClick, false, false, null, null, null,
                    false, false, false, null, composer, 100663296, 0, 261884,
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The sheet, density, hidden flag and colour values are read here during composition,
            // so changes to those states recompose this body; sheetVisible is true for any sheet
            // value other than Hidden.
            val hasBookmarks = !bookmarks.isEmpty()
            val sheetVisible = sheetState.c() != y0.u1_2.Hidden
            val density = densityState.value.a
            val notHidden = !hiddenState.value
            val tint = textStyleState.value.a
            val contentTabAction = TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 2)
            // The mode selector shares the panel's query, list, scroll, focus, keyboard and hidden
            // states with the tabs and takes bookmarksModes() as its list of modes.
            val modeSelector = ReadingModeSelector(
                queryState,
                listState,
                scrollState,
                focusState,
                keyboardState,
                hiddenState,
                scope,
                bookmarksModes(),
                viewModel,
                searchController,
                onCancel,
                sheetState,
            )
            // ActionRunner fixes the submit handler's second argument to null; its run method is
            // passed by reference, so the content receives a one-argument suspend function.
            val submitRunner = ActionRunner(onSubmit)
            ReaderScreens.searchPanelContent(
                onDismiss,
                searchController,
                settings,
                contentTabAction,
                modeSelector,
                onQuery,
                onOpen,
                onSelect,
                pageId,
                onJump,
                submitRunner::run,
                hasBookmarks,
                sheetVisible,
                density,
                notHidden,
                tint,
                composer,
                262720,
                8,
            )
            // Closes the column's children group, its node and its two layout groups, balancing
            // the groups opened at the top of the else branch.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Returns the bookmark list typed as ReaderMode through an unchecked cast; ReadingModeSelector
     * branches on its size and on the single element's ordinal.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bookmarksModes(): List<ReaderMode> = bookmarks as List<ReaderMode>
}

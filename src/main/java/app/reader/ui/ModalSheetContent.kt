/*
 * Column content for the reader's modal bottom sheet: after a call to sd.a_2.i, it builds a box
 * aligned to BottomCenter by driving the composer's node API directly, then fills it with one
 * panel picked by the ordinal of the ReaderTab in layoutState. The panels are table of contents,
 * search results, settings, bookmarks, nothing and highlights. Action objects are built fresh on
 * each composition from the shared scope, sheetState and layoutState, so every panel acts on the
 * same sheet and tab state. Each group and node opened here must be closed in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.reader.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.BookmarkListState
import app.reader.ReaderDrawerState
import app.reader.ReaderViewState
import app.reader.SearchResults
import app.reader.actions.SearchSelectAction
import app.reader.search.HideSearchAction
import app.reader.search.i
import app.reader.sheet.HideSheetAction
import app.reader.toc.TableOfContents
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode

class ModalSheetContent(
    val publicationData: ReaderPublicationNavigationData?,
    val currentPage: ReaderViewState,
    val settings: ReaderSettingsV2,
    val onClose: (Any?) -> Unit,
    val drawerState: ReaderDrawerState,
    val layoutState: MutableState<ReaderTab>,
    val onAction: (Any?, Any?) -> Unit,
    val scope: kotlinx.coroutines.CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val onSelect: (Any?, Any?, Any?) -> Unit,
    val onLongPress: (Any?, Any?) -> Unit,
    val pendingState: MutableState<SearchResults?>,
    val menuItems: BookmarkListState,
    val items: List<*>,
    val titleState: MutableState<*>,
    val subtitleState: MutableState<*>,
    val sortState: MutableState<*>,
    val filterState: MutableState<*>,
    val onBack: (Any?) -> Unit,
    val footerState: MutableState<*>,
    val headerState: MutableState<*>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        content: ColumnScope,
        composer: Composer,
        flags: Int
    ) {
        // When the flags masked with 0x51 equal 16 and the composer can skip, the whole body is
        // skipped and none of the groups below are opened.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifier, 40))
            val boxModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0f)
            val alignment = Alignment.BottomCenter
            composer.startReplaceableGroup(733328855)
            // The measure policy comes from n0.p_2.c with the BottomCenter alignment and is
            // written to the node below.
            val measurePolicy = n0.p_2.c(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            // The key hash and composition locals are read before the node starts, so they belong
            // to this call site and are then stored on the node.
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val boxContent = materializerOf(boxModifier)
            // A node is created from ComposeUiNode.Constructor only on first insertion; on
            // recomposition the existing node is reused, so its state carries over.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Updater.set writes to the node only when the node is new or the value differs from
            // the remembered one, so compositions with the same policy and locals do no node work.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompoundHash = ComposeUiNode.SetCompositeKeyHash
            // The same rule for the key hash by hand: a recomposition with an unchanged hash skips
            // both the remember and the apply.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompoundHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The sheet shows the panel of the selected tab
            when (layoutState.value.ordinal) {
                0 -> {
                    // Each branch opens its own keyed group, so switching tabs replaces the old
                    // panel's slots instead of reusing them for a different panel.
                    composer.startReplaceableGroup(500767004)
                    val data = publicationData
                    // Without publication data this tab leaves an empty group.
                    if (data != null) {
                        // All three actions share scope, sheetState and layoutState; the long
                        // press goes through SelectAndHideAction with onLongPress in place of
                        // onSelect.
                        val hide = HideSheetAction(scope, sheetState, layoutState, 2)
                        val select = SelectAndHideAction(scope, onSelect, sheetState, layoutState, 0)
                        val longPress = SelectAndHideAction(scope, onLongPress, sheetState, layoutState, 1)
                        TableOfContents.tocPanel(
                            data,
                            hide,
                            select,
                            currentPage.currentLocation,
                            currentPage.markers,
                            longPress,
                            onAction,
                            composer,
                            2134024
                        )
                    }
                    composer.endReplaceableGroup()
                }

                1 -> {
                    composer.startReplaceableGroup(502205683)
                    // Reading pendingState ties this branch to it: the search panel appears once
                    // results are set and leaves an empty group while the value is null.
                    val value = pendingState.value
                    if (value != null) {
                        val hide = HideSearchAction(scope, sheetState, layoutState)
                        // Only this action also captures pendingState along with the sheet and tab
                        // state.
                        val select = SearchSelectAction(scope, onSelect, sheetState, layoutState, pendingState, 13)
                        val selectAndHide = SelectAndHideAction(scope, onSelect, sheetState, layoutState, 2)
                        com.bumptech.glide.c.i(
                            hide,
                            select,
                            value,
                            false,
                            currentPage.markers,
                            selectAndHide,
                            onAction,
                            composer,
                            2130432
                        )
                    }
                    composer.endReplaceableGroup()
                }

                2 -> {
                    composer.startReplaceableGroup(503507807)
                    // The settings panel is always drawn for this tab, with the fonts and themes
                    // offered by currentPage.
                    val hide = HideSheetAction(scope, sheetState, layoutState, 3)
                    ReaderSettingsSheet.settingsPanel(
                        settings,
                        hide,
                        onClose,
                        currentPage.availableFonts,
                        drawerState,
                        currentPage.availableThemes,
                        false,
                        composer,
                        294920
                    )
                    composer.endReplaceableGroup()
                }

                3 -> {
                    composer.startReplaceableGroup(504044913)
                    // The bookmarks panel gets the sheet and tab state too, plus menuItems, items,
                    // currentPage and several captured states.
                    ReaderScreens.bookmarksPanel(
                        menuItems,
                        items,
                        titleState,
                        subtitleState,
                        sortState,
                        scope,
                        sheetState,
                        layoutState,
                        filterState,
                        currentPage,
                        onBack,
                        footerState,
                        composer
                    )
                    composer.endReplaceableGroup()
                }

                4 -> {
                    // Ordinal 4 shows nothing: the group is opened and closed empty under its own
                    // key.
                    composer.startReplaceableGroup(504304538)
                    composer.endReplaceableGroup()
                }

                5 -> {
                    composer.startReplaceableGroup(504179143)
                    ReaderScreens.highlightsPanel(
                        onBack,
                        titleState,
                        subtitleState,
                        sortState,
                        scope,
                        sheetState,
                        layoutState,
                        headerState,
                        composer
                    )
                    composer.endReplaceableGroup()
                }

                else -> {
                    // Any ordinal above 5 also yields an empty group.
                    composer.startReplaceableGroup(504328284)
                    composer.endReplaceableGroup()
                }
            }
            // Closes group 2058660585, then the node, then groups -1323940314 and 733328855, the
            // reverse of the opening order; dropping or reordering one would leave the composer's
            // groups unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

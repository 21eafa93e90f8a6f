/*
 * Builds one of three reader screens, chosen by mode, as a content lambda for the Composer. Mode 0
 * stacks a title row, a spacer, a padded OrganizationComponents list and a row holding the cancel
 * text wired to onClose. Mode 1 fills the screen with a centered column and places a new mode 0
 * instance inside a 380 dp wide container from u0_2.l. Every other mode, and the second
 * constructor always sets 2, puts a bottom-aligned settings panel and an animated
 * ReaderOverlayContent into one box. The same eight fields hold different types under each
 * constructor, so each branch casts them back to what its constructor stored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

import androidx.compose.foundation.layout.padding

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.animation.ComposeSpacers

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ReaderSettingsV2

import organizations.OrganizationComponents

import overlays.ReaderOverlayContent

import reader.ReaderSettingsPanels
import reader.ReaderTransitions

import app.theme.AppColors

import reader.ReaderViewModel

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import app.animation2.Y1_2
import y0.g0_2
import y0.t3_2
import y0.u0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.b
import n0.b
import app.animation2.c
import app.animation2.f
import com.dorbelia.library.R

/**
 * Typed as (Composer, Int) -> Unit so an instance can be handed to composableLambda, as the mode 1
 * branch does with a mode 0 instance.
 */
class ReaderOptionsContent : (Composer, Int) -> Unit {
    /**
     * Selects the branch in invoke: the first constructor stores it as given, while the second
     * constructor sets 2, which falls into the else branch.
     */
    val mode: Int
    val books: List<*>
    /**
     * A Function1 passed to the organization list in modes 0 and 1; in mode 2 it is the
     * MutableState read as a Boolean and shared by the settings panel and the overlay.
     */
    val onToggle: Any
    /**
     * A () -> Unit for the organization list in modes 0 and 1; in mode 2 it holds the
     * ReaderSettingsV2 given to the panel.
     */
    val onAction: Any
    /**
     * An Organization in modes 0 and 1; in mode 2 it holds the ReaderViewModel.
     */
    val organization: Any
    /**
     * Passed to the organization list in modes 0 and 1; in mode 2, true picks CompactSettingsPanel
     * and false picks SettingsPanel.
     */
    val isLoading: Boolean
    val darkMode: Boolean
    /**
     * A () -> Unit wired to the cancel entry in mode 0; in mode 2 a Function1 passed to the
     * settings panel as its second argument.
     */
    val onClose: Any

    /**
     * Used for modes 0 and 1, and callers must pass one of those; any other value reaches the else
     * branch, whose casts expect the types the second constructor stores.
     */
    constructor(
        mode: Int,
        organization: Organization,
        books: List<*>,
        onAction: () -> Unit,
        onClose: () -> Unit,
        onToggle: Function1<*, *>,
        isLoading: Boolean,
        darkMode: Boolean
    ) {
        this.mode = mode
        this.books = books
        this.onToggle = onToggle
        this.onAction = onAction
        this.organization = organization
        this.isLoading = isLoading
        this.darkMode = darkMode
        this.onClose = onClose
    }

    /**
     * Each branch runs its own skip check before emitting, so a skipped call emits nothing and
     * keeps the output from the previous pass.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Opens the outer column group; its measure policy comes from n0.t_2.a with
                    // Top arrangement and Start alignment and is written into the node below.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val topArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val columnPolicy = n0.t_2.a(topArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = materializerOf(modifier)
                    composer.startReusableNode()
                    // The first pass creates the column node from nodeFactory; later passes reuse
                    // the node already at this slot.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The node factory and these three setters are captured once and reused by
                    // every nested node in this branch: the title row, the list column and the
                    // button row.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only when inserting or when it changed since the
                    // last pass; every nested node below repeats this same check.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Title row
                    val titleRowModifier = modifier.fillMaxWidth().padding(top = 30f.dp)
                    val centerArrangement = Arrangement.Center
                    // The title row is a separate node with its own key hash and locals, measured
                    // by the policy from n0.a0_2.a with Center arrangement and Top alignment.
                    composer.startReplaceableGroup(693286680)
                    val topAlignment = Alignment.Top
                    val titleRowPolicy = n0.a0_2.a(centerArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleRowKeyHash = composer.compoundKeyHash
                    val titleRowLocals = composer.currentCompositionLocalMap
                    val titleRowContent = materializerOf(titleRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titleRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleRowKeyHash) {
                        composer.updateRememberedValue(titleRowKeyHash)
                        composer.apply(titleRowKeyHash, setKeyHash)
                    }
                    (titleRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The title is looked up from R.string.choose_school on each pass and passed
                    // to t3_2.b with a size from S6.o_2.I(24) and weight FontWeight.f.
                    val title = X8.r_2.I(R.string.choose_school, composer)
                    val titleWeight = FontWeight.f
                    t3_2.b(
                        title, null, 0L, S6.o_2.I(24), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 131030
                    )
                    // Closes the row's content group, node and both outer groups before the
                    // spacer, so the spacer is emitted as a sibling of the row inside the column,
                    // not inside the row.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Adds 15 dp of vertical space between the title row and the list column.
                    ComposeSpacers.spacer(composer, modifier.height(15f.dp))
                    // Organization list
                    val sectionPadding = 25f
                    // With 25f, the list column is padded 25 dp on every side, while the button
                    // row below reuses the value only for its bottom edge.
                    val listColumnModifier = modifier.padding(sectionPadding.dp)
                    composer.startReplaceableGroup(-483455358)
                    val listColumnPolicy = n0.t_2.a(topArrangement, startAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val listColumnKeyHash = composer.compoundKeyHash
                    val listColumnLocals = composer.currentCompositionLocalMap
                    val listColumnContent = materializerOf(listColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(listColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(listColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != listColumnKeyHash) {
                        composer.updateRememberedValue(listColumnKeyHash)
                        composer.apply(listColumnKeyHash, setKeyHash)
                    }
                    (listColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // In modes 0 and 1 the first constructor stored an Organization here, so this
                    // cast holds.
                    val currentOrganization = organization as Organization
                    // Gets books, the toggle function and the action callback cast back from Any,
                    // plus isLoading and darkMode unchanged.
                    OrganizationComponents.OrganizationList(
                        books,
                        onToggle as Function1<*, *>,
                        onAction as () -> Unit,
                        currentOrganization,
                        isLoading,
                        darkMode,
                        composer,
                        4104
                    )
                    // These four calls close the list column, so the button row becomes the next
                    // child of the outer column.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Button row
                    val buttonRowModifier = modifier.fillMaxWidth().padding(bottom = sectionPadding.dp)
                    // The button row uses the same Center and Top row policy as the title row and
                    // differs only in its bottom-only padding.
                    composer.startReplaceableGroup(693286680)
                    val buttonRowPolicy = n0.a0_2.a(centerArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val buttonRowKeyHash = composer.compoundKeyHash
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowContent = materializerOf(buttonRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonRowKeyHash) {
                        composer.updateRememberedValue(buttonRowKeyHash)
                        composer.apply(buttonRowKeyHash, setKeyHash)
                    }
                    (buttonRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The cancel text comes from R.string.cancel; the third argument is a color
                    // taken from the Colors value consumed from the g0_2.a composition local, and
                    // onClose is the callback passed in.
                    X8.r_2.c(
                        X8.r_2.I(R.string.cancel, composer), null, (composer.consume(g0_2.a) as Colors).f(), null, false, null, null,
                        onClose as () -> Unit, false, false, null, null, false, false, false, composer, 0, 0, 32634
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Closes the outer column's content group, node and the two groups opened at
                    // the start of this branch, in reverse order of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Mode 1 centers its content within a column whose node carries the backdrop modifier,
            // so the column spans the whole screen.
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Dimmed full screen backdrop
                    val backdropModifier = androidx.compose.foundation.a_2.c(
                        modifier.fillMaxSize(),
                        Color.b(0.4f, AppColors.backdrop),
                        RectangleShape
                    )
                    val centerAlignment = Alignment.CenterHorizontally
                    val centerArrangement = Arrangement.Center
                    composer.startReplaceableGroup(-483455358)
                    // The column policy uses Center arrangement and CenterHorizontally alignment,
                    // so the single child sits in the middle of the screen on both axes.
                    val columnPolicy = n0.t_2.a(centerArrangement, centerAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = materializerOf(backdropModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The container shape is field c of the Shapes value consumed from the Y1_2.a
                    // composition local.
                    val shape = (composer.consume(Y1_2.a) as Shapes).c
                    val cardModifier = modifier.width(380f.dp)
                    // The content is a new mode 0 ReaderOptionsContent built from this instance's
                    // fields and wrapped by composableLambda under a fixed key, so mode 1 shows
                    // the same picker inside a 380 dp wide container.
                    u0_2.l(
                        cardModifier,
                        shape,
                        0L,
                        0L,
                        null,
                        0.0f,
                        composableLambda(composer, 1004583349, true, ReaderOptionsContent(
                                0,
                                organization as Organization,
                                books,
                                onAction as () -> Unit,
                                onClose as () -> Unit,
                                onToggle as Function1<*, *>,
                                isLoading,
                                darkMode
                            )),
                        composer,
                        1572870,
                        60
                    )
                    // Closes the backdrop column's content group, node and its two outer groups in
                    // reverse order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // Reached only with mode 2 from the second constructor, where the fields hold the
                // reader types cast below.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer box uses TopStart alignment with a plain modifier and holds the
                    // inner settings box and the overlay as siblings.
                    composer.startReplaceableGroup(733328855)
                    val modifier = Modifier
                    val topStart = Alignment.TopStart
                    val outerPolicy = n0.p_2.c(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val outerContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash)
                        composer.apply(outerKeyHash, setKeyHash)
                    }
                    (outerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // boxScope is kept so the overlay can later get its TopStart alignment from
                    // the outer box.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val innerModifier = modifier.fillMaxWidth()
                    val innerAlignment = Alignment.BottomCenter
                    composer.startReplaceableGroup(733328855)
                    // The inner box spans the full width and aligns its content to BottomCenter,
                    // so the settings panel sits at the bottom.
                    val innerPolicy = n0.p_2.c(innerAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerContent = materializerOf(innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setKeyHash)
                    }
                    (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Renames the fields to what the second constructor stored: onClose holds the
                    // settings callback, organization the view model, onToggle the shared state,
                    // isLoading the compact flag and onAction the settings.
                    val onSettingsChange = onClose
                    val viewModel = organization as ReaderViewModel
                    val visibleState = onToggle as MutableState<Any?>
                    val compact = isLoading
                    val settings = onAction as ReaderSettingsV2
                    // Each panel has its own replaceable group, so toggling the compact flag swaps
                    // one panel for the other instead of reusing its slots.
                    if (compact) {
                        composer.startReplaceableGroup(1748621976)
                        ReaderSettingsPanels.CompactSettingsPanel(
                            settings,
                            onSettingsChange as Function1<*, *>,
                            viewModel,
                            visibleState,
                            composer,
                            3592
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1748945182)
                        ReaderSettingsPanels.SettingsPanel(
                            settings,
                            onSettingsChange as Function1<*, *>,
                            viewModel,
                            visibleState,
                            composer,
                            3592,
                            0
                        )
                        composer.endReplaceableGroup()
                    }
                    // Closes the inner box before the overlay, so the overlay is emitted as a
                    // sibling in the outer box, not inside the panel's box.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Overlay shown while the state flag is set
                    val visible = visibleState.value as Boolean
                    // The enter and exit transitions are built from the specs in
                    // ReaderTransitions, each with the argument 1.
                    val enter = h0.y_2.f(ReaderTransitions.enterSpec, 1)
                    val exit = h0.y_2.h(ReaderTransitions.exitSpec, 1)
                    // Gets the flag, a TopStart modifier from the outer box scope, both
                    // transitions, and a ReaderOverlayContent built with 2, the view model, books,
                    // the same visibleState and darkMode, so overlay and panel share one state
                    // object.
                    androidx.compose.animation.a_2.e(
                        visible,
                        boxScope.a(modifier, topStart),
                        enter,
                        exit,
                        null,
                        composableLambda(composer, 1898157378, true, ReaderOverlayContent(2, viewModel, books, visibleState, darkMode)),
                        composer,
                        200064,
                        16
                    )
                    // Closes the outer box's content group, node and both opening groups, ending
                    // the mode 2 layout.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }

    /**
     * Takes the reader settings inputs and stores them in fields named for the organization
     * picker; see the field comments for what each field holds in this mode.
     */
    constructor(
        onToggle: MutableState<Any?>,
        isLoading: Boolean,
        onAction: ReaderSettingsV2,
        onClose: Function1<*, *>,
        organization: ReaderViewModel,
        books: List<*>,
        darkMode: Boolean
    ) {
        // Fixes mode at 2, the only value this constructor stores, which sends invoke into the
        // else branch.
        this.mode = 2
        this.onToggle = onToggle
        this.isLoading = isLoading
        this.onAction = onAction
        this.onClose = onClose
        this.organization = organization
        this.books = books
        this.darkMode = darkMode
    }
}

/*
 * Renders one of two group-screen layouts inside a BoxWithConstraints content slot, chosen by kind
 * and fed through eleven untyped fields whose meaning depends on kind. Each public constructor
 * fixes kind and maps its typed parameters onto those fields, and invoke casts them back, so a
 * field holding the wrong type for its kind throws ClassCastException. Both layouts build layout
 * nodes by hand: open groups, create or reuse a node, set its measure policy, composition locals
 * and key hash, run the modifier materializer, then emit children and close everything in reverse
 * order. Kind 0 also keeps action objects in the composer's remembered slots.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import app.components.IconButtons
import app.group.GroupViewState
import app.groupstats.GroupStatsComposables
import app.groupstats.GroupStatsModel
import app.groupview.GroupViewComposables
import app.signup.StatePairAction
import app.theme.Dimens
import app.ui.components.StateAction
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.b
import n0.b
import y0.f
import T0.a
import androidx.compose.foundation.layout.a
import n0.a
import com.dorbelia.library.R

/**
 * Content of a BoxWithConstraints on the group screens. [kind] 0 draws the group overview,
 * [kind] 1 the statistics: stacked in a column below 900 dp width, in a row above.
 */
class GroupScreenContent private constructor(
    val kind: Int,
    val viewState: Any,
    val viewModelState: MutableState<Any?>,
    val isCompact: Boolean,
    val switchId: Any,
    val onRefresh: Function0<*>,
    val onRefreshUnused: Any,
    val countryState: Any,
    val statsState: MutableState<Any?>,
    val searchState: Any,
    val groupState: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0: the country goes into countryState and the handler into switchId; invoke hands
     * onRefreshUnused to the flag call in the header, and statsState, searchState and groupState
     * feed the remembered actions.
     */
    constructor(
        viewState: GroupViewState,
        viewModelState: MutableState<Any?>,
        isCompact: Boolean,
        switchId: GroupScreenHandler,
        onRefresh: Function0<*>,
        onRefreshUnused: Function0<*>,
        country: Country,
        statsState: MutableState<Any?>,
        searchState: MutableState<Any?>,
        groupState: MutableState<Any?>,
    ) : this(
        0, viewState, viewModelState, isCompact, switchId, onRefresh, onRefreshUnused, country, statsState,
        searchState, groupState,
    )

    /**
     * Kind 1 reuses the same slots under other meanings: settingsState goes to viewModelState,
     * labelState to switchId, rangeState to onRefreshUnused, nameState to countryState, the group
     * to searchState and the role to groupState, and invoke reads them back from those slots.
     */
    constructor(
        model: GroupStatsModel,
        group: Group,
        role: UserRole,
        onRefresh: Function0<*>,
        isCompact: Boolean,
        settingsState: MutableState<Any?>,
        labelState: State<Any?>,
        rangeState: State<Any?>,
        nameState: State<Any?>,
        statsState: MutableState<Any?>,
    ) : this(
        1, model, settingsState, isCompact, labelState, onRefresh, rangeState, nameState, statsState, group, role,
    )

    /**
     * scopeArg must be a BoxWithConstraintsScope, composerArg the active Composer and changedArg a
     * Number holding the change mask, or the casts throw; any kind other than 0 takes the
     * statistics branch.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the low three bits say nothing about the scope, they are filled in: 4 if
                // the composer reports the scope as changed, 2 if not.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // The body is skipped only when the mask shows no relevant change and the composer
                // is in skipping mode; otherwise everything below is emitted again.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The alignment actually passed on is BottomCenter.
                    val topCenter = Alignment.BottomCenter
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The third argument is a fifth of the screen height in dp, read from
                    // LocalConfiguration on each run, e.g. an 800 dp tall screen gives 160f.
                    G.c.a(
                        boxScope.a(modifier, topCenter),
                        r0.H_2.a(0, GroupScreenSingletons.defaultContent, composer, 3),
                        composer.consume(LocalConfiguration).screenHeightDp.toFloat() / 5,
                        scope.b(),
                        composer,
                        0,
                        0,
                    )

                    // Column filling the screen
                    composer.startReplaceableGroup(-483455358)
                    // Measure policy for the outer column, laid out from the top with start
                    // alignment; it is stored on the node through Updater below.
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and local map are read before startReusableNode and written
                    // into the node once it exists.
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val columnContent = materializerOf(modifier)
                    // A reusable node group must be open before createNode or useNode, and endNode
                    // closes it after the group view.
                    composer.startReusableNode()
                    // On first composition a new node is built from ComposeUiNode.Constructor; on
                    // recomposition the node already at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes the value only when it is inserting or the value differs
                    // from the one stored for this node, so an unchanged policy causes no node
                    // update.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is remembered before it is applied, so the next pass can compare
                    // against it and skip the write when it is equal.
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Content group for the column's children; it is closed first among the four
                    // closes that end the column after the group view.
                    composer.startReplaceableGroup(2058660585)

                    // Header box with the refresh icon and the country flag
                    val headerModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    // The header box repeats the column's node sequence with its own policy,
                    // locals and materializer, nested inside the column's content group.
                    composer.startReplaceableGroup(733328855)
                    // Measure policy for the header box, built with TopStart and stored on the box
                    // node the same way as the column's.
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = materializerOf(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        composer.updateRememberedValue(boxKey)
                        composer.apply(boxKey, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Content group of the header box; the icon button and the flag are its only
                    // children.
                    composer.startReplaceableGroup(2058660585)
                    // Aligned to CenterEnd of the header box; Dimens.spacing is the only non-zero
                    // value passed with it.
                    val iconModifier = androidx.compose.foundation.layout.a_2.p(
                        boxScope.a(modifier, Alignment.CenterEnd), 0.0f, 0.0f, Dimens.spacing, 0.0f, 11,
                    )
                    val iconColor = composer.consume(y0.g0_2.a).f()
                    // The local copy shadows the field; the same function object goes to the icon
                    // button and is used as a remember key further down.
                    val onRefresh = this.onRefresh
                    // Icon button drawn with R.drawable.ic_close_x in the colour read just above,
                    // and handed onRefresh.
                    IconButtons.iconButton(iconModifier, onRefresh, iconColor, false, R.drawable.ic_close_x, false, composer, 0, 40)
                    // Flag modifier centred in the header box, with 30f passed alongside.
                    val flagModifier = androidx.compose.foundation.layout.c.h(boxScope.a(modifier, Alignment.Center), 30f)
                    val country = countryState as Country
                    // Receives the country and the onRefreshUnused function; a countryState that
                    // is not a Country throws here.
                    zc.a_2.a(flagModifier, onRefreshUnused as Function0<*>, country, composer, 0)
                    // Closes the header box as content group, node, key-hash group and box group,
                    // mirroring the opens in reverse.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Holds the three remembered actions; each is read from the composer's
                    // remembered slot and only built when that slot holds Composer.Empty.
                    composer.startReplaceableGroup(281546995)
                    val handler = switchId as GroupScreenHandler
                    // Kotlin's or does not short-circuit, so both changed calls run and store
                    // their keys on every pass; a new handler or refresh function forces a new
                    // action.
                    val keysChanged = composer.changed(handler) or composer.changed(onRefresh)
                    var refreshAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The stored action is reused unless a key changed or nothing was stored yet,
                    // as on first composition.
                    if (keysChanged || refreshAction === empty) {
                        // Captures onRefresh, statsState and the handler with selector 1.
                        refreshAction = GroupActionLambda(onRefresh, statsState, handler, 1)
                        composer.updateRememberedValue(refreshAction)
                    }
                    // The search action has no keys: it is built once and the stored instance is
                    // returned on every later pass.
                    var searchAction = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, 281554059)
                    val search = searchState as MutableState<Any?>
                    if (searchAction === empty) {
                        // StateAction with selector 15 over the search state.
                        searchAction = StateAction(15, search)
                        composer.updateRememberedValue(searchAction)
                    }
                    // Same build-once pattern for the update action, which captures both the
                    // search state and the group state.
                    var updateAction = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, 281557624)
                    if (updateAction === empty) {
                        updateAction = StatePairAction(11, search, groupState as MutableState<Any?>)
                        composer.updateRememberedValue(updateAction)
                    }
                    // Closes the remember group before the group view is emitted.
                    composer.endReplaceableGroup()
                    // The group view gets the view state, the view model state, isCompact and the
                    // three actions; the two trailing integers are passed as they stand.
                    GroupViewComposables.groupView(
                        viewState as GroupViewState,
                        viewModelState,
                        null,
                        isCompact,
                        refreshAction as Function0<*>,
                        null,
                        null,
                        searchAction as Function0<*>,
                        updateAction as Function1<*, *>,
                        composer,
                        113246208,
                        100,
                    )
                    // Closes the column in the same order as the header box: content group, node,
                    // key-hash group, column group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit
            }
            else -> {
                val scope = scopeArg as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The value from scope.b() is compared with 900f: below it the column branch
                    // runs, while exactly 900 or more takes the row branch.
                    val maxWidth = scope.b()
                    val compare = maxWidth.compareTo(900f)
                    val modifier = Modifier
                    val model = viewState as GroupStatsModel
                    val shape = RectangleShape
                    // Fields read back under their kind-1 meanings: countryState as the name,
                    // onRefreshUnused as the range, switchId as the label and viewModelState as
                    // the settings.
                    val stats: State<Any?> = statsState
                    val name = countryState as State<Any?>
                    val range = onRefreshUnused as State<Any?>
                    val label = switchId as State<Any?>
                    val settings: State<Any?> = viewModelState
                    if (compare < 0) {
                        // The two branches open groups with different keys, so the column and the
                        // row never reuse each other's slots when the width crosses 900.
                        composer.startReplaceableGroup(-85233177)
                        // Built from a white RectangleShape background, with 24f and 20f given to
                        // the outer call.
                        val columnModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c.f(
                                androidx.compose.foundation.a_2.c(modifier, Color.White, shape), 1.0f,
                            ),
                            24f,
                            20f,
                        )
                        // Children of the narrow column are centred horizontally.
                        val start = Alignment.CenterHorizontally
                        composer.startReplaceableGroup(-483455358)
                        val policy = n0.t_2.a(Arrangement.Top, start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val key = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val constructor = ComposeUiNode.Constructor
                        val content = materializerOf(columnModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != key) {
                            composer.updateRememberedValue(key)
                            composer.apply(key, setKeyHash)
                        }
                        (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // Reading each State's value during composition subscribes this content to
                        // it, so a change to settings, label, range, name or stats recomposes the
                        // panel; here it gets null and false where the row gives a modifier and
                        // true.
                        GroupStatsComposables.groupStatsPanel(
                            (settings.value as CommunitySettings).type,
                            label.value as String,
                            model,
                            range.value as Pair<*, *>,
                            name.value as String,
                            stats.value as GroupStats,
                            searchState as Group,
                            groupState as UserRole,
                            onRefresh,
                            null,
                            false,
                            isCompact,
                            composer,
                            2359296,
                            0,
                            1536,
                        )
                        // Closes content group, node, key-hash group, column group and the branch
                        // group, in reverse order of opening.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        // Wide layout: a row over the same white background; 34f is passed as
                        // first and third value and also enters the panel width.
                        composer.startReplaceableGroup(-84328876)
                        val backgroundModifier = androidx.compose.foundation.layout.c.f(
                            androidx.compose.foundation.a_2.c(modifier, Color.White, shape), 1.0f,
                        )
                        val horizontal = 34f
                        val rowModifier = androidx.compose.foundation.layout.a_2.o(
                            backgroundModifier, horizontal, 36f, horizontal, 24f,
                        )
                        composer.startReplaceableGroup(693286680)
                        // Row measure policy with Arrangement.Start and Top alignment.
                        val policy = n0.a0_2.a(Arrangement.Start, Alignment.Top, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val key = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val constructor = ComposeUiNode.Constructor
                        val content = materializerOf(rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != key) {
                            composer.updateRememberedValue(key)
                            composer.apply(key, setKeyHash)
                        }
                        (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // All state values are read and cast before the panel call; a state
                        // holding another type throws ClassCastException here.
                        val type: StatIntervalOption = (settings.value as CommunitySettings).type
                        val labelValue = label.value as String
                        val rangeValue = range.value as Pair<*, *>
                        val nameValue = name.value as String
                        val statsValue = stats.value as GroupStats
                        // Three panels share the width left after the paddings
                        val panelModifier = androidx.compose.foundation.layout.c.u(modifier, (maxWidth - 2 * horizontal) / 3)
                        // The panel modifier comes from the width: a width of 1200 gives (1200 −
                        // 2·34) / 3 ≈ 377.3, and the 900 threshold gives about 277.3.
                        GroupStatsComposables.groupStatsPanel(
                            type,
                            labelValue,
                            model,
                            rangeValue,
                            nameValue,
                            statsValue,
                            searchState as Group,
                            groupState as UserRole,
                            onRefresh,
                            panelModifier,
                            true,
                            isCompact,
                            composer,
                            2359296,
                            6,
                            0,
                        )
                        // Closes content group, node, key-hash group, row group and branch group,
                        // mirroring the opens.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                }
                // Unit is returned for both the skipped and the emitted case.
                return Unit
            }
        }
    }
}

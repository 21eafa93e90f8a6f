/*
 * Renders one of several Compose UI bodies, chosen by the integer id, from four untyped captured
 * values. Those values mean something different in each body. invoke casts the composer and change
 * flags and then runs the body for id. Each body either skips to its group end, when the change
 * flags and the composer allow it, or emits its layout. Every startReplaceableGroup and node start
 * must be closed in reverse order before the body returns. Callbacks and drawers are cached in
 * composer slots through rememberedValue, so recompositions reuse them until their inputs change.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Colors
import groups.Graph
import app.callbacks.StateCallbacks
import app.charts.ChartMode
import app.components.LoadingIndicator
import app.devices.DeviceRows
import app.library3.IsbnScanAnalyzer
import app.library3.ScanDetected
import app.lists.ListSections
import app.reader.ReaderBookmarks
import app.reader.ui.ReaderSettingsScreen
import app.scanner.ScanResultViews
import app.ui.components.ClockFaceCanvas
import app.scanner.ui.ScannerIcons
import app.scanner.ui.ScannerLayers
import app.sheets.SheetContent
import app.stats.StatsLists
import app.theme.AppColors
import app.theme.Dimens
import app.toggles.ToggleCallbacks
import app.viewmodel.ScanResult
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.DeviceType
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.core.models.StatsPeriod
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import y0.U0_2
import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import T0.a
import T0.b
import T0.d
import T0.g
import T0.h
import androidx.compose.foundation.layout.a
import n0.a
import n0.b
import p1.b
import app.animation2.a
import app.animation2.b
import y0.g
import y0.h
import app.library3.state
import app.library3.period
import com.dorbelia.library.R
import androidx.compose.material.BottomSheetScaffoldState

/**
 * Composable bodies sharing one class; [id] selects which body runs and the
 * four captured values are read according to it.
 */
class ReaderSettingsContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val id: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the values for id 5 in the order the branch reads them: onSettingsChange in first,
     * settings in second, bookmarks in third and state in fourth. Reordering them here would make
     * the casts in that branch fail at runtime.
     */
    constructor(
        state: MutableState<Any?>,
        settings: ReaderSettingsV2,
        bookmarks: ReaderBookmarks,
        onSettingsChange: Function1<*, *>
    ) : this(onSettingsChange, settings, bookmarks, state, 5)

    /**
     * Stores the values for id 3: onResult in first, title in second, scope in third and
     * sheetState in fourth, matching the casts in that branch.
     */
    constructor(
        title: String,
        onResult: Function1<*, *>,
        scope: CoroutineScope,
        sheetState: BottomSheetScaffoldState
    ) : this(onResult, title, scope, sheetState, 3)

    /**
     * Every branch returns Unit. Only the id 2 branch reads receiver, which it expects to be a
     * BoxWithConstraintsScope. Every other branch ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Ids 0, 1, 2, 3 and 5 have their own bodies. Any other id, including 4 and negative
        // values, falls through to the else branch.
        when (id) {
            // Emits a column that holds a title text and a single Android device row.
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the masked change flags equal 16 and composer.skipping
                // allows skipping. Any other flag combination runs the full body.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fullWidth = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    val dimensions = Dimens.DEFAULT
                    val padded = androidx.compose.foundation.layout.a_2.n(fullWidth, 0.0f, dimensions.verticalPadding, 1)
                    // This group, the one opened two lines below and the one opened after the
                    // materializer are closed at the end in reverse order, with endNode between
                    // them. Dropping or reordering an end call corrupts the composer's group
                    // stack.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippable = materializerOf(padded)
                    composer.startReusableNode()
                    // On the first composition a new layout node is created from the factory. On
                    // later compositions the existing node at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs. With an unchanged key, no apply is queued.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setCompositeKey)
                    }
                    (skippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val titleModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, dimensions.bottomPadding, 7)
                    val title = X8.r_2.I(R.string.reader_settings_display, composer)
                    val fontSize = S6.o_2.I(20)
                    t3_2.b(title, titleModifier, composer.consume(y0.g0_2.a).g(), fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3120, 0, 131056)
                    val type = DeviceType.Android
                    // fourth must be a MutableState holding a Boolean; a null or non-Boolean value
                    // fails this cast.
                    val stateValue = (fourth as MutableState<Any?>).value as Boolean
                    // isActive compares the active device with second. If devicesData is null, the
                    // left side is null, so isActive is true only when second is also null. Third
                    // is passed as the device row's label argument.
                    val devicesData = first as DevicesData?
                    val isActive = devicesData?.activeDevice == second as String?
                    DeviceRows.deviceRow(third as String?, type, true, isActive, stateValue, false, null, null, false, composer, 100663728, 224)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            // Shows a stats list. The period is read from the wrapper's period state on each
            // non-skipped composition, so a new period value triggers a redraw with it.
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val period = (fourth as ObservableStateWrapper).period.value as StatsPeriod
                    val mode = ChartMode.DEFAULT
                    StatsLists.statsList(first as List<*>, period, second as LazyListState, third as Graph, mode, null, false, false, false, composer,
                        102260808, 160)
                }
                return Unit
            }
            // Draws a scanner overlay inside a BoxWithConstraints scope: a result card, a loading
            // background, a drawn layer, a conditional spinner and a close button.
            2 -> {
                val boxScope = receiver as BoxWithConstraintsScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // The low bits (mask 0xe) describe the receiver. If the caller left them as 0,
                // composer.changed(boxScope) fills them with 4 when the scope changed and 2 when
                // it did not.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(boxScope)) 4 else 2)
                }
                // For example, incoming flags of 16 with an unchanged scope become 18. Then 18 and
                // 0x5b equals 18, so the body skips if the composer is skipping. A changed scope
                // gives 20, which never skips.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-631825743)
                    // first may be null. detected is true only for a non-null scanner whose state
                    // value equals ScanDetected.INSTANCE. A null scanner yields null, which is not
                    // equal.
                    val scanner = first as IsbnScanAnalyzer?
                    val detected = scanner?.let { it.state.value } == ScanDetected.INSTANCE
                    val topStart = Alignment.TopStart
                    val modifier = Modifier
                    val boxScopeInstance = androidx.compose.foundation.layout.b_2.a
                    if (detected) {
                        // The result card appears only when detection holds and second is a
                        // non-null ScanResult. Otherwise this group stays empty.
                        val result = second as ScanResult?
                        if (result != null) {
                            ScanResultViews.scanResultCard(boxScopeInstance.a(androidx.compose.foundation.layout.c.d(modifier, 1.0f), topStart), result, composer, 64)
                        }
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-631814719)
                    // The loading background is emitted only while no scanner is present. Its own
                    // group keeps later slots aligned whether or not it is emitted.
                    if (scanner == null) {
                        n0.p_2.a(androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c.d(modifier, 1.0f),
                            AppColors.loadingBackground, RectangleShape), composer, 6)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-631806799)
                    composer.consume(LocalDensity) as Density
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(androidx.compose.foundation.layout.c.d(modifier, 1.0f),
                        ScannerLayers.GRAPHICS_LAYER)
                    composer.startReplaceableGroup(-470438795)
                    val visible = fourth as MutableState<Any?>
                    // The drawer is rebuilt when the receiver flags read 4 (the scope changed) or
                    // when a different visible state object is passed. Otherwise the cached
                    // instance is reused.
                    val invalid = ((changed and 0xe) == 4) or composer.changed(visible)
                    var drawer = composer.rememberedValue()
                    // The Composer.Empty sentinel marks an empty slot. The drawer is built on the first
                    // composition, then stored with g0.
                    if (invalid || drawer == Composer.Empty) {
                        drawer = ClockFaceCanvas(boxScope, visible, 0)
                        composer.updateRememberedValue(drawer)
                    }
                    // The cached value is used as the draw callback for the full-size layer
                    // modifier built above.
                    val onDraw = drawer as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    com.bumptech.glide.d_2.j(layerModifier, onDraw, composer, 6)
                    // The indicator block runs only when this call, which receives the composer, a
                    // group key and visible, returns true.
                    if (com.google.android.gms.internal.mlkit_vision_barcode.b_2.t(composer, false, -631778728,
                            visible) as Boolean) {
                        // The vertical offset is boxScope.a() * 0.33f + 73. For example, a value
                        // of 300 from boxScope.a() gives 99 + 73 = 172.
                        val indicatorModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c.f(modifier,
                            1.0f), 0.0f, boxScope.a() * 0.33f + 95 - 22, 1)
                        composer.startReplaceableGroup(733328855)
                        val measurePolicy = n0.p_2.c(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKey = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val skippable = materializerOf(indicatorModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKey) {
                            composer.updateRememberedValue(compositeKey)
                            composer.apply(compositeKey, setCompositeKey)
                        }
                        (skippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val centered = boxScopeInstance.a(modifier, Alignment.Center)
                        // The spinner gets the centered modifier, so it sits in the middle of the
                        // offset row.
                        LoadingIndicator.spinner(0.0f, 0.0f, 0, 10, composer.consume(y0.g0_2.a).h(), composer, centered)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    // Closes the group still open around the drawer and indicator section, so the
                    // close button below sits outside it.
                    composer.endReplaceableGroup()
                    val closeModifier = androidx.compose.foundation.layout.a_2.p(boxScopeInstance.a(modifier, Alignment.TopEnd), 0.0f, 40.0f, 20.0f, 0.0f, 9)
                    val icon = ScannerIcons.iconContent
                    // third must be a Function0<Unit>. It goes to U0_2.a along with the top-end
                    // modifier and the scanner icon content.
                    U0_2.a(third as Function0<Unit>, closeModifier, false, null, icon, composer, 24576, 12)
                }
                return Unit
            }
            // Shows sheet content. A new SheetActions is built from the scope and sheet state on
            // every non-skipped composition, because it is not cached.
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // third must be the CoroutineScope and fourth the BottomSheetScaffoldState, as
                    // the id 3 constructor stores them.
                    val actions = SheetActions(20, third as CoroutineScope, fourth as BottomSheetScaffoldState)
                    SheetContent.content(second as String?, first as Function1<Any?, Unit>, actions, composer, 0)
                }
                return Unit
            }
            // Shows the TTS speed section with a cached click callback bound to the state in
            // fourth.
            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1580493198)
                    val state = fourth as MutableState<Any?>
                    // The callback is rebuilt when a different state object is passed or the slot
                    // is still empty. Otherwise ttsSpeedSection receives the same instance across
                    // recompositions.
                    val invalid = composer.changed(state)
                    var callback = composer.rememberedValue()
                    if (invalid || callback == Composer.Empty) {
                        callback = StateCallbacks(22, state)
                        composer.updateRememberedValue(callback)
                    }
                    val onClick = callback as Function0<Unit>
                    composer.endReplaceableGroup()
                    val bookmarks = third as ReaderBookmarks
                    // first is the settings-change function and second the ReaderSettingsV2, as
                    // the id 5 constructor stores them.
                    ReaderSettingsScreen.ttsSpeedSection(first as Function1<Any?, Unit>, second as ReaderSettingsV2, onClick, bookmarks, composer, 4160)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // third must be a State whose value is a List. It is read on each non-skipped
                    // composition.
                    val items = (third as State<Any?>).value as List<*>
                    composer.startReplaceableGroup(-951850125)
                    var cached = composer.rememberedValue()
                    val empty = Composer.Empty
                    val toggleState = fourth as MutableState<Any?>
                    // This callback is built only when the slot is empty. Later compositions reuse
                    // it whatever state fourth holds.
                    if (cached == empty) {
                        cached = ToggleCallbacks(7, toggleState)
                        composer.updateRememberedValue(cached)
                    }
                    val onToggle = cached as Function0<Unit>
                    composer.endReplaceableGroup()
                    // toggled is read from the same state the cached callback was built with on
                    // first composition.
                    val toggled = toggleState.value as Boolean
                    val onSelect = second as Function1<Any?, Unit>
                    ListSections.section(first as LazyListState, items, onToggle, onSelect, toggled, composer, 448)
                }
                return Unit
            }
        }
    }
}

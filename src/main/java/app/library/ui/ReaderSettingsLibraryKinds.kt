/*
 * Packs four untyped arguments and a kind number into one three-argument function object whose
 * invoke switches on id. Kind 4 shows one item of an animated content transition, kind 6 builds a
 * layout from a remembered item factory, layout state and measure policy, and kind 7 returns a
 * Modifier that may draw a cursor. Every other id wraps content in a box whose scale and alpha
 * animate. Each body casts the receiver, composer and changed arguments itself. Its remembered
 * slots line up only because the same start and end group pairs run in the same order on every
 * composition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.TweenSpec
import app.callbacks.StateCallbacks
import app.charts.ChartMode
import app.components.LoadingIndicator
import app.devices.DeviceRows
import app.library3.IsbnScanAnalyzer
import app.library3.ScanDetected
import app.library3.ScanState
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
import app.theme.Dimens as Dimensions
import app.toggles.ToggleCallbacks
import app.viewmodel.ScanResult
import com.dorbelia.core.models.DeviceType
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.core.models.StatsPeriod
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.animation2.u2_2
import app.animation2.w2_2
import app.animation2.x2_2
import app.animation2.y2_2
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
import T0.h
import androidx.compose.foundation.layout.a
import n0.a
import n0.b
import o0.a
import o0.g
import o0.h
import p1.a
import p1.b
import p1.g
import util.delegate.a
import util.delegate.b
import app.animation2.a
import app.animation2.b
import y0.g
import y0.h

/**
 * The library-internal bodies R8 merged into ReaderSettingsContent (AnimatedContent item, LazyLayout,
 * text-field cursor, the snackbar fade), moved here so the app's own bodies stand apart; this file stays
 * out of the build.
 */
class ReaderSettingsLibraryKinds(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val id: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The receiver, composer and changed value all arrive as Any?, and each branch casts them to
     * the types it needs, so a receiver of the wrong type for the chosen id fails with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            4 -> {
                val visibilityScope = receiver as h0.p_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the caller left the 0xe bits at zero they are filled from
                // composer.changed(visibilityScope), 4 if it changed and 2 if not. Example:
                // changed = 18 keeps its bits (18 and 0xe = 2), and 18 and 0x5b = 18, so a
                // skipping composer skips the body; changed = 0 with an unchanged scope becomes 2,
                // and 2 and 0x5b = 2, so the body runs.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(visibilityScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val items = third as L0.u_2
                    val key = second
                    val transition = first as h0.l_2
                    // Keyed on visibilityScope, so the setup built by A5.s0_2 from items, key and
                    // transition runs again only when the scope instance changes, and its result
                    // is disposed then or when the item leaves composition.
                    val visibilityEffect: @Composable () -> Unit = { DisposableEffect(visibilityScope, A5.s0_2(items, key, transition, 28) as DisposableEffectScope.() -> DisposableEffectResult) }
                    (visibilityEffect as (Composer, Int) -> Unit)(composer, 0)
                    // Runs on every recomposition of the item and overwrites the entry under key
                    // in transition.d with field a of the scope, read after casting it to h0.q_2.
                    transition.d.put(key, (visibilityScope as h0.q_2).a)
                    // The AnimatedContentScope is created only when the slot still holds
                    // Composer.Empty, that is on the item's first composition, and the same
                    // instance is passed to the content afterwards.
                    composer.startReplaceableGroup(-492369756)
                    var cached = composer.rememberedValue()
                    if (cached == Composer.Empty) {
                        cached = AnimatedContentScope()
                        composer.updateRememberedValue(cached)
                    }
                    composer.endReplaceableGroup()
                    val contentScope = cached as AnimatedContentScope
                    (fourth as ComposableLambda).invoke(contentScope, key, composer, 0)
                }
                return Unit
            }
            6 -> {
                // Kind 6 reads no changed bits and never skips, so its whole body runs on every
                // invocation.
                val stateHolder = receiver as K0.c
                val composer = composerArg as Composer
                composer.startReplaceableGroup(-492369756)
                var cachedFactory = composer.rememberedValue()
                val empty = Composer.Empty
                // The factory is built once from the state holder and a StateCallbacks that wraps
                // the fourth argument's state. Because this slot is never replaced, a different
                // fourth passed later is not picked up.
                if (cachedFactory == empty) {
                    cachedFactory = app.home.compose.A_2(stateHolder, StateCallbacks(24, fourth as MutableState<Any?>))
                    composer.updateRememberedValue(cachedFactory)
                }
                composer.endReplaceableGroup()
                val itemFactory = cachedFactory as app.home.compose.A_2
                composer.startReplaceableGroup(-492369756)
                var cachedLayoutState = composer.rememberedValue()
                // The layout state is derived from the remembered factory through d4.b0_2 and is
                // likewise kept for the life of this slot.
                if (cachedLayoutState == empty) {
                    cachedLayoutState = util.delegate.Z_2(d4.b0_2(itemFactory))
                    composer.updateRememberedValue(cachedLayoutState)
                }
                composer.endReplaceableGroup()
                val layoutState = cachedLayoutState as util.delegate.Z_2
                // This group opens and closes whether or not first is null, so the slots after it
                // line up the same way in both cases; Y6.l_2.f runs only for a non-null prefetch
                // state.
                composer.startReplaceableGroup(-1523807258)
                val prefetchState = first as app.reader.L_2?
                if (prefetchState != null) {
                    Y6.l_2.f(prefetchState, itemFactory, layoutState, composer, 576)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(511388516)
                val factoryChanged = composer.changed(itemFactory)
                val measure = third as Function2<Any?, Any?, Any?>
                // Kotlin's or evaluates both sides, so composer.changed is called for the factory
                // and for the measure function on every pass, which keeps the number of slots read
                // constant; the E_2 measure policy is rebuilt when either reports a change.
                val invalid = factoryChanged or composer.changed(measure)
                var cachedMeasure = composer.rememberedValue()
                if (invalid || cachedMeasure == empty) {
                    cachedMeasure = app.home.compose.E_2(0, itemFactory, measure)
                    composer.updateRememberedValue(cachedMeasure)
                }
                composer.endReplaceableGroup()
                val measurePolicy = cachedMeasure as Function2<Any?, Any?, Any?>
                // second is the Modifier of the layout; 8 goes to W_2.d as its changed flags.
                util.delegate.W_2.d(layoutState, second as Modifier, measurePolicy, composer, 8)
                return Unit
            }
            // Kind 7 returns a Modifier instead of Unit, extending the receiver when a cursor is
            // needed.
            7 -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                var cached = composer.rememberedValue()
                if (cached == Composer.Empty) {
                    // The alpha holder starts at 1.0f, is remembered once, and is handed both to
                    // the v0.Z_2 coroutine and to the G1.h_2 draw step below.
                    cached = i0.e_2.a(1.0f)
                    composer.updateRememberedValue(cached)
                }
                composer.endReplaceableGroup()
                val alpha = cached as i0.d_2
                val brush = first as T0.o_2
                // visible is 0 only for a solid brush whose colour equals Color.Unspecified. In that case
                // no cursor is drawn.
                val visible = if (brush is SolidColor && brush.a == Color.Unspecified) 0 else 1
                val textFieldState = second as v0.n0_2
                val result: Modifier
                // All three checks must pass: textFieldState.b(), p1.z_2.b on the selection, and a
                // visible brush. If any fails, the result is the empty Modifier companion, not the
                // receiver, so the receiver's own elements are not carried into the result.
                if (textFieldState.b()) {
                    val value = third as v1.v_2
                    val selection = value.b
                    if (p1.z_2.b(selection) && visible != 0) {
                        val range = p1.z_2(selection)
                        val blink = v0.Z_2(alpha, null)
                        // Keyed on value.a and the selection range, so the v0.Z_2 coroutine is
                        // cancelled and restarted whenever either changes.
                        val cursorEffect: @Composable () -> Unit = { LaunchedEffect(value.a, range, blink as suspend CoroutineScope.() -> Unit) }
                        (cursorEffect as (Composer, Int) -> Unit)(composer, 0)
                        // The receiver is extended through androidx.compose.ui.draw.a_2.c with a
                        // G1.h_2 built from the alpha holder, fourth cast to v1.p_2, the value,
                        // the field state and the brush.
                        result = androidx.compose.ui.draw.a_2.c(modifier,
                            G1.h_2(alpha, fourth as v1.p_2, value, textFieldState, first as T0.o_2, 17))
                    } else {
                        result = Modifier
                    }
                } else {
                    result = Modifier
                }
                composer.endReplaceableGroup()
                return result
            }
            else -> {
                // Every id other than 4, 6 and 7 lands here; the receiver is the content placed
                // inside the animated box.
                val content = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // If the caller left the 0xe bits at zero they become 4 when content is a
                // different instance from last time (changedInstance) and 2 otherwise.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changedInstance(content)) 4 else 2)
                }
                // Example: changed = 18 gives 18 and 0x5b = 18, so a skipping composer jumps to
                // the group end; changed = 2 gives 2, so the body runs.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val target = second as y2_2?
                    val current = first as y2_2?
                    val isCurrent = current == target
                    val duration: Int
                    // A current box animates over 150 ms, any other over 75 ms.
                    if (isCurrent) {
                        duration = 150
                    } else {
                        duration = 75
                    }
                    val delay: Int
                    // For a current box, delay depends on how many entries of third are non-null:
                    // [a, null] leaves one, so delay is 0; [a, b] leaves two, and an empty list
                    // leaves none, both giving 75. A box that is not current never waits.
                    if (isCurrent) {
                        val entries = third as ArrayList<*>
                        val present = ArrayList<Any>(entries.size)
                        val size = entries.size
                        for (index in 0 until size) {
                            val entry = entries[index]
                            if (entry != null) {
                                present.add(entry)
                            }
                        }
                        if (present.size != 1) {
                            delay = 75
                        } else {
                            delay = 0
                        }
                    } else {
                        delay = 0
                    }
                    val easing = app.ui.actions.B_2.d
                    // Alpha uses easing B_2.d, while the scale spec below uses B_2.a with the same
                    // duration and delay.
                    val alphaSpec = TweenSpec<Any?>(duration, delay, easing)
                    val onFinished = y0.j1(1, current, fourth as app.animation2.S0_2)
                    composer.startReplaceableGroup(1016418159)
                    composer.startReplaceableGroup(-492369756)
                    var cachedAlpha = composer.rememberedValue()
                    val empty = Composer.Empty
                    val full = 1.0f
                    // Remembered once, so isCurrent sets the start only on first composition: a
                    // current box starts at 0.0f, any other at 1.0f. Later flips of isCurrent only
                    // change the effect key below.
                    if (cachedAlpha == empty) {
                        cachedAlpha = i0.e_2.a(if (!isCurrent) 1.0f else 0.0f)
                        composer.updateRememberedValue(cachedAlpha)
                    }
                    composer.endReplaceableGroup()
                    val alphaAnimatable = cachedAlpha as i0.d_2
                    // Keyed on isCurrent, so the w2_2 coroutine, given the animatable, the flag,
                    // the spec and onFinished, restarts each time isCurrent flips; a flip during a
                    // run cancels that run.
                    val alphaEffect: @Composable () -> Unit = { LaunchedEffect(isCurrent, w2_2(alphaAnimatable, isCurrent, alphaSpec, onFinished, null) as suspend CoroutineScope.() -> Unit) }
                    (alphaEffect as (Composer, Int) -> Unit)(composer, 0)
                    val alphaState = alphaAnimatable.c
                    composer.endReplaceableGroup()
                    val linear = app.ui.actions.B_2.a
                    val scaleSpec = TweenSpec<Any?>(duration, delay, linear)
                    composer.startReplaceableGroup(2003504988)
                    composer.startReplaceableGroup(-492369756)
                    var cachedScale = composer.rememberedValue()
                    if (cachedScale == empty) {
                        // Scale likewise starts at 0.8f for a current box and at 1.0f otherwise,
                        // fixed at first composition.
                        cachedScale = i0.e_2.a(if (isCurrent) 0.8f else full)
                        composer.updateRememberedValue(cachedScale)
                    }
                    composer.endReplaceableGroup()
                    val scaleAnimatable = cachedScale as i0.d_2
                    val scaleEffect: @Composable () -> Unit = { LaunchedEffect(isCurrent, x2_2(scaleAnimatable, isCurrent, scaleSpec, null) as suspend CoroutineScope.() -> Unit) }
                    (scaleEffect as (Composer, Int) -> Unit)(composer, 0)
                    val scaleState = scaleAnimatable.c
                    composer.endReplaceableGroup()
                    // The current scale value is passed twice and the alpha value once to a_2.b;
                    // both are read through .b.value on each run of this body, then n1.k.a wraps
                    // the result with a u2_2 built from current.
                    val layerModifier = n1.k.a(androidx.compose.ui.graphics.a_2.b(Modifier,
                        (scaleState.b.value as Number).toFloat(), (scaleState.b.value as Number).toFloat(),
                        (alphaState.b.value as Number).toFloat(), 0.0f, null, false, 131064), false,
                        u2_2(current, 0))
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippable = materializerOf(layerModifier)
                    // Emits one layout node: a new node is created only while the composer is
                    // inserting, otherwise the existing one is reused. Updater.set applies the
                    // measure policy and composition locals only when they differ from what is
                    // stored.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied on insertion or when it differs from the
                    // value remembered in this slot.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setCompositeKey)
                    }
                    (skippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Only the 0xe bits, which describe content itself, are passed on to it.
                    content.invoke(composer, changed and 0xe)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
        }
    }
}

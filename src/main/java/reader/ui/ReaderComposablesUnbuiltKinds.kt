/*
 * Defines one two-argument lambda class that runs a different body for each value of its `kind`
 * field, reading its inputs from the three captured fields receiver, state and cb and casting them
 * on every call. Most kinds are composable bodies that take a Composer and a changed mask. They
 * either skip, or emit nested columns, rows and boxes for screens such as reading-aid settings, a
 * bookmark list, a password reset panel and a stats period selector. Each emitted layout follows
 * one fixed order: open groups, create or reuse a node, write its policy, locals and key hash,
 * apply the modifier, emit the children, then close everything in reverse. Callbacks built during
 * composition are remembered in slots and rebuilt only when the inputs they are keyed on change,
 * while kinds 17, 19 and 25 are plain functions that measure grid cells, forward stats values and
 * compute an anchor offset.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package reader.ui

import A5.E_2
import C5.z_2
import O5.A0_2
import T5.U_2
import V5.E0_2
import V5.y_2
import W.e_2
import Z5.K2_2
import Z5.N0_2
import Z5.Y0_2
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.X_2
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import app.main.Z_2
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.library.login.LoginFragment
import com.dorbelia.library.search.SearchFragment
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import androidx.compose.foundation.ScrollState
import java.util.Arrays
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import n0.a0_2
import n0.t_2
import app.reader.ui.M0_2
import app.reader.ui.Q1_2
import app.reader.ui.W1_2
import app.reader.ui.ReaderSettingsModeUpdater as j1
import app.reader.ui.k1_2
import app.reader.ui.l1_2
import app.reader.ui.q1_2
import p0.w_2
import s9.m0_2
import v0.M_2
import app.groups.q_2
import app.animation2.B1_2
import androidx.compose.material.FixedThreshold
import androidx.compose.material.Typography
import y0.U0_2
import y0.g0_2
import y0.t3_2
import y0.u0_2
import y0.v3_2
import app.animation2.V0_2
import app.animation2.e1_2
import app.animation2.g_2
import app.animation2.l0_2
import app.animation2.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.produceState
import androidx.compose.runtime.ProduceStateScope
import app.reader.d0
import C1.T
import C1.a
import C1.d0
import C1.h
import S0.a
import y0.b
import y0.e
import y0.f
import y0.g
import y0.h
import y0.i
import y0.k
import n0.a
import n0.c as n0c
import p0.a
import app.animation2.a
import settle.a
import T0.a
import T0.d
import T0.b
import settle.V0
import settle.e0
import com.dorbelia.library.R
import app.ui.loans.NavActionLambda
import app.ui.rx.BoundFunctionReference
import app.downloads.Result
import app.groups.GroupOverviewViewModel
import app.reader.ui.BookClickLambda
import app.library3.ObservableStateWrapper

/**
 * The kinds of ReaderComposables that nothing in the tree constructs (only kind 15, the
 * text-to-speech speed menu, is built: it stays in ReaderComposables.kt), moved out of it:
 * reading-aid settings, bookmark list, avatar preview, stats, and Compose/Material internals
 * (kinds 22 to 25). This file stays out of the build.
 */
// One lambda class shared by several composable bodies and callbacks; `kind` selects the body.
@Suppress("UNCHECKED_CAST")
class ReaderComposablesUnbuiltKinds(
    @JvmField val receiver: Any?,
    @JvmField val state: Any?,
    @JvmField val cb: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the same four values as the primary constructor in a different order, so both argument
     * orders build the same instance.
     */
    constructor(state: Any?, cb: Any?, receiver: String?, kind: Int) : this(receiver, state, cb, kind)

    /**
     * Kind 13 body. It builds an outer column holding a divider and two switch rows, for line
     * spacing and auto mode, followed by a nested column. That column has a header row with the
     * text size label and current value, then a row with the slider between decrease and increase
     * icons. receiver must be the ReaderSettingsV2, state the settings callback, and cb the
     * MutableState holding the slider value.
     */
    private fun readingAidSettings(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // Skip rule used by every composable body here: if the changed mask says no parameter
        // changed (bits 0xb equal 2) and the composer allows skipping, the body is skipped and its
        // previous output is kept.
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each group opened with V must be closed by a matching r(false) or h0.c.u call before
            // returning; an unbalanced count corrupts the composition slot table.
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val verticalTop = Arrangement.Top
            val alignStart = Alignment.Start
            // The column's measure policy is built from Top arrangement and Start alignment; the
            // same verticalTop and alignStart values are reused later for the nested slider
            // column, so both columns stack their children the same way.
            val columnPolicy = t_2.a(verticalTop, alignStart, composer)
            composer.startReplaceableGroup(-1323940314)
            // Hash and locals are captured before the node is started, so they reflect this
            // column's position and the locals in scope there; every row and column below repeats
            // this same capture for its own node.
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // factory is read once and reused for every node in this panel, including all rows and
            // the nested column.
            val factory = ComposeUiNode.Constructor
            // Captured before the node is emitted, so the modifier is applied when the column's
            // content group is started below.
            val columnContent = materializerOf(modifier)
            composer.startReusableNode()
            // While inserting, a new layout node is created from the factory; on recomposition the
            // existing node is reused through j0.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy and locals are written on every pass; A0.r_2.T only updates the node
            // when the value differs.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The composite hash is written only for a new node or when it changed since the last
            // pass, keeping state restoration keyed to this position.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // The column's children start inside this group; it, the node and the two groups
            // opened above are closed last, at the very end of the method, in reverse order of
            // opening.
            composer.startReplaceableGroup(2058660585)
            // dividerColor and rowPadding are read once and shared: rowPadding goes to the divider
            // and to each of the four rows built below, so changing it moves all of them together.
            val dividerColor = Y5.d_2.c
            val rowPadding = q1_2.b
            // The divider is the column's first child, so it sits above both switch rows and the
            // whole slider block.
            u0_2.e(0f, 0f, 54, 12, dividerColor, composer,
                androidx.compose.foundation.layout.a_2.n(modifier, 0f, rowPadding, 1))
            val linesRowModifier = androidx.compose.foundation.layout.a_2.n(c.f(modifier, 1f), 0f, rowPadding, 1)
            val centerVertically = Alignment.CenterVertically
            // Opens the first row. Like every row here, it repeats the column's sequence with its
            // own policy, hash and locals, and its four openings are closed again right after its
            // switch.
            composer.startReplaceableGroup(693286680)
            val horizontalStart = Arrangement.Start
            // Row children are placed from the start and centred vertically, so the label and the
            // switch line up on their middles.
            val linesRowPolicy = a0_2.a(horizontalStart, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val linesRowHash = composer.compoundKeyHash
            val linesRowLocals = composer.currentCompositionLocalMap
            val linesRowContent = materializerOf(linesRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(linesRowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(linesRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != linesRowHash) {
                composer.updateRememberedValue(linesRowHash)
                composer.apply(linesRowHash, setHash)
            }
            (linesRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // This row scope value is taken inside the first row but also used by the auto row,
            // the header row and the slider row.
            val rowScope = RowScope.a
            // Label text, style and colour are looked up through the composer on each pass; the
            // auto and header rows repeat the same three lookups with their own strings.
            val linesLabel = X8.r_2.I(R.string.line_spacing, composer)
            val linesStyle = u0_2.F(composer).h
            val linesColor = u0_2.A(composer).g()
            // dimens is read once; its b value goes into the label modifier of all three labelled
            // rows.
            val dimens = Y5.h_2.a
            t3_2.b(linesLabel, rowScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0f, 0f, dimens.b, 0f, 11), 1f, true), linesColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linesStyle, composer, 0, 0, 65528)
            // One settings callback and one settings object serve both switches and the slider, so
            // every control in this panel reports changes through the same path.
            val onSettingsChange = state as (Any?) -> Unit
            val settings = receiver as ReaderSettingsV2
            // The switch reads as on only when readingAidLines is exactly 3; any other count shows
            // it off.
            a.a_2.a(j1(settings, onSettingsChange), settings.readingAidLines == 3, true, composer, 384, 0)
            // Closes the lines row together with its node and groups, before the spacer and the
            // next row are emitted.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The 8f gap is passed to both spacers: one between the two switch rows, and one
            // between the auto row and the slider column.
            val gap = 8f
            sd.a_2.i(composer, c.h(modifier, gap))
            val autoRowModifier = androidx.compose.foundation.layout.a_2.n(c.f(modifier, 1f), 0f, rowPadding, 1)
            composer.startReplaceableGroup(693286680)
            val autoRowPolicy = a0_2.a(horizontalStart, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val autoRowHash = composer.compoundKeyHash
            val autoRowLocals = composer.currentCompositionLocalMap
            val autoRowContent = materializerOf(autoRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(autoRowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(autoRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != autoRowHash) {
                composer.updateRememberedValue(autoRowHash)
                composer.apply(autoRowHash, setHash)
            }
            (autoRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The auto row has the same structure as the lines row; only its string, its switch
            // value and its change handler differ.
            val autoLabel = X8.r_2.I(R.string.auto, composer)
            val autoStyle = u0_2.F(composer).h
            val autoColor = u0_2.A(composer).g()
            t3_2.b(autoLabel, rowScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0f, 0f, dimens.b, 0f, 11), 1f, true), autoColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, autoStyle, composer, 0, 0, 65528)
            // The switch shows isAutoReadingAidEnabled as it is. k1_2 is built fresh on each pass
            // from the current settings and callback, as j1 is for the first switch, so neither
            // handler holds an older settings object.
            a.a_2.a(k1_2(settings, onSettingsChange), settings.isAutoReadingAidEnabled, true, composer, 384, 0)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            sd.a_2.i(composer, c.h(modifier, gap))
            // The nested slider column opens here, inside the outer column; its four openings are
            // closed in the second block of four at the end, right after the slider row's own
            // closes.
            composer.startReplaceableGroup(-483455358)
            val sliderColumnPolicy = t_2.a(verticalTop, alignStart, composer)
            composer.startReplaceableGroup(-1323940314)
            val sliderColumnHash = composer.compoundKeyHash
            val sliderColumnLocals = composer.currentCompositionLocalMap
            val sliderColumnContent = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(sliderColumnPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(sliderColumnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != sliderColumnHash) {
                composer.updateRememberedValue(sliderColumnHash)
                composer.apply(sliderColumnHash, setHash)
            }
            (sliderColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val headerRowModifier = androidx.compose.foundation.layout.a_2.n(c.f(modifier, 1f), 0f, rowPadding, 1)
            composer.startReplaceableGroup(693286680)
            // Unlike the other rows, the header row aligns its children to the top rather than the
            // centre, so the label and the value text share a top edge.
            val headerRowPolicy = a0_2.a(horizontalStart, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val headerRowHash = composer.compoundKeyHash
            val headerRowLocals = composer.currentCompositionLocalMap
            val headerRowContent = materializerOf(headerRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerRowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(headerRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerRowHash) {
                composer.updateRememberedValue(headerRowHash)
                composer.apply(headerRowHash, setHash)
            }
            (headerRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val sliderLabel = X8.r_2.I(R.string.text_size, composer)
            val sliderLabelStyle = u0_2.F(composer).h
            val sliderLabelColor = u0_2.A(composer).g()
            t3_2.b(sliderLabel, rowScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0f, 0f, dimens.b, 0f, 11), 1f, true), sliderLabelColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sliderLabelStyle, composer, 0, 0, 65528)
            // cb is cast here as the slider's value holder; its value must be a Number, since both
            // the header text and the slider convert it with toFloat.
            val sliderState = cb as MutableState<Any?>
            // The number shown beside the label is built from the same state value the slider
            // uses, so both always agree.
            val sliderText = (sliderState.value as Number).toFloat().roundToInt().toString()
            val valueStyle = u0_2.F(composer).k
            // The value colour is read inside its own replaceable group, which opens and closes
            // around that single read.
            composer.startReplaceableGroup(-875622318)
            val valueColor = u0_2.A(composer).g()
            composer.endReplaceableGroup()
            // The value is shown rounded to the nearest whole number: a state value of 123.6 shows
            // as 124 and 123.4 as 123.
            t3_2.b(sliderText, modifier, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 48, 0, 65528)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val sliderRowModifier = androidx.compose.foundation.layout.a_2.n(c.f(modifier, 1f), 0f, rowPadding, 1)
            composer.startReplaceableGroup(693286680)
            val sliderRowPolicy = a0_2.a(horizontalStart, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val sliderRowHash = composer.compoundKeyHash
            val sliderRowLocals = composer.currentCompositionLocalMap
            val sliderRowContent = materializerOf(sliderRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(sliderRowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(sliderRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != sliderRowHash) {
                composer.updateRememberedValue(sliderRowHash)
                composer.apply(sliderRowHash, setHash)
            }
            (sliderRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // The slider row opens with the same steps as the others; its children are, in order,
            // the decrease icon, the slider and the increase icon.
            composer.startReplaceableGroup(2058660585)
            val decreaseIcon = e_2.y0(R.drawable.ic_decrease, composer)
            val decreaseTint = u0_2.A(composer).g()
            // iconSize 44f is passed for both icons; the decrease icon gets -12f and the increase
            // icon 12f in the same argument place, mirroring each other around the slider.
            val iconSize = 44f
            V0_2.a(decreaseIcon, null, androidx.compose.foundation.layout.a_2.j(c.q(modifier, iconSize), -12f, 0f, 2), decreaseTint, composer, 440, 0)
            // The slider's position reads the same state value as the header text, so a drag that
            // writes the state updates both on the next pass.
            val sliderValue = (sliderState.value as Number).toFloat()
            // The slider is limited to 50 through 350; values outside this range are clamped by
            // the slider itself.
            val sliderRange = Dc.d_2(50.0f, 350.0f)
            // The slider's modifier comes from the row scope with 0.7f and false, while the labels
            // use 1f and true.
            val sliderModifier = rowScope.a(modifier, 0.7f, false)
            composer.startReplaceableGroup(-875587897)
            // The value-change lambda is remembered and rebuilt only when the slider state object
            // changes, or on the first pass when the slot still holds the empty marker.
            val sliderStateChanged = composer.changed(sliderState)
            var valueChange = composer.rememberedValue()
            if (sliderStateChanged || valueChange == Composer.Empty) {
                valueChange = Z_2(24, sliderState)
                composer.updateRememberedValue(valueChange)
            }
            val onValueChange = valueChange as (Any?) -> Unit
            composer.endReplaceableGroup()
            // Dragging writes only to the local slider state; l1_2 receives the settings callback,
            // the settings and the state so the chosen value is pushed into settings when the
            // change finishes.
            r2_2.a(sliderValue, onValueChange, sliderModifier, true, sliderRange, 0, l1_2(onSettingsChange, settings, sliderState), null, null, composer, 3072, 416)
            // The increase icon mirrors the decrease icon, with the same size and tint lookup but
            // the increase drawable and the positive offset.
            val increaseIcon = e_2.y0(R.drawable.ic_increase, composer)
            val increaseTint = u0_2.A(composer).g()
            V0_2.a(increaseIcon, null, androidx.compose.foundation.layout.a_2.j(c.q(modifier, iconSize), 12f, 0f, 2), increaseTint, composer, 440, 0)
            // Three closes: the slider row, the slider column and the outer column, in that order.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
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
        // Every composable body returns Unit, whether it skipped or emitted its layout; invoke
        // passes this value straight back to its caller.
        return Unit
    }

    /**
     * Kind 16 body. It builds a column with one row per bookmark in receiver, and each row shows a
     * colour marker, the quoted selection, either the note or a filler line, and an arrow icon.
     * state is the loader handed to W1_2 for each bookmark's produced state, and cb is the
     * selection callback shared by the row and its arrow.
     */
    private fun bookmarkList(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val changedBits = (second as Number).toInt() and 0xb
        if (changedBits == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // fillWidth is built from the base modifier with 1f and is the modifier given to the
            // outer column.
            val fillWidth = c.f(modifier, 1f)
            composer.startReplaceableGroup(-483455358)
            val verticalTop = Arrangement.Top
            val alignStart = Alignment.Start
            val columnPolicy = t_2.a(verticalTop, alignStart, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val columnContent = materializerOf(fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // This group wraps the whole loop. Rows carry no key of their own, so each row is
            // matched to its slots by its position in the list.
            composer.startReplaceableGroup(-1625767775)
            // One row per bookmark, in list order; an empty list emits the column with no rows.
            for (bookmark in receiver as List<BookmarkV2>) {
                // A0.r_2.M keeps a per-bookmark state keyed on the bookmark, so the note read below
                // comes from that state rather than directly from the list item.
                var noteState: State<Any?>? = null
                // The bookmark is the produced state's initial value, and W1_2 receives the
                // bookmark, the loader in state and null. Until the producer writes a new value,
                // the row therefore shows the bookmark's own note.
                val noteStateCall: @Composable () -> Unit = { noteState = produceState(bookmark as Any?, W1_2(bookmark, state as (Any?, Any?) -> Any?, null) as suspend ProduceStateScope<Any?>.() -> Unit) }
                (noteStateCall as (Composer, Int) -> Unit)(composer, 0)
                // The composable lambda ran on the line above and assigned noteState, so the
                // non-null assertion depends on that order.
                val bookmarkState = noteState!!
                val rowWidth = c.f(modifier, 1f)
                // dimens.c_2 is the padding used for the row and the colour marker; dimens.b feeds
                // the filler line and dimens.a the arrow icon.
                val dimens = Y5.h_2.a
                val padding = dimens.c_2
                val onSelect: (Any?) -> Unit
                // cb is cast once and stored in onSelect through also, so the row itself (M0_2
                // with 1) and the arrow icon (M0_2 with 2) both report this bookmark to the same
                // callback.
                val rowModifier = androidx.compose.foundation.a_2.g(androidx.compose.foundation.layout.a_2.n(rowWidth, 0f, padding,
                    1), false, null, M0_2((cb as (Any?) -> Unit).also { onSelect = it }, bookmark, 1), 7)
                val centerVertically = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                val rowPolicy = a0_2.a(Arrangement.Start, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                // The row and its nested text column are both created from rowFactory, which is
                // read anew for each bookmark.
                val rowFactory = ComposeUiNode.Constructor
                val rowContent = materializerOf(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                val setRowHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash)
                    composer.apply(rowHash, setRowHash)
                }
                (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val rowScope = RowScope.a
                // A bookmark with no highlight colour is drawn with the Yellow marker.
                val highlightColor = bookmark.highlightColor
                    ?: BookmarkColor.Yellow
                val colorModifier = androidx.compose.foundation.layout.a_2.n(modifier, padding, 0f, 2)
                val colorWidth = 16f
                // Marker is 16 wide and 28 tall; the spacer below reuses the 16 width.
                com.bumptech.glide.d_2.g(highlightColor, c.r(colorModifier, colorWidth, 28f), true, composer, 432)
                // The text column takes the row-scope modifier with 1f and true, the same form the
                // reading-aid labels use, and is followed in the row by the arrow icon.
                val textColumnModifier = rowScope.a(modifier, 1f, true)
                composer.startReplaceableGroup(-483455358)
                val textColumnPolicy = t_2.a(Arrangement.Top, alignStart, composer)
                composer.startReplaceableGroup(-1323940314)
                val textColumnHash = composer.compoundKeyHash
                val textColumnLocals = composer.currentCompositionLocalMap
                val textColumnContent = materializerOf(textColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(textColumnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(textColumnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                    composer.updateRememberedValue(textColumnHash)
                    composer.apply(textColumnHash, setRowHash)
                }
                (textColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The selected text is wrapped in double quotes and shown over at most two lines.
                val quoted = "\"${bookmark.selectionText}\""
                val colorScheme = g0_2.a
                // Colours and typography are read through composer.consume each time they are
                // needed, so the quote, the note and the arrow all follow the current theme
                // values.
                val quoteColor = (composer.consume(colorScheme) as Colors).g()
                val typography = v3_2.b
                t3_2.b(quoted, null, quoteColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, (composer.consume(typography) as Typography).h5,
                    composer, 0, 3120, 55290)
                // The note comes from the produced state, whose value must be a BookmarkV2; a null
                // decryptedNote skips the note text entirely.
                val decryptedNote = (bookmarkState.value as BookmarkV2).decryptedNote
                // The note and the filler sit in two separate replaceable groups, so switching
                // between them changes only their own slots.
                composer.startReplaceableGroup(-322879391)
                // noteShown records whether the note branch ran, so the filler line below is drawn
                // exactly when the note text is not.
                val noteShown: Unit?
                if (decryptedNote == null) {
                    noteShown = null
                } else {
                    t3_2.b(decryptedNote, null, (composer.consume(colorScheme) as Colors).g(), 0L, null, null, null, 0L, null, null, 0L, 2,
                        false, 2, 0, null, (composer.consume(typography) as Typography).subtitle2, composer, 0, 3120, 55290)
                    noteShown = Unit
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-322880071)
                if (noteShown == null) {
                    // Without a note, a filler line is drawn, 16 tall and full width.
                    n0.p_2.a(G.c.R(c.f(androidx.compose.foundation.layout.a_2.n(c.h(modifier, colorWidth), dimens.b, 0f, 2), 1f),
                        null, 3), composer, 0)
                }
                // Closes the text column; the icon that follows sits in the row to its right.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val iconColor = (composer.consume(colorScheme) as Colors).g()
                // The arrow icon calls the same onSelect captured for the row, with selector 2
                // instead of 1, and uses dimens.a for its modifier.
                X8.r_2.b(androidx.compose.foundation.layout.a_2.n(modifier, dimens.a, 0f, 2), M0_2(onSelect, bookmark, 2), iconColor, false,
                    R.drawable.ic_arrow_right, false, composer, 6, 40)
                // These four closes end one row: its children group, its node and its two opening
                // groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // After the last row the loop group closes, then the column's children group, node and
            // two opening groups. With an empty list the loop body never runs and control comes
            // straight here.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }

    /**
     * Kind 17 measures grid cells. It takes the density and constraints, works out the width left
     * after horizontal content padding, asks the policy in state for cell sizes, and asks the
     * arrangement in cb for their offsets. receiver must hold PaddingValues, state a p0.c and cb
     * an Arrangement.Horizontal.
     */
    private fun lazyGridSlots(first: Any?, second: Any?): Any? {
        val density = first as Density
        val constraints = (second as Constraints).a
        // A grid cannot split an unbounded width into columns, so measuring inside a horizontally
        // scrolling parent fails here.
        if (Constraints.h(constraints) == Int.MAX_VALUE) {
            throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
        }
        // Layout direction is always left-to-right here, so start and end padding never swap.
        val direction = C1.l_2.Ltr
        val contentPadding = receiver as PaddingValues
        val startPadding = androidx.compose.foundation.layout.a_2.f(contentPadding, direction)
        // Both padding sides are read and added, so only their sum matters: sides of 16 and 8
        // leave the same availableWidth as 12 and 12.
        val horizontalPadding = androidx.compose.foundation.layout.a_2.e(contentPadding, direction) + startPadding
        // Width left for cells after subtracting start and end padding in pixels. Example: max
        // width 1080 px, padding 16 on each side at density 2.625 gives 84 px, leaving 996.
        val availableWidth = Constraints.h(constraints) - density.d0(horizontalPadding)
        // cb must be an Arrangement.Horizontal; its spacing is converted through the density in
        // the same way as the padding before it reaches the cell policy.
        val arrangement = cb as Arrangement.Horizontal
        val spacing = density.d0(arrangement.a())
        // Cell sizes come from the grid cell policy given the available width and the spacing
        // between cells in pixels.
        val sizes = lc.n.i1((state as p0.c).a(density, availableWidth, spacing))
        // positions starts all zero and is filled in place by the arrangement call; when the
        // policy returns no cells, both arrays are empty.
        val positions = IntArray(sizes.size)
        // Fills positions in place with each cell's offset; sizes and positions always have the
        // same length.
        arrangement.c(density, availableWidth, sizes, direction, positions)
        // Sizes come first and positions second in the returned w_2, and both describe the same
        // cells in the same order.
        return w_2(sizes, positions)
    }

    /**
     * Kind 18 draws an avatar preview from the Avatar held in cb's MutableState, passing receiver
     * and state through as nullable strings.
     */
    private fun avatarPreview(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading value here makes this body depend on cb's state, so a new avatar, or a null
            // one, is picked up on recomposition.
            val avatar = (cb as MutableState<Any?>).value as Avatar?
            val shape = RoundedCornerShape(50, 20, 20, 50)
            // The shape's integer arguments are corner percentages: 50 for the two start corners
            // and 20 for the two end corners.
            m0_2.d(avatar, 45, receiver as String?, state as String?, false, false, shape, false, false, composer, 56, 432)
        }
        return Unit
    }

    /**
     * Kind 19 is not composable. It forwards its two arguments, a q_2 and a w5.p_2, to the
     * four-argument function in receiver, together with the current values of the two states.
     */
    private fun saveStats(first: Any?, second: Any?): Any? {
        val savedStats = first as q_2
        val isLoading = second as w5.p_2
        // Both states are read at call time, so the function receives the latest string and
        // checkout, either of which may be null.
        val value = (state as MutableState<Any?>).value as String?
        val checkout = (cb as MutableState<Any?>).value as EvmeRiaCheckout?
        (receiver as H5.l_2).invoke(savedStats, value, checkout, isLoading)
        return Unit
    }

    /**
     * Kind 20 draws the stats period selector; the Composer and changed mask follow the same skip
     * rule as the other composable bodies.
     */
    private fun statsPeriodSelector(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillWidth = c.f(Modifier, 1f)
            val padding = Y5.h_2.a.c_2
            // The current type comes from receiver's StatsPeriod. Choosing an entry goes through
            // BookClickLambda with 26, the list in state and the wrapper in cb, so the list and
            // the selection travel together.
            S6.k.t(androidx.compose.foundation.layout.a_2.p(fillWidth, padding, 0f, padding, padding, 2),
                ((receiver as ObservableStateWrapper).a.value as StatsPeriod).type, BookClickLambda(26, state as List<*>, cb as ObservableStateWrapper),
                composer, 6, 0)
        }
        return Unit
    }

    /**
     * Kind 21 emits the LIX sort entry only when X4.c.b returns true for the Result in receiver;
     * otherwise nothing is emitted for this slot.
     */
    private fun lixAverageInfo(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (X4.c.b(receiver as Result<*>)) {
            val lixAvg = w5.r_2.LixAvg
            // Selected only when the current value is LixAvg; a null value counts as not selected.
            val selected = (state as w5.r_2?) == lixAvg
            // cb is the entry's click handler, and the entry shows the sort_lix string with 0
            // passed ahead of the composer.
            x5.m0_2.i(R.string.sort_lix, 0, composer, cb as () -> Unit, selected)
        }
        return Unit
    }

    /**
     * Kind 22 lays out a column whose first child is g_2.a with optional leading and trailing
     * slots, taken from receiver and state, followed by the composable content in cb.
     */
    private fun optionalContent(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val columnContent = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // A null receiver or state gives a null slot, not an empty lambda, so g_2.a gets null
            // for a missing side. A present side is wrapped in a tracked composable lambda with a
            // fixed key, which keeps its identity across passes.
            val leading = receiver as ((Any?, Any?) -> Any?)?
            val leadingContent = if (leading != null) composableLambda(composer, 620104160, true, y0.b_2(leading, 1)) else null
            val trailing = state as ((Any?, Any?) -> Any?)?
            g_2.a(leadingContent, if (trailing != null) composableLambda(composer, 1965858367, true, y0.b_2(trailing, 3)) else null, composer, 6)
            (cb as ComposableLambda).invoke(composer, 0)
            // These four closes end the groups opened for the column in the same order they were
            // opened.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }

    /**
     * Kind 23 provides the colour held in receiver's MutableState as a composition local value to
     * content built from state's PaddingValues and cb's three-argument function.
     */
    private fun contentColorProvider(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The captured color state is read here, so changing it recomposes only this provider
            // and its content.
            val colorProviderValue = l0_2.a.a(Color.d(((receiver as MutableState<Any?>).value as Color).a))
            // The content is wrapped in a tracked composable lambda with a fixed key, holding
            // state's PaddingValues and cb's content function.
            val colorProviderContent = composableLambda(composer, -1699085201, true, y0.b0_2(state as PaddingValues, cb as (Any?, Any?, Any?) -> Any?, 1)) as @Composable () -> Unit
            val colorProvider: @Composable () -> Unit = { CompositionLocalProvider(colorProviderValue, colorProviderContent) }
            (colorProvider as (Composer, Int) -> Unit)(composer, 48)
        }
        return Unit
    }

    /**
     * Kind 24 puts cb's column content into a column that scrolls with the ScrollState in state,
     * on top of the Modifier passed in receiver; the scroll position lives in that state object.
     */
    private fun scrollableColumn(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val topPadding = e1_2.d
            // Padding is applied before scrolling, so the top gap scrolls with the content.
            val scrollModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.a_2.n(receiver as Modifier,
                0f, topPadding, 1), 2).verticalScroll(state as ScrollState)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            // The padding and scroll modifier is materialized for the column node itself, so the
            // whole column scrolls as one.
            val columnContent = materializerOf(scrollModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // cb is called with the column scope, the composer and 6, and emits the scrolled
            // content inside this column.
            val columnScope = ColumnScope.a
            (cb as ComposableLambda).invoke(columnScope, composer, 6)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }

    /**
     * Kind 25 is not composable: given a start and a target position as Numbers, it returns a
     * point on the line from start toward target at a pixel distance taken from the threshold.
     */
    private fun anchorOffset(first: Any?, second: Any?): Any? {
        // Returns the start position moved toward the target by the threshold between the two
        // anchors.
        val start = (first as Number).toFloat()
        val target = (second as Number).toFloat()
        val boxedStart: Float = start
        // receiver must be the anchor map, state the function that picks a FixedThreshold for a
        // pair of anchor values, and cb the Density.
        val anchors = receiver as LinkedHashMap<*, *>
        // Both positions are looked up as keys in the anchor map; a position that is not an anchor
        // key gives whatever d0 returns for a missing key.
        val fromValue = lc.A_2.d0(anchors, boxedStart)
        val toValue = lc.A_2.d0(anchors, target)
        // The threshold is chosen from both looked-up values, so different pairs of anchors can
        // give different distances.
        val threshold = ((state as (Any?, Any?) -> Any?).invoke(fromValue, toValue) as FixedThreshold).a
        // The offset is not held to the segment between the two points: a start of 100, a target
        // of 120 and a 56 px threshold give 156, beyond the target.
        val thresholdPx = (cb as Density).T(threshold)
        // Example: start 100, target 300, threshold 56 px gives 156; start 300, target 100 gives
        // 244. When target equals start, signum is 0 and the start is returned.
        return Math.signum(target - start) * thresholdPx + start
    }

    /**
     * Every branch below casts `first`, `second` and the three captured fields to the types its
     * `kind` expects, so a mismatched instance fails with ClassCastException here, not at
     * construction.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // empty is the marker a remembered slot holds before anything was stored; kinds 5, 7 and 9
        // compare remembered values with it so their callbacks are built on the first pass.
        val empty = Composer.Empty
        // boxScope, rectangleShape and modifier are shared by the box-based kinds; rectangleShape
        // backs the backgrounds of kinds 5, 7 and 9.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val rectangleShape = RectangleShape
        // title is assigned only by kind 12; for a request type or book that supplies no title it
        // stays empty.
        var title = ""
        val modifier = Modifier
        // Kinds 13 and 16 to 25 go to private methods and the rest run inline. Any value without a
        // branch of its own, negative or above 25 included, reaches the else branch.
        return when (kind) {
            // Kind 0 passes receiver and state as non-null strings and cb as an argument array to
            // a_2.c.
            0 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The whole argument array is copied, so the callee receives every argument
                    // that cb holds.
                    val args = (cb as Array<Any?>).let { Arrays.copyOf(it, it.size) }
                    // Because the array is copied, writes the callee makes into its own array do
                    // not reach the array held in cb.
                    a_2.c(receiver as String, state as String, composer, args)
                }
                Unit
            }
            // Kind 1 first composes K.h_2.p with the wrapper in receiver, then hands state's
            // composable and a wrapped form of cb's content to e_2.f.
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    K.h_2.p(receiver as ObservableStateWrapper, composer, 0)
                    val content = cb as ComposableLambda
                    // cb's content is wrapped in a tracked composable lambda with a fixed key, so
                    // e_2.f gets the same wrapper identity across passes.
                    val wrappedContent = composableLambda(composer, -1654048082, true, z_2(content, 0))
                    e_2.f(state as ComposableLambda, wrappedContent, composer, 54)
                }
                Unit
            }
            2 -> {
                // resourceValue starts empty and changes only when the fragment has a context
                // whose resources are present.
                var resourceValue = ""
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state must be the LoginFragment: its view model, six fragment-bound
                    // callbacks, cb and receiver all go to S6.o_2.m.
                    val fragment = state as LoginFragment
                    val viewModel = fragment.j0()
                    // The two bound references name fragment methods with their JVM signatures.
                    // They and the four wrappers below are created on every pass rather than
                    // remembered, so the callee receives new objects each time.
                    val signupFinished = BoundFunctionReference(1, fragment, LoginFragment::class.java, "signupFinished",
                        "signupFinished(Lcom/dorbelia/library/login/SignUpFinishedAction;)V", 0, 18)
                    val showBirthdayPicker = BoundFunctionReference(1, fragment, LoginFragment::class.java, "showBirthdayPicker",
                        "showBirthdayPicker(Ljava/util/Date;)V", 0, 19)
                    val context = fragment.n()
                    // Without an attached context or resources, an empty string is passed on.
                    if (context != null) {
                        val resources = context.resources
                        if (resources != null) {
                            // The value read through Ya.b_2.B is converted with toString before
                            // being passed on.
                            resourceValue = Ya.b_2.B(resources).toString()
                        }
                    }
                    // The same fragment is wrapped four times; the two G5.k objects differ only in
                    // their selector, 0 and 1.
                    val fragmentCallback = G5.i_2(fragment, 0)
                    val fragmentAction = G5.k(fragment, 0)
                    val fragmentHandler = A0.B0_2(fragment, 4)
                    val fragmentListener = G5.k(fragment, 1)
                    S6.o_2.m(viewModel, signupFinished, fragmentCallback, fragmentAction, showBirthdayPicker, fragmentHandler,
                        fragmentListener, cb as V5.l_2, resourceValue, receiver as String, composer, 8)
                }
                Unit
            }
            // Kind 4 shows the licence text, then an action drawn by J.e_2.h from receiver's
            // state, state's click handler and an enabled flag taken from cb.
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The app_name string is looked up first and given as the only format argument
                    // of reader_licence_text.
                    val text = X8.r_2.J(R.string.reader_licence_text, arrayOf<Any?>(X8.r_2.I(R.string.app_name, composer)), composer)
                    val style = (composer.consume(v3_2.b) as Typography).body1
                    t3_2.b(text, androidx.compose.foundation.layout.a_2.p(Modifier, 0f, Y5.h_2.a.e, 0f, 0f, 13),
                        (composer.consume(g0_2.a) as Colors).f(), 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 65016)
                    // The action is enabled only while the captured flag is false.
                    val enabled = !((cb as MutableState<Any?>).value as Boolean)
                    val onClick = state as () -> Unit
                    J.e_2.h(receiver as MutableState<Any?>, onClick, enabled, composer, 6)
                }
                Unit
            }
            // Kind 5 draws the password reset panel: a box with a close button in the top end
            // corner and a centred column. The column holds a title, a text field bound to
            // receiver's text, and a button labelled by clear_label.
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val background = androidx.compose.foundation.a_2.c(c.d(modifier, 1f), Y5.d_2.k, rectangleShape)
                    // The box's top padding of 50f and bottom padding of 20f are passed again into
                    // the close button's modifier.
                    val topPadding = 50f
                    val bottomPadding = 20f
                    val boxModifier = androidx.compose.foundation.layout.a_2.p(background, 0f, topPadding, 0f, bottomPadding, 5)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val closeModifier = boxScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0f, topPadding, bottomPadding, 0f, 9), Alignment.TopEnd)
                    composer.startReplaceableGroup(-98240264)
                    // state is the text change callback and cb the dismiss callback; both are cast
                    // inside the close action's group.
                    val onValueChange = state as (Any?) -> Unit
                    val valueChangeChanged = composer.changed(onValueChange)
                    val onDismiss = cb as () -> Unit
                    val closeChanged = valueChangeChanged or composer.changed(onDismiss)
                    var closeAction = composer.rememberedValue()
                    // The close action is rebuilt when either callback changes, so it never calls
                    // a stale dismiss or value handler.
                    if (closeChanged || closeAction == empty) {
                        // A0_2 with 9 holds both callbacks, so the close button reaches both the
                        // value handler and the dismiss handler.
                        closeAction = A0_2(9, onValueChange, onDismiss)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as () -> Unit
                    composer.endReplaceableGroup()
                    X8.r_2.b(closeModifier, onClose, 0L, false, R.drawable.ic_cross, false, composer, 0, 44)
                    // The form column is placed at the centre of the box and centres its own
                    // children horizontally.
                    val columnModifier = boxScope.a(modifier, Alignment.Center)
                    val centerHorizontally = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = t_2.a(Arrangement.Top, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    t3_2.b(X8.r_2.I(R.string.password_reset_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, Y5.i_2.f.a, composer, 0, 0, 65534)
                    // A 27f spacer separates the title from the text field.
                    sd.a_2.i(composer, c.h(modifier, 27f))
                    val current = receiver as String?
                    val text = current ?: ""
                    composer.startReplaceableGroup(56662355)
                    val textChangeChanged = composer.changed(onValueChange)
                    var textChange = composer.rememberedValue()
                    if (textChangeChanged || textChange == empty) {
                        // The text change handler is keyed on the value callback only, so a new
                        // dismiss callback leaves it as it was.
                        textChange = L0.c(3, onValueChange)
                        composer.updateRememberedValue(textChange)
                    }
                    val onTextChange = textChange as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    val placeholder = X8.r_2.I(R.string.type_here, composer)
                    val textColor = (composer.consume(g0_2.a) as Colors).f()
                    val keyboardOptions = h0.c.s(0, 7, 23, composer, 56672437)
                    val dismissChanged = composer.changed(onDismiss)
                    var doneAction = composer.rememberedValue()
                    // The keyboard done action is keyed only on the dismiss callback.
                    if (dismissChanged || doneAction == empty) {
                        doneAction = V5.u_2(onDismiss, 0)
                        composer.updateRememberedValue(doneAction)
                    }
                    val onDone = doneAction as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    // The done action goes in as M_2's first argument, so the keyboard's done
                    // action runs the remembered handler built from the dismiss callback.
                    b1.c.a(null, text, onTextChange, placeholder, false, 0, textColor, false, false, keyboardOptions,
                        M_2(onDone, null, null, null, null, 62), null, null, null, null, false, composer, 805306368,
                        0, 63921)
                    // The button calls the dismiss callback and is enabled only when receiver's
                    // text has at least one character; a null text or one of length 0 disables it.
                    X8.r_2.a(b_2.v(modifier, 48f, composer, R.string.clear_label, composer),
                        null, null, 0L, null, false, null, null, onDismiss, !(current == null || current.length == 0), false,
                        null, null, null, false, false, false, null, composer, 0, 0, 261374)
                    // Two blocks of four closes follow: the first ends the centred column, the
                    // second the outer box.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            // Kind 6 lays out a full-size column with space between its children: a form column on
            // top and S6.k.x below. state is the NavController behind every navigation action
            // here, receiver the list for S6.k.x, and cb its handle.
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = c.d(modifier, 1f)
                    val spaceBetween = Arrangement.SpaceBetween
                    composer.startReplaceableGroup(-483455358)
                    val outerPolicy = t_2.a(spaceBetween, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val outerHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val outerContent = materializerOf(fillSize)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != outerHash) {
                        composer.updateRememberedValue(outerHash)
                        composer.apply(outerHash, setHash)
                    }
                    (outerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val fillWidth = c.f(modifier, 1f)
                    val controller = state as NavController
                    // The form column's modifier gets NavActionLambda with 27, built fresh on each
                    // pass from the controller.
                    val formModifier = androidx.compose.foundation.a_2.g(fillWidth, false, null, NavActionLambda(controller, 27), 7)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val verticalTop = Arrangement.Top
                    composer.startReplaceableGroup(-483455358)
                    val formPolicy = t_2.a(verticalTop, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val formHash = composer.compoundKeyHash
                    val formLocals = composer.currentCompositionLocalMap
                    val formContent = materializerOf(formModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(formPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(formLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != formHash) {
                        composer.updateRememberedValue(formHash)
                        composer.apply(formHash, setHash)
                    }
                    (formContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    t3_2.b(b_2.v(modifier, 24f, composer, R.string.forgot_password_title, composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(v3_2.b) as Typography).h2, composer, 0, 0, 65534)
                    // A 28f spacer separates the title from the email field, and fieldSpacing of
                    // 34f separates the email field from the password field.
                    sd.a_2.i(composer, c.h(modifier, 28f))
                    // This test tag identifies the email field; renaming it breaks lookups by tag.
                    val emailModifier = androidx.compose.ui.focus.a_2.c(modifier, GroupOverviewViewModel(controller, 5)).testTag("signUEmailField")
                    val emailType = V5.D0_2.c
                    val emailLabel = X8.r_2.I(R.string.email_label, composer)
                    val colorScheme = g0_2.a
                    b1.c.a(emailModifier, "", emailType, emailLabel, false, 0, (composer.consume(colorScheme) as Colors).f(), false, false, null, null, null,
                        null, null, null, false, composer, 432, 0, 65456)
                    val fieldSpacing = 34f
                    sd.a_2.i(composer, c.h(modifier, fieldSpacing))
                    // The password field's modifier follows the email field's form, with
                    // GroupOverviewViewModel selector 6 instead of 5 and no test tag.
                    val nextFieldModifier = androidx.compose.ui.focus.a_2.c(modifier, GroupOverviewViewModel(controller, 6))
                    val nextFieldLabel = X8.r_2.I(R.string.password, composer)
                    val nextFieldColor = (composer.consume(colorScheme) as Colors).f()
                    b1.c.a(nextFieldModifier, "", V5.D0_2.d, nextFieldLabel, false, 0, nextFieldColor, true, false, null, null, null, null, null, null,
                        false, composer, 12583344, 0, 65328)
                    // The send button receives fieldSpacing alongside the send_reset_link string,
                    // and navigates through NavActionLambda with 28 and an arrow icon.
                    X8.r_2.a(b_2.v(modifier, fieldSpacing, composer, R.string.send_reset_link, composer),
                        c.b(modifier, 200f, 0f, 2), null, 0L, null, false, null, R.drawable.ic_arrow_right, NavActionLambda(controller, 28),
                        false, false, null, null, null, false, false, false, null, composer, 48, 0, 261756)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // cb is cast to the handle only after the form column is closed, right before
                    // the bottom element uses it.
                    val handle = cb as G1.h_2
                    // Rendered after the form column closes, so it sits at the bottom under the
                    // space-between arrangement.
                    S6.k.x(E0_2(0, handle, controller), receiver as List<*>, composer, 64)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            // Kind 7 draws a banner box. It holds a row with a tappable text column joined from
            // cb's list, whose line limit follows the expanded flag in state, and a close icon
            // that calls receiver.
            7 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The banner's background colour is read from the theme through
                    // composer.consume on each pass.
                    val background = androidx.compose.foundation.a_2.c(modifier, (composer.consume(g0_2.a) as Colors).f(), rectangleShape)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(background)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The text row is placed at the centre start of the box.
                    val rowModifier = boxScope.a(modifier, Alignment.CenterStart)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = a0_2.a(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val spacing = Y5.h_2.a.b
                    val textModifier = androidx.compose.foundation.layout.a_2.o(modifier, spacing, spacing, 44f, spacing)
                    val interaction = b_2.x(0, 1461790705, composer)
                    var toggle = composer.rememberedValue()
                    // state is the expanded flag, and its value must be a Boolean wherever it is
                    // read below.
                    val expanded = state as MutableState<Any?>
                    // Remembered once with no key, so the toggle always flips the state object
                    // from the first composition.
                    if (toggle == empty) {
                        toggle = y_2(28, expanded)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    composer.endReplaceableGroup()
                    // The text column's modifier gets the remembered interaction and the toggle,
                    // so tapping the text flips the expanded flag.
                    val textColumnModifier = androidx.compose.animation.b_2.a(androidx.compose.foundation.a_2.g(textModifier, false, interaction,
                        onToggle, 3))
                    composer.startReplaceableGroup(-483455358)
                    val textColumnPolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val textColumnHash = composer.compoundKeyHash
                    val textColumnLocals = composer.currentCompositionLocalMap
                    val textColumnContent = materializerOf(textColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(textColumnPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(textColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                        composer.updateRememberedValue(textColumnHash)
                        composer.apply(textColumnHash, setHash)
                    }
                    (textColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val transform = Z5.t_2.b0
                    // Items are joined with a bullet separator; collapsed text shows at most 3
                    // lines, expanded text up to 30.
                    val joined = lc.n.L0(cb as List<*>, " \u2022 ", null, null, transform, 30)
                    val style = (composer.consume(v3_2.b) as Typography).button
                    // Line height 20 is built with S6.o_2.I, the same call kind 14 uses for its
                    // font size of 24.
                    val lineHeight = S6.o_2.I(20)
                    // Reading expanded.value here makes this text depend on the flag, so each
                    // toggle recomposes it with the other line limit.
                    t3_2.b(joined, null, Y5.d_2.p, 0L, null, null, null, 0L, null, null, lineHeight, 2, false,
                        if (expanded.value as Boolean) 30 else 3, 0, null, style, composer, 384, 54, 54266)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The close icon is emitted after the row closes, so it is the box's last
                    // child and is placed in the top end corner, drawn over the row.
                    val closeModifier = boxScope.a(modifier, Alignment.TopEnd)
                    composer.startReplaceableGroup(-467561096)
                    val onClose = receiver as () -> Unit
                    val closeChanged = composer.changed(onClose)
                    var closeAction = composer.rememberedValue()
                    // The close action is rebuilt only when receiver's callback changes; A5.m0_2
                    // holds that callback together with 16.
                    if (closeChanged || closeAction == empty) {
                        closeAction = A5.m0_2(onClose, 16)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onCloseClick = closeAction as () -> Unit
                    composer.endReplaceableGroup()
                    // U0_2.a gets N0_2.a as its content here, whereas kind 9 passes Y0_2.a in the
                    // same place.
                    U0_2.a(onCloseClick, closeModifier, false, null, N0_2.a, composer, 24576, 12)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            // Kind 8 needs cb to be a Configuration. zc.a_2.J turns it into the value passed last
            // to Oc.c.y, after receiver and state's callback.
            8 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val configurationFlag = zc.a_2.J(cb as Configuration)
                    Oc.c.y(0, composer, receiver as A5.u_2, state as () -> Unit, configurationFlag)
                }
                Unit
            }
            // Kind 9 fills a black full-size box, shows receiver's source through f8.a_2.z with
            // the shared state, and adds a close icon in the top end corner.
            9 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val background = androidx.compose.foundation.a_2.c(c.d(modifier, 1f), Color.Black, rectangleShape)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(background)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val source = receiver as String
                    val sharedState = state as MutableState<Any?>
                    // The source view is emitted before the close icon, so the icon is drawn over
                    // it.
                    f8.a_2.z(source, sharedState, null, composer, 48)
                    val closeModifier = androidx.compose.foundation.layout.a_2.p(boxScope.a(modifier, Alignment.TopEnd), 0f, 40f, 20f, 0f, 9)
                    composer.startReplaceableGroup(-1906677692)
                    val otherState = cb as MutableState<Any?>
                    val otherChanged = composer.changed(otherState)
                    var closeAction = composer.rememberedValue()
                    // The close action is keyed on cb's state only; E_2 receives the shared state
                    // first and the other state second, with selector 3.
                    if (otherChanged || closeAction == empty) {
                        closeAction = E_2(sharedState, otherState, 3)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as () -> Unit
                    composer.endReplaceableGroup()
                    U0_2.a(onClose, closeModifier, false, null, Y0_2.a, composer, 24576, 12)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            // Kind 10 passes the AndroidComposeView in receiver, the X_2 in state and the content
            // in cb straight to g0_2.a, adding only the skip check.
            10 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val view = receiver as AndroidComposeView
                    val content = cb as ComposableLambda
                    androidx.compose.ui.platform.g0_2.a(view, state as X_2, content, composer, 72)
                }
                Unit
            }
            // The navigation object is created from cb's controller with 1 on every pass and
            // passed to K.h_2.a, together with receiver and state's MutableState.
            11 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = cb as NavController
                    val navigation = androidx.navigation.compose.o_2(controller, 1)
                    K.h_2.a(null, receiver as c5.c, false, navigation, state as MutableState<Any?>, composer, 0, 5)
                }
                Unit
            }
            // Kind 12 draws a top bar whose title depends on receiver's SearchRequestType. It uses
            // the book's series title for PartOfSeries, the related_books string for Related, and
            // the book's authors joined by L0 for Author.
            12 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group bounds the branch-dependent composer reads: only the Related
                    // branch reads a resource through the composer.
                    composer.startReplaceableGroup(101234702)
                    val partOfSeries = SearchRequestType.PartOfSeries
                    val bookState = state as State<Any?>
                    val requestType = receiver as SearchRequestType
                    var seriesTitle: String?
                    if (requestType == partOfSeries) {
                        // The book is nullable here; with no book, or a book without a series
                        // title, the title stays empty.
                        val book = bookState.value as Book?
                        seriesTitle = book?.seriesTitle
                        if (seriesTitle != null) {
                            title = seriesTitle
                        }
                    } else if (requestType == SearchRequestType.Related) {
                        title = X8.r_2.I(R.string.related_books, composer)
                    } else if (requestType == SearchRequestType.Author) {
                        val book = bookState.value as Book?
                        val author = book?.author
                        // The author list is joined with d5.w_2.c as its transform; a null author
                        // list leaves the title empty.
                        seriesTitle = if (author != null) lc.n.L0(author, null, null, null, d5.w_2.c, 31) else null
                        if (seriesTitle != null) {
                            title = seriesTitle
                        }
                    }
                    composer.endReplaceableGroup()
                    // The icon is fixed; only the title varies with the request type.
                    val iconRes: Int? = R.drawable.ic_back
                    val controller = cb as NavController
                    // The back action goes through o_2 with the controller and 4, created anew on
                    // every pass.
                    K2_2.a(null, title, null, false, false, iconRes, null, androidx.navigation.compose.o_2(controller, 4),
                        null, composer, 0, 349)
                }
                Unit
            }
            13 -> readingAidSettings(first, second)
            // Kind 14 shows receiver as a heading at font size 24, state as body text, and a
            // close_dialog button that calls cb.
            14 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fontSize = S6.o_2.I(24)
                    val colorScheme = g0_2.a
                    val headingColor = (composer.consume(colorScheme) as Colors).g()
                    // The heading sets only its colour and font size and leaves the style null,
                    // while the body text below uses the body1 style.
                    t3_2.b(receiver as String, null, headingColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131058)
                    val bodyStyle = (composer.consume(v3_2.b) as Typography).body1
                    val bodyColor = (composer.consume(colorScheme) as Colors).g()
                    t3_2.b(state as String, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65530)
                    // The close button is always shown and calls cb directly, with no remembered
                    // wrapper around it.
                    X8.r_2.a(X8.r_2.I(R.string.close_dialog, composer), null, null, 0L, null, false, null, null, cb as () -> Unit, false,
                        false, null, null, null, false, false, false, null, composer, 0, 0, 261886)
                }
                Unit
            }
            16 -> bookmarkList(first, second)
            17 -> lazyGridSlots(first, second)
            18 -> avatarPreview(first, second)
            19 -> saveStats(first, second)
            20 -> statsPeriodSelector(first, second)
            21 -> lixAverageInfo(first, second)
            22 -> optionalContent(first, second)
            23 -> contentColorProvider(first, second)
            24 -> scrollableColumn(first, second)
            25 -> anchorOffset(first, second)
            else -> {
                // Every kind without its own branch lands here. It draws a box with a border built
                // from receiver's Size value and state's padding, and shows cb as optional content
                // inside it.
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The layout id "border" lets a parent layout pick this box out among its
                    // children by id.
                    val layoutModifier = modifier.layoutId("border")
                    // receiver's value must be a Size; its packed value, not the Size object, is
                    // handed to h0.j_2 together with the padding.
                    val borderColor = ((receiver as MutableState<Any?>).value as Size).a
                    val padding = state as PaddingValues
                    // The drawing modifier wraps the layout-id modifier, so both apply to the same
                    // box node.
                    val borderModifier = androidx.compose.ui.draw.a_2.c(layoutModifier, h0.j_2(borderColor, padding, 4))
                    composer.startReplaceableGroup(733328855)
                    // Passing true here lets the box hand its minimum constraints on to its
                    // content.
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, true, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(borderModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The optional content sits in its own group, so whether it is present affects
                    // only this group's slots.
                    composer.startReplaceableGroup(1661575907)
                    val content = cb as ((Any?, Any?) -> Any?)?
                    if (content != null) {
                        // With a null cb the box is still drawn with its border, but with no
                        // content inside.
                        content.invoke(composer, 0)
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
        }
    }
}

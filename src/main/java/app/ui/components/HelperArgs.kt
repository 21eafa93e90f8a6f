/*
 * Draws one of two pieces of UI, chosen by the constructor used, and is run by the Compose runtime
 * as a composable lambda. Mode 0 shows a divider while showLoading is set and otherwise passes
 * rawValue and onClick to conditionalValidator. Mode 1 builds three nested layout nodes by hand,
 * an outer column, an inner column and a centered box, each opened with the same create-or-reuse
 * sequence, then draws an optional graph spot, a remembered click and draw pair, and a "0" label.
 * The fields are untyped because each mode stores different kinds of values in rawValue and
 * onClick.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnPolicies.columnMeasurePolicy
import app.layout.BoxPolicies.rememberBoxMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import charts.SpotSize
import common.conditionalValidator
import composeutil.endLayoutGroups
import composeutil.weighted
import dividers.HorizontalDivider
import drawing.ColorDrawCallback
import graphs.GraphSpotStyle
import graphviews.GraphSpot
import kotlin.jvm.internal.Lambda
import spacing.Spacers.spacer as VerticalSpacer
import theme.AppFontFamily
import uikit.spValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/**
 * Composable content with two modes: mode 0 shows a divider or an icon action,
 * mode 1 lays out a column with an optional graph spot and a clickable drawn box.
 */
class HelperArgs private constructor(
    val mode: Int,
    val showLoading: Boolean,
    val spacing: Long,
    val rawValue: Any?,
    val onClick: Function<*>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Mode 0: rawValue is a nullable Int and onClick takes no argument; spacing is handed to both
     * HorizontalDivider and conditionalValidator.
     */
    constructor(showLoading: Boolean, spacing: Long, rawValue: Int?, onClick: () -> Unit) :
            this(0, showLoading, spacing, rawValue, onClick)

    /**
     * Mode 1: rawValue holds the graph spot callback and onClick the one-argument select callback,
     * and spacing is read as the color key of the draw callback.
     */
    constructor(showLoading: Boolean, rawValue: (Any?) -> Unit, onClick: (Any?) -> Unit, spacing: Long) :
            this(1, showLoading, spacing, rawValue, onClick)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // When the bits of changed under mask 0xb equal 2 and the composer allows skipping,
            // nothing is emitted again and the previous output stays.
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(-1406180921)
                if (showLoading) {
                    HorizontalDivider(24, 0.0f, 48, 9, spacing, composer, null)
                    composer.endReplaceableGroup()
                } else {
                    // The group is closed before the validator call, so a null rawValue leaves
                    // this branch empty and a non-null one is emitted outside the group.
                    composer.endReplaceableGroup()
                    (rawValue as Int?)?.let { conditionalValidator(null, onClick as () -> Unit, spacing, false, it, false, composer, 0, 41) }
                }
            }
            else -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val companion = Modifier.Companion
                val outerModifier = companion.padding(bottom = 5.dp).width(40.dp)
                val bottom = Arrangement.Bottom
                val centerHorizontally = Alignment.CenterHorizontally

                // Outer column
                composer.startReplaceableGroup(-483455358)
                val outerPolicy = columnMeasurePolicy(bottom, centerHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val outerHash = composer.compoundKeyHash
                val outerLocals = composer.currentCompositionLocalMap
                // The same ComposeUiNode constructor and setter objects are reused for all three
                // layout nodes below.
                val constructor = ComposeUiNode.Constructor
                val outerContent = materializerOfWithCompositionLocalInjection(outerModifier)
                composer.startReusableNode()
                // A node is created only on first insertion; on later passes the existing node is
                // reused and only its properties are set again.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes the measure policy and composition locals only when they
                // differ from the values remembered last time.
                Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is remembered in the slot table and applied only when inserting or
                // when it differs, so unchanged passes skip that update.
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    composer.updateRememberedValue(outerHash)
                    composer.apply(outerHash, setCompositeKeyHash)
                }
                (outerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Emitted before the inner column, so it precedes that column in the outer
                // column's bottom-arranged layout.
                VerticalSpacer(composer, weighted(companion, 1.0f))

                // Inner column
                composer.startReplaceableGroup(-483455358)
                val innerPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val innerHash = composer.compoundKeyHash
                val innerLocals = composer.currentCompositionLocalMap
                val innerContent = materializerOfWithCompositionLocalInjection(companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerHash) {
                    composer.updateRememberedValue(innerHash)
                    composer.apply(innerHash, setCompositeKeyHash)
                }
                (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The graph spot has its own group, so turning showLoading on or off inserts or
                // removes just that call without disturbing the box after it.
                composer.startReplaceableGroup(457595796)
                if (showLoading) {
                    val spotStyle = GraphSpotStyle.EmptyGraphSpotCircle
                    val spotSize = SpotSize.Standard
                    // rawValue is cast to the callback type set by the mode 1 constructor; the
                    // spot uses the empty circle style at standard size.
                    GraphSpot(rawValue as (Any?) -> Unit, 0, 0, 0, 0, spotStyle, false, 0, spotSize, composer, 100859904, 222)
                }
                composer.endReplaceableGroup()

                // Centered box
                val center = Alignment.Center
                composer.startReplaceableGroup(733328855)
                val boxPolicy = rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = materializerOfWithCompositionLocalInjection(companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setCompositeKeyHash)
                }
                (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val buttonModifier = companion.size(30.dp)
                composer.startReplaceableGroup(-1912678863)
                val onSelect = onClick as (Any?) -> Unit
                val selectChanged = composer.changed(onSelect)
                var clickAction = composer.rememberedValue()
                val empty = Composer.Empty
                // The click action is rebuilt only when onSelect differs from the last pass or
                // nothing is remembered yet (Composer.Empty), so recompositions with the same
                // callback hand the same object onward.
                if (selectChanged || clickAction == empty) {
                    clickAction = CallbackAdapter(7, onSelect)
                    composer.updateRememberedValue(clickAction)
                }
                val onTap = clickAction as () -> Unit
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.g(buttonModifier, false, null, onTap, 7)
                composer.startReplaceableGroup(-1912677595)
                val color = spacing
                val colorChanged = composer.changed(color)
                var drawAction = composer.rememberedValue()
                // Same remember pattern keyed on spacing: a new draw callback is built only when
                // the color value changes or none is remembered yet.
                if (colorChanged || drawAction == empty) {
                    drawAction = ColorDrawCallback(10, color)
                    composer.updateRememberedValue(drawAction)
                }
                val onDraw = drawAction as (Any?) -> Unit
                composer.endReplaceableGroup()
                com.bumptech.glide.d_2.j(clickableModifier, onDraw, composer, 0)
                // The label is the literal "0", centered at 14 sp in the app font.
                Text(
                    "0", null, 0L, spValue(14), null, null, AppFontFamily, 0L, null, TextAlign.Center, 0L, 0, false,
                    0, 0, null, null, composer, 1575942, 0, 130486
                )
                // The three layouts opened above (outer column, inner column, box) still have
                // their groups and nodes open here; the three endLayoutGroups calls follow all of
                // their content, so new box content belongs before the first one.
                endLayoutGroups(composer, false, true, false, false)
                endLayoutGroups(composer, false, true, false, false)
                endLayoutGroups(composer, false, true, false, false)
            }
        }
    }
}

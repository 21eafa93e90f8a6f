/*
 * Draws one horizontal bar of the stats chart inside a full-size box: a bar whose width follows
 * fraction of the available width, an optional thin vertical marker, and a formatted time label.
 * The box, and the marker when drawn, are built by hand through the composer. Each one starts a
 * group, creates or reuses a node, sets the measure policy, composition locals and key hash, and
 * runs the materialized modifier; nodes and groups are then closed in reverse order. The whole
 * body is skipped when the caller's flags mark it unchanged and the composer allows skipping.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.fillMaxSize

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding

import androidx.compose.foundation.layout.height

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.a
import T0.g
import androidx.compose.foundation.layout.a
import n0.a
import y0.g
import u1.a
import u1.invoke

class StatsBarRow(
    val barWidth: Float,
    val fraction: Float,
    val count: Int,
    val showTop: Boolean,
    val topBorder: Float,
    val barHeight: Float,
    val barColor: Long,
    val timeUnit: String,
    val label: String,
    val displayLabels: Boolean,
    val timeValue: Long,
    val fontStyleState: State<Any?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedParams: Int) {
        if (changedParams and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fillModifier = modifier.fillMaxSize()
            composer.startReplaceableGroup(733328855)
            val topStart = Alignment.TopStart
            val boxPolicy = n0.p_2.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val boxContent = materializerOf(fillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged node is not updated on every pass.
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash)
                composer.apply(boxHash, setHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            val padding = 16f
            // 16 units are held back as padding. With a barWidth of 200 and a fraction of 0.5, the
            // bar is (200 - 16) * 0.5 = 92 wide.
            val available = barWidth - padding
            val fraction = this.fraction
            var barW = available * fraction
            if (fraction == 1.0f) {
                // A full bar grows into the padding as the time passes 2400
                val boostFrac = ((timeValue - 2400).toFloat() / 180).coerceIn(0.0f, 1.0f)
                barW += boostFrac * padding
            }

            composer.startReplaceableGroup(235689459)
            val centerStart = Alignment.CenterStart
            val count = this.count
            val topBorder = this.topBorder
            // The marker appears only when count is below 1 and showTop is set. It is a 2 dp wide,
            // full-height strip in the bar track colour, shifted right by topBorder dp.
            if (count < 1 && showTop) {
                val markerModifier = androidx.compose.foundation.a_2.c(
                    boxScope.a(modifier, centerStart).zIndex(0.0f).fillMaxHeight().width(2f.dp).offset(x = topBorder.dp),
                    Y5.AppColors.barTrack, RectangleShape
                )
                composer.startReplaceableGroup(733328855)
                val markerPolicy = n0.p_2.c(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val markerHash = composer.compoundKeyHash
                val markerLocals = composer.currentCompositionLocalMap
                val markerContent = materializerOf(markerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(markerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(markerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != markerHash) {
                    composer.updateRememberedValue(markerHash)
                    composer.apply(markerHash, setHash)
                }
                (markerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                // The marker box has no children, so its content group opens and closes at once,
                // before its node and its two outer groups are closed.
                composer.startReplaceableGroup(2058660585)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()

            val barModifier = boxScope.a(
                modifier.width(barW.dp).height(barHeight.dp),
                centerStart
            )
            // The corners are given in percent, and only the end side gets 10% rounding, so the
            // bar stays square where it starts at the left edge.
            val barShape = RoundedCornerShape(0, 10, 10, 0)
            val barContent = StatsBarSingletons.barContent
            y0.u0_2.l(barModifier, barShape, barColor, 0L, null, 0.0f, barContent, composer, 1572864, 56)

            val displayLabels = this.displayLabels
            val yearMonth = J.StatsTextFormatter.formatLabel(timeUnit, label, displayLabels, composer)
            val fontStyle = (fontStyleState.value as u1.u_2).a
            val fontSize = S6.o_2.I(14)
            val textColor = (composer.consume(y0.g0_2.a) as Colors).g()
            // The label starts 14 dp in and is at least 48 dp wide and at most topBorder minus 18
            // dp. With a topBorder of 120, it can grow to 102 dp.
            t3_2.b(
                yearMonth,
                boxScope.a(
                    modifier.padding(start = 14f.dp).widthIn(48f.dp, (topBorder - 18).dp),
                    centerStart
                ),
                textColor, fontSize, u1.u_2(fontStyle), null, null, 0L, null, null, 0L, 2, false,
                2, 0, null, null, composer, 3072, 3120, 120800
            )
            // These close, in reverse, the box content group, the box node and the two groups
            // opened before it. The ends must mirror the starts, or the composer's group stack no
            // longer matches.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

/*
 * Composes, inside a BoxWithConstraints scope, a column whose parts are a padded header row with
 * text in the h4 style, a spacer, a strip one placeholder tall holding a row of placeholder boxes
 * sized to the available width, a call to com.bumptech.glide.d_2.C driven by enabled, and an inner
 * column with an optional title and an optional label wired to onClick. All inputs are constructor
 * fields, read once per invoke. Each layout node is emitted by the same steps: open groups, create
 * or reuse the node, set its measure policy, composition locals and key hash, run the materialized
 * modifier content, then emit the children.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.RectangleShape
import spacing.Spacers as LayoutUtils
import app.animation.ComposeSpacers
import app.theme.AppColors
import app.theme.Dimens
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import T0.b
import T0.d
import T0.i
import n0.b
import app.animation2.b
import y0.f

/**
 * reverseLayout serves as each placeholder's width and also enters the width count, while x serves
 * as its height. innerHorizontalPadding insets both the title and the label.
 */
class LabeledTextBlock(
    val reverseLayout: Float,
    val x: Float,
    val text: String,
    val enabled: Boolean,
    val title: String?,
    val description: String?,
    val innerHorizontalPadding: Float,
    val onClick: xc.a_2<Unit>,
) : kotlin.jvm.internal.Lambda<Any?>(3), xc.q_2<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the caller leaves the scope bits (0xe) unset, the composer compares the scope
        // itself and records 4 for changed or 2 for unchanged. Otherwise the caller's bits are
        // kept.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips the content when nothing changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val spacing = Dimens.spacing
            val dotWidth = reverseLayout
            // The step per box is one placeholder width plus the small spacing, which matches a
            // box plus the spacer after it in the loop below. For example, a small spacing of 4
            // and a width of 8 give 12.
            val contentStartPadding = spacing.small + dotWidth
            val rowPadding = spacing.medium
            // Number of placeholder boxes that fit into the available width.
            val dotCount = LayoutUtils.fittingCount(scope, contentStartPadding, rowPadding, composer, 0)
            // The integer keys given to startReplaceableGroup mark each group's place in the slot
            // table. Keeping them the same on every composition lets the composer match and reuse
            // the nodes.
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val top = Arrangement.Top
            val start = Alignment.Start
            val columnPolicy = n0.t_2.a(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val columnContent = materializerOf(modifier)
            composer.startReusableNode()
            // A node is created only while the composer is inserting, that is, on the first
            // composition of this slot. On recomposition the existing node is reused and only
            // updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insert or when it differs from the remembered value,
            // so an unchanged recomposition skips the write.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The header is inset by rowPadding on both sides, the same medium spacing given to
            // fittingCount.
            val headerModifier = modifier.padding(horizontal = rowPadding)
            composer.startReplaceableGroup(693286680)
            val horizontalStart = Arrangement.Start
            val verticalTop = Alignment.Top
            val headerPolicy = n0.a0_2.a(horizontalStart, verticalTop, composer)
            composer.startReplaceableGroup(-1323940314)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerContent = materializerOf(headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                composer.updateRememberedValue(headerHash)
                composer.apply(headerHash, setHash)
            }
            (headerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The header text takes the h4 style and the color from Colors.f(). Both are read from
            // composition locals, so a theme change recomposes it.
            val bodyStyle = (composer.consume(v3_2.b) as Typography).h4
            val textColor = (composer.consume(y0.g0_2.a) as Colors).f()
            t3_2.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
            ComposeSpacers.endGroups(composer, false, true, false, false)
            // The gap below the header is rowPadding tall, the same medium spacing as the header
            // inset.
            LayoutUtils.spacer(composer, modifier.height(rowPadding))
            val dotHeight = x
            // The strip is exactly one placeholder tall, because x sets both this height and each
            // box's height.
            val dotsBoxModifier = modifier.height(dotHeight)
            composer.startReplaceableGroup(733328855)
            val dotsBoxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val dotsBoxHash = composer.compoundKeyHash
            val dotsBoxLocals = composer.currentCompositionLocalMap
            val dotsBoxContent = materializerOf(dotsBoxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(dotsBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(dotsBoxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != dotsBoxHash) {
                composer.updateRememberedValue(dotsBoxHash)
                composer.apply(dotsBoxHash, setHash)
            }
            (dotsBoxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val dotsRowModifier = modifier.padding(start = spacing.medium)
            composer.startReplaceableGroup(693286680)
            val dotsRowPolicy = n0.a0_2.a(horizontalStart, verticalTop, composer)
            composer.startReplaceableGroup(-1323940314)
            val dotsRowHash = composer.compoundKeyHash
            val dotsRowLocals = composer.currentCompositionLocalMap
            val dotsRowContent = materializerOf(dotsRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(dotsRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(dotsRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != dotsRowHash) {
                composer.updateRememberedValue(dotsRowHash)
                composer.apply(dotsRowHash, setHash)
            }
            (dotsRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(277412428)
            // One more box than the counted number is drawn. A count of 5 draws 6 boxes, and a
            // count of 0 still draws one. A count of -1 or less leaves the loop empty.
            val dots = dotCount + 1
            for (i in 0 until dots) {
                // Each box is dotWidth by dotHeight and is passed with AppColors.placeholder and
                // RectangleShape to androidx.compose.foundation.a_2.c. It is then clipped to the b
                // shape of the Shapes read from app.animation2.Y1_2.a.
                n0.p_2.a(
                    (
                        androidx.compose.foundation.a_2.c(
                            modifier.size(dotWidth, dotHeight),
                            AppColors.placeholder,
                            RectangleShape,
                        )
                    ).clip((composer.consume(app.animation2.Y1_2.a) as Shapes).b),
                    composer,
                    0,
                )
                // A small spacer follows every box, the last one included, so the row ends with a
                // gap.
                LayoutUtils.spacer(composer, modifier.width(Dimens.spacing.small))
            }
            ComposeSpacers.endGroups(composer, false, false, true, false)
            composer.endReplaceableGroup()
            val isEnabled = enabled
            // enabled reaches this call twice, once negated and once as is, so both arguments
            // change together.
            com.bumptech.glide.d_2.C(null, 0.0f, 0L, null, !isEnabled, isEnabled, false, composer, 0, 79)
            composer.startReplaceableGroup(-483455358)
            val innerPolicy = n0.t_2.a(Arrangement.Top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val innerHash = composer.compoundKeyHash
            val innerLocals = composer.currentCompositionLocalMap
            val innerConstructor = ComposeUiNode.Constructor
            val innerContent = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(innerConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(innerPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val innerSetHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != innerHash) {
                composer.updateRememberedValue(innerHash)
                composer.apply(innerHash, innerSetHash)
            }
            (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Each optional child sits in its own replaceable group. A title or description
            // switching between null and a value therefore does not shift the slots of what
            // follows.
            composer.startReplaceableGroup(277439056)
            val message = title
            val padding = innerHorizontalPadding
            if (message != null) {
                // The title spans the full width. In argument order it gets innerHorizontalPadding
                // on the left, the small spacing on top, innerHorizontalPadding on the right and 0
                // at the bottom.
                val messageModifier = androidx.compose.foundation.layout.a_2.p(
                    modifier.fillMaxWidth(1.0f),
                    padding,
                    Dimens.spacing.small,
                    padding,
                    0.0f,
                    8,
                )
                val messageStyle = (composer.consume(v3_2.b) as Typography).body1
                t3_2.b(
                    message, messageModifier, (composer.consume(y0.g0_2.a) as Colors).f(), 0L, null, null, null, 0L, null,
                    A1.i_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65016,
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(277462503)
            val buttonLabel = description
            if (buttonLabel != null) {
                // PaddedLabel receives innerHorizontalPadding and the description text.
                // composableLambda with a fixed key keeps one lambda instance across
                // recompositions.
                val label = composableLambda(composer, 1263796312, true, PaddedLabel(padding, buttonLabel, 0))
                // onClick is passed to y0.u0_2.n together with the label. A null description emits
                // neither, so no call receives onClick.
                y0.u0_2.n(onClick, null, false, null, label, composer, 805306368, 510)
            }
            ComposeSpacers.endGroups(composer, false, false, true, false)
            ComposeSpacers.endGroups(composer, false, false, true, false)
            ComposeSpacers.endGroups(composer, false, false, true, false)
            composer.endReplaceableGroup()
        }
        return Unit
    }
}

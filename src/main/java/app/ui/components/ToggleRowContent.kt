/*
 * Composes a row in two stages picked by variant. Any value other than 0 passes the button text
 * style from v3_2.b to t3_2.a together with a nested ToggleRowContent whose variant is 0, and
 * variant 0 draws the row itself. The row is a box as tall as the ButtonSize height. It stacks a
 * leading icon at the start, the label shifted by one height, and at the end either a loading
 * indicator when value is true or else an optional trailing icon. checkedState is read during
 * composition, so a change to its value recomposes the row.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import app.animation.ComposeSpacers
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import T0.a
import T0.b
import androidx.compose.foundation.layout.a
import n0.a
import n0.b
import y0.b
import app.ui.components.ButtonSize
import com.dorbelia.library.R

/**
 * The wrapper copies every field into the inner instance except variant. indicatorColor is used
 * only by the loading indicator.
 */
class ToggleRowContent(
    val arrangement: ButtonSize,
    val iconRes: Int?,
    val title: String,
    val subtitle: String,
    val value: Boolean,
    val trailingIconRes: Int?,
    val checkedState: State<*>,
    val backgroundColor: ButtonColors,
    val enabled: Boolean,
    val indicatorColor: Long,
    val variant: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // Skips the content when nothing changed and the composer allows skipping.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val baseModifier = androidx.compose.foundation.layout.a_2.s(base, 2)
                    val band = arrangement
                    // One height value drives the whole layout: the box height, each icon's square
                    // size and the label's start offset.
                    val boxModifier = baseModifier.height(band.height)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val boxContent = materializerOf(boxModifier)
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
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Without an explicit icon, a set state shows a fixed drawable.
                    val toggleRes: Int? = iconRes ?: if (checkedState.value as Boolean) R.drawable.ic_check_small else null
                    // The optional icon sits in its own group, so it can appear or disappear
                    // without shifting the slots after it.
                    composer.startReplaceableGroup(185420156)
                    val centerStart = Alignment.CenterStart
                    val colors = backgroundColor
                    val size = band.height
                    val isEnabled = enabled
                    // If iconRes is set, that icon is shown. If iconRes is null and the state is
                    // true, ic_check_small is shown. If iconRes is null and the state is false, no
                    // icon is shown, though the label keeps its offset. checkedState must hold a
                    // non-null Boolean, or the cast throws.
                    if (toggleRes != null) {
                        val iconModifier = boxScope.a(base.requiredSize(size), centerStart)
                        val painter = W.e_2.y0(toggleRes, composer)
                        val tint: Long
                        // ic_chip_plain is tinted from LocalContentColor combined with
                        // LocalContentAlpha through Color.b. Every other icon takes the
                        // ButtonColors color for enabled. Each branch has its own group key, so
                        // switching between them replaces only that group.
                        if (toggleRes != R.drawable.ic_chip_plain) {
                            composer.startReplaceableGroup(-1711046100)
                            tint = (colors.b(isEnabled, composer).value as Color).a
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1607377679)
                            val contentColor = composer.consume(LocalContentColor).a
                            tint = Color.b((composer.consume(LocalContentAlpha) as Number).toFloat(), contentColor).a
                            composer.endReplaceableGroup()
                        }
                        app.animation2.V0_2.a(painter, null, iconModifier, tint, composer, 56, 0)
                    }
                    composer.endReplaceableGroup()
                    // The label starts one height from the left edge, just past the icon slot,
                    // whether or not an icon is shown.
                    val labelModifier = boxScope.a(base.offset(x = size), centerStart)
                    // An empty title falls back to subtitle. When both are empty, the text is
                    // empty.
                    val labelText = if (title.isEmpty()) subtitle else title
                    val small = ButtonSize.Small
                    // Small rows pass 14 to S6.o_2.I along with FontWeight(300). Other sizes pass
                    // 16 and no weight.
                    t3_2.b(
                        labelText, labelModifier, 0L, S6.o_2.I(if (band == small) 14 else 16), null,
                        if (band == small) FontWeight(300) else null, null, 0L, null, A1.i_2(1), 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 130516,
                    )
                    val centerEnd = Alignment.CenterEnd
                    // When value is true, the end slot shows the loading indicator and
                    // trailingIconRes is ignored. The trailing icon shows only when value is false
                    // and trailingIconRes is set.
                    if (value) {
                        composer.startReplaceableGroup(1454340508)
                        // The indicator sits in a square one height wide at the end, centered
                        // inside it.
                        val endModifier = boxScope.a(base.requiredSize(size), centerEnd)
                        val center = Alignment.Center
                        composer.startReplaceableGroup(733328855)
                        val endPolicy = n0.p_2.c(center, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val endHash = composer.compoundKeyHash
                        val endLocals = composer.currentCompositionLocalMap
                        val endContent = materializerOf(endModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(endPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(endLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != endHash) {
                            composer.updateRememberedValue(endHash)
                            composer.apply(endHash, setHash)
                        }
                        (endContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The indicator gets half the height, so a height of 40 gives 20.
                        ComposeSpacers.LoadingIndicator(size / 2, 0.0f, 0, 9, indicatorColor, composer, null)
                        ComposeSpacers.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1454890200)
                        val trailing = trailingIconRes
                        if (trailing != null) {
                            val trailingModifier = boxScope.a(base.requiredSize(size), centerEnd)
                            // The trailing icon uses the same enabled-dependent ButtonColors tint
                            // as a leading icon.
                            app.animation2.V0_2.a(
                                W.e_2.y0(trailing, composer), null, trailingModifier,
                                (colors.b(isEnabled, composer).value as Color).a, composer, 56, 0,
                            )
                        }
                        composer.endReplaceableGroup()
                    }
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                // The wrapper reads only the 0xb bits of changedArg. A value of 2 there with a
                // skipping composer skips the whole nested call.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val bodyStyle = composer.consume(v3_2.b).button
                    t3_2.a(
                        bodyStyle,
                        composableLambda(composer, 1540617200, true, ToggleRowContent(
                                arrangement, iconRes, title, subtitle, value, trailingIconRes, checkedState,
                                backgroundColor, enabled, indicatorColor, 0,
                            )),
                        composer,
                        48,
                    )
                }
                return Unit
            }
        }
    }
}

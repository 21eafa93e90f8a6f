/*
 * Supplies header content for a shelf screen as a two-argument composable lambda that takes a
 * Composer and change flags. The two public constructors fix mode by their argument order. In mode
 * 0, invoke hands every field to ShelfHeaders.ShelfHeader. In the other mode it builds a box that
 * holds a row and a close button, and the row shows a 10dp spacer, a 70dp info image and a column
 * of title and subtitle in that order. Each text prefers the literal string over its resource id,
 * and the button reaches onBack through a remembered lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.actions.ActionLambda
import app.header.ShelfHeaders
import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import y0.U0_2
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import T0.e
import app.animation2.e
import app.animation2.j
import com.dorbelia.library.R

/**
 * Header content of a shelf screen. Mode 0 delegates to [ShelfHeaders.ShelfHeader];
 * mode 1 draws the header itself: icon, title, subtitle and a close button.
 */
class ShelfHeaderContent private constructor(
    @JvmField val mode: Int,
    @JvmField val onBack: () -> Unit,
    @JvmField val titleRes: Int,
    @JvmField val subtitleRes: Int?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Mode 0: titleRes comes before title. The two public constructors differ only in parameter
     * order, so the order a caller uses decides whether ShelfHeader or the inline layout is drawn.
     */
    constructor(onBack: () -> Unit, titleRes: Int, subtitleRes: Int?, title: String?, subtitle: String?) :
        this(0, onBack, titleRes, subtitleRes, title, subtitle)

    /**
     * Mode 1: title comes before titleRes, and subtitle before subtitleRes. In invoke, any mode
     * other than 0 reaches the inline layout.
     */
    constructor(onBack: () -> Unit, title: String?, titleRes: Int, subtitle: String?, subtitleRes: Int?) :
        this(1, onBack, titleRes, subtitleRes, title, subtitle)

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // Skips when the flags masked with 0xb equal 2 and the composer allows skipping.
                // For example, p2 = 2 skips, while p2 = 3 gives 3 and composes.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = title
                    val subtitle = this.subtitle
                    ShelfHeaders.ShelfHeader(this.onBack, this.titleRes, subtitleRes, title, subtitle, composer, 0, 0)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The plain Modifier is the starting point for every child modifier below, so
                    // each size and padding is built fresh rather than chained onto another
                    // child's modifier.
                    val modifier = Modifier
                    // Outer box
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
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
                    val rowModifier = androidx.compose.foundation.a_2.c(boxScope.a(modifier, Alignment.CenterStart), Color.White, RectangleShape)
                    // Row with icon and texts
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = n0.a0_2.a(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The same 10dp serves as the spacer width, the image's top padding and the
                    // column's start padding.
                    val spacing = 10f.dp
                    sd.a_2.i(composer, modifier.width(spacing))
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.img_info, composer), null,
                        modifier.size(70f.dp).padding(top = spacing), 0L, composer, 440, 8)
                    // Title and subtitle share this column. The 60dp end padding keeps them out of
                    // the last 60dp of the row, while the close button is placed later at the
                    // box's TopEnd.
                    val columnModifier = modifier.padding(start = spacing, end = 60f.dp)
                    // Column with title and subtitle
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The resource lookup is a composable call made only when title is null, so it
                    // sits in its own group; that keeps the slot layout the same whether or not
                    // the call happens.
                    composer.startReplaceableGroup(1593240792)
                    val title = title
                    val titleText = title ?: X8.r_2.I(this.titleRes, composer)
                    composer.endReplaceableGroup()
                    val typographyLocal = v3_2.b
                    // Title and subtitle take their styles from the same Typography composition
                    // local but from different fields, and both use AppColors.contentColor.
                    val titleStyle = (composer.consume(typographyLocal) as Typography).e
                    val textColor = AppColors.contentColor
                    t3_2.b(titleText, modifier.padding(top = 20f.dp), textColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 65528)
                    composer.startReplaceableGroup(1593249994)
                    // Subtitle precedence is the subtitle string, then subtitleRes resolved inside
                    // this group, then an empty string. The subtitle text call therefore always
                    // runs, with 8dp top and 16dp bottom padding.
                    var subtitle = this.subtitle
                    if (subtitle == null) {
                        val subtitleRes = subtitleRes
                        subtitle = if (subtitleRes == null) {
                            null
                        } else {
                            X8.r_2.I(subtitleRes, composer)
                        }
                    }
                    composer.endReplaceableGroup()
                    val subtitleText = subtitle ?: ""
                    val subtitleStyle = (composer.consume(typographyLocal) as Typography).j
                    t3_2.b(subtitleText, modifier.padding(top = 8f.dp, bottom = 16f.dp), textColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 432, 0, 65528)
                    // These eight calls close the column content, the column node and its two
                    // groups, then the row content, the row node and its two groups, in reverse
                    // order of opening; the box stays open for the button.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Close button in the corner of the box
                    val buttonModifier = boxScope.a(modifier, Alignment.TopEnd)
                    // The click lambda is cached in the slot table. A new ActionLambda around
                    // onBack is created only on first composition or when composer.changed reports
                    // a different onBack, so recompositions with the same callback reuse one
                    // instance.
                    composer.startReplaceableGroup(-236182774)
                    val onBack = this.onBack
                    val changed = composer.changed(onBack)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ActionLambda(onBack, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // The button is aligned to the box's TopEnd, gets the cached lambda and is the
                    // box's last child.
                    U0_2.a(onClick, buttonModifier, false, null, ResourceProviderHandle.iconButtonContent, composer, 24576, 12)
                    // Closes the box content, the box node and the box's two outer groups,
                    // balancing the openings at the start of this branch.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}

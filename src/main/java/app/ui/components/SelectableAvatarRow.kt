/*
 * Composable content with two modes set by the constructor, and the two constructors differ only
 * in parameter order. Mode 0 sets the lowest bit of changedBits, passes it through
 * updateChangedFlags and hands every stored value to i4.a_2.h. Mode 1 emits a column that first
 * calls S6.h_2.k with a content lambda built from the index, count and flag values. Only when
 * isSelected is true does it add a nested column holding a box whose modifier carries onClick, and
 * that box holds a row with the avatar_label text. Each nested layout opens a layout group, an
 * inner group, a node and a content group, all closed in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.shape.CircleShape
import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import y0.f
import com.dorbelia.library.R

class SelectableAvatarRow : (Composer, Int) -> Unit {
    // 0: restarts the row composable, 1: draws the row content
    private val kind: Int
    /**
     * In mode 1, decides whether the nested column with the label is emitted. Mode 0 only forwards
     * it.
     */
    private val isSelected: Boolean
    private val selectedIndex: Int
    private val itemCount: Int
    private val changedBits: Int
    private val otherChangedBits: Int
    /**
     * In mode 1, this is read only by the box modifier, never by the S6.h_2.k content.
     */
    private val onClick: () -> Unit

    /**
     * This mode-0 constructor shares its parameter types with the mode-1 one in a different order.
     * Swapping the argument order therefore silently selects the other mode.
     */
    constructor(
        onClick: () -> Unit,
        selectedIndex: Int,
        itemCount: Int,
        isSelected: Boolean,
        changedBits: Int,
        otherChangedBits: Int
    ) {
        this.kind = 0
        this.onClick = onClick
        this.selectedIndex = selectedIndex
        this.itemCount = itemCount
        this.isSelected = isSelected
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
    }

    constructor(
        isSelected: Boolean,
        selectedIndex: Int,
        itemCount: Int,
        changedBits: Int,
        otherChangedBits: Int,
        onClick: () -> Unit
    ) {
        this.kind = 1
        this.isSelected = isSelected
        this.selectedIndex = selectedIndex
        this.itemCount = itemCount
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
        this.onClick = onClick
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // For example, changedBits 0 becomes 1 before updateChangedFlags, while
                // otherChangedBits passes through untouched.
                val i = updateChangedFlags(changedBits or 1)
                i4.a_2.h(onClick, selectedIndex, itemCount, isSelected, composer, i, otherChangedBits)
            }
            else -> {
                // Skips only when the masked changed flags equal 2 and the composer reports that
                // it may skip.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column uses Top arrangement and Start alignment. Its measure
                    // policy is built before the node exists and set right after creation.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val topArrangement = Arrangement.Top
                    val start = Alignment.Start
                    val columnPolicy = n0.t_2.a(topArrangement, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val columnContent = materializerOf(modifier)
                    // The first composition creates the node, and later passes reuse it, with the
                    // updaters below refreshing its policy and locals.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The same dimens object supplies the horizontal padding here (b) and the
                    // bottom padding of the selected column (a).
                    val dimens = Y5.h_2.a
                    // The content lambda is created with composableLambda under a fixed key with
                    // tracking on. It wraps app.groupstats.R0_2, built from selectedIndex,
                    // itemCount and both flag values.
                    S6.h_2.k(
                        modifier.padding(horizontal = dimens.b),
                        0.0f,
                        composableLambda(composer, -595023970, true, app.groupstats.R0_2(selectedIndex, itemCount, changedBits, otherChangedBits)),
                        composer,
                        390,
                        2
                    )
                    // This group is opened even when isSelected is false, so the group structure
                    // stays the same either way. Toggling isSelected only adds or removes the
                    // nested layouts inside it.
                    composer.startReplaceableGroup(-1288393225)
                    if (isSelected) {
                        val padded = modifier.padding(bottom = dimens.a)
                        val borderColor = Y5.d_2.j
                        val shape = CircleShape
                        // The nested column's modifier chain: bottom padding, then b7.g_2.y with
                        // 1f, borderColor and CircleShape, then a 25 dp minimum height, then
                        // horizontal centring via HorizontalAlignElement.
                        val bordered = b7.g_2.y(padded, 1f, borderColor, shape).heightIn(min = 25f.dp)
                        val end = Alignment.CenterHorizontally
                        val aligned = bordered.C(HorizontalAlignElement(end))
                        val centerArrangement = Arrangement.Center
                        composer.startReplaceableGroup(-483455358)
                        // The nested column switches to Center arrangement but keeps the outer
                        // Start alignment.
                        val innerColumnPolicy = n0.t_2.a(centerArrangement, start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val innerKeyHash = composer.compoundKeyHash
                        val innerLocalMap = composer.currentCompositionLocalMap
                        val innerColumnContent = materializerOf(aligned)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            // The factory and setter values from the outer column are reused for
                            // every nested node.
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(innerColumnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                            composer.updateRememberedValue(innerKeyHash)
                            composer.apply(innerKeyHash, setKeyHash)
                        }
                        (innerColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // onClick reaches this layout only through this modifier. The row and
                        // label inside it get no handler of their own.
                        val clickableBox = androidx.compose.foundation.a_2.g(
                            androidx.compose.foundation.a_2.c(modifier, Y5.d_2.s, shape),
                            false,
                            null,
                            onClick,
                            7
                        )
                        val center = Alignment.BottomCenter
                        composer.startReplaceableGroup(733328855)
                        // The box's measure policy uses BottomCenter alignment.
                        val boxPolicy = n0.p_2.c(center, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxContent = materializerOf(clickableBox)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setKeyHash)
                        }
                        (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The row modifier adds 10 dp horizontal padding before
                        // androidx.compose.foundation.layout.a_2.s is applied with 2f.
                        val rowModifier = androidx.compose.foundation.layout.a_2.s(
                            modifier.padding(horizontal = 10f.dp),
                            2f
                        )
                        val centerVertically = Alignment.CenterVertically
                        composer.startReplaceableGroup(693286680)
                        // The row uses Center arrangement with CenterVertically alignment.
                        val rowPolicy = n0.a0_2.a(centerArrangement, centerVertically, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowContent = materializerOf(rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash)
                            composer.apply(rowKeyHash, setKeyHash)
                        }
                        (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The label text comes from R.string.avatar_label and gets a size value
                        // from S6.o_2.I(12). Its colour comes from the Colors value read from the
                        // y0.g0_2.a composition local.
                        val label = X8.r_2.I(R.string.avatar_label, composer)
                        val fontSize = S6.o_2.I(12)
                        t3_2.b(
                            label, null, (composer.consume(y0.g0_2.a) as Colors).f(), fontSize, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3072, 0, 131058
                        )
                        // Closes the row, the box and the nested column in turn, each as content
                        // group, node, inner group and layout group. A missing end call would
                        // leave the composer's group stack unbalanced.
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
                    // Closes the selected-content group, then the outer column's content group,
                    // node, inner group and layout group.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}

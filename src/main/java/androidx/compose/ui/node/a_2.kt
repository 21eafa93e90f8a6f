@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.node: the first commit's calls stay as written.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

// LayoutNode's library-internal members are reached under the suppression above.

/** LayoutNode.layoutDelegate. */
internal val LayoutNode.o0: LayoutNodeLayoutDelegate get() = layoutDelegate

/** LayoutNodeLayoutDelegate.measurePassDelegate. */
internal val LayoutNodeLayoutDelegate.o: LayoutNodeLayoutDelegate.MeasurePassDelegate get() = measurePassDelegate

/** MeasurePassDelegate.zIndex. */
internal val LayoutNodeLayoutDelegate.MeasurePassDelegate.p0: Float get() = zIndex

/** LayoutNode.placeOrder. */
internal fun LayoutNode.s(): Int = placeOrder

/** LayoutNode.setModifier(Modifier). */
internal fun LayoutNode.X(modifier: Modifier) { this.modifier = modifier }

/** LayoutNode.owner. */
internal val LayoutNode.Z: Owner? get() = owner

/** LayoutNode.forceRemeasure() (Remeasurement). */
internal fun LayoutNode.j() = forceRemeasure()

/** LayoutNode.requestRemeasure$default(node, forceRequest, mask): bit 0 of the mask takes forceRequest's default. */
internal fun LayoutNode.Companion.P(node: LayoutNode, forceRequest: Boolean, mask: Int) =
    node.requestRemeasure(if (mask and 1 != 0) false else forceRequest)

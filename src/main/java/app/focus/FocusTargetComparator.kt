package app.focus

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import app.ui.library.isLayoutPlaced
import java.util.Comparator

/**
 * A comparator that is able to correctly compare two focus items, even if they are not in the same
 * subtree.
 */
internal object FocusTargetComparator : Comparator<FocusTargetNode> {
    override fun compare(a: FocusTargetNode?, b: FocusTargetNode?): Int {
        // Null arguments throw IllegalArgumentException rather than sorting anywhere.
        require(a != null) { "compare requires non-null focus targets" }
        require(b != null) { "compare requires non-null focus targets" }
        // Placed targets sort before unplaced ones; two unplaced targets compare equal.
        if (a.isLayoutPlaced() && b.isLayoutPlaced()) {
            val aLayoutNode = a.requireLayoutNode()
            val bLayoutNode = b.requireLayoutNode()
            if (aLayoutNode != bLayoutNode) {
                val aAncestors = buildAncestorList(aLayoutNode)
                val bAncestors = buildAncestorList(bLayoutNode)
                // Lists run root first, so the first differing index picks the sibling branches to
                // order. Example: [root, x, a] and [root, y, b] differ at index 1, giving
                // x.placeOrder compared to y.placeOrder. If one list is a prefix of the other, the
                // loop ends and error is raised.
                val indices = 0..minOf(aAncestors.size - 1, bAncestors.size - 1)
                indices.forEach {
                    if (aAncestors[it] != bAncestors[it]) {
                        return aAncestors[it].placeOrder.compareTo(bAncestors[it].placeOrder)
                    }
                }
                // ran out of list before finding a common ancestor
                error("Could not find a common ancestor between the two FocusModifiers.")
            }
            // else these are part of the same layout node, keep going
        } else {
            return if (a.isLayoutPlaced()) {
                -1
            } else if (b.isLayoutPlaced()) 1 else 0
        }
        // Targets on the same layout node compare equal.
        return 0
    }

    // Lists the layout node and its ancestors, root first.
    private fun buildAncestorList(layoutNode: LayoutNode): MutableVector<LayoutNode> {
        val ancestors = mutableVectorOf<LayoutNode>()
        var current: LayoutNode? = layoutNode
        while (current != null) {
            // Inserting at index 0 leaves the root at the front.
            ancestors.add(0, current)
            current = current.parent
        }
        return ancestors
    }
}

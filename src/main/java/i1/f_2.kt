// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")
package i1

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.traverseDescendants

/** R8 name of the top-level functions of androidx.compose.ui.node (DelegatableNodeKt, TraversableNodeKt). */
object f_2 {
    /** DelegatableNode.requireOwner() */
    @JvmStatic
    fun A(node: DelegatableNode): Owner = node.requireOwner()

    /** TraversableNode.traverseDescendants(block) */
    @JvmStatic
    fun <T : TraversableNode> C(node: T, block: (T) -> TraversableNode.Companion.TraverseDescendantsAction) =
        node.traverseDescendants(block)

    /** DelegatableNodeKt.addLayoutNodeChildren (private there): push each child layout node's head node, last child first. */
    @JvmStatic
    fun b(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        node.requireLayoutNode()._children.forEachReversed { stack.add(it.nodes.head) }
    }

    /** DelegatableNodeKt.pop (private there): remove and return the last node, or null when empty. */
    @JvmStatic
    fun f(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    /** DelegatableNode.requireLayoutNode() */
    @JvmStatic
    fun y(node: DelegatableNode): LayoutNode = node.requireLayoutNode()
}

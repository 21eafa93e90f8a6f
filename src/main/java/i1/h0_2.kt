// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
package i1

import androidx.compose.ui.node.TraversableNode

/** R8 name of androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction. */
typealias h0_2 = TraversableNode.Companion.TraverseDescendantsAction

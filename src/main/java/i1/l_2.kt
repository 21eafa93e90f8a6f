// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
package i1

/** R8 name of androidx.compose.ui.draganddrop.DragAndDropModifierNode. */
typealias l_2 = androidx.compose.ui.draganddrop.DragAndDropModifierNode

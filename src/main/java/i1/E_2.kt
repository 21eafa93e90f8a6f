// Settles R8-renamed names of androidx.compose.ui (ui.node): the first commit's calls stay as written.
package i1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** R8 name of androidx.compose.ui.node.LayoutNodeDrawScope, the only ContentDrawScope. */
typealias E_2 = ContentDrawScope

/** ContentDrawScope.drawContent() */
fun ContentDrawScope.b() = drawContent()

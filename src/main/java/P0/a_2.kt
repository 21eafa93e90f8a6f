@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.ui.draganddrop: the first commit's calls stay as written.

package P0

import android.view.View
import androidx.compose.ui.draganddrop.ComposeDragShadowBuilder
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

/** P0.a_2 = androidx.compose.ui.draganddrop.ComposeDragShadowBuilder(density, decorationSize, drawDragDecoration); the size comes packed. */
fun a_2(density: Density, decorationSize: Long, drawDragDecoration: Function1<*, *>): View.DragShadowBuilder =
    ComposeDragShadowBuilder(density, Size(decorationSize), drawDragDecoration as DrawScope.() -> Unit)

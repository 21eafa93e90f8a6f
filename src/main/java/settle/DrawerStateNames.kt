@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
// Settles R8-renamed names of androidx.compose.material (DrawerState): the first commit's calls stay as written.

package settle

import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue

/** DrawerState.getAnchoredDraggableState$material_release() (the field the inlined requireOffset reads). */
internal val DrawerState.a: AnchoredDraggableState<DrawerValue> get() = anchoredDraggableState

/** AnchoredDraggableState.requireOffset(). */
internal fun AnchoredDraggableState<*>.g(): Float = requireOffset()

// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.ui.draganddrop.DragAndDropTransferData

/**
 * androidx.compose.ui.platform.J_2 = AndroidComposeViewStartDragAndDropN (private to the library's
 * file): `a` is its INSTANCE, `a(view, transferData, shadowBuilder)` its startDragAndDrop, which
 * is View.startDragAndDrop(clipData, shadowBuilder, localState, flags) (API 24+).
 */
object J_2 {
    @JvmField
    val a: J_2 = this

    fun a(view: View, transferData: DragAndDropTransferData?, dragShadowBuilder: View.DragShadowBuilder): Boolean =
        view.startDragAndDrop(transferData?.clipData, dragShadowBuilder, transferData?.localState, transferData?.flags ?: 0)
}

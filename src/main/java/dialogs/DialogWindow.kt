/*
 * Wraps Compose's DialogWrapper so a dialog host can drive a platform dialog window. The host sets
 * a parent composition context and a content lambda on contentView, and ensureComposition then
 * installs that content in the window. DialogDisposer calls show when the host enters and dismiss
 * then disposeComposition when it leaves, and all three go to the one wrapper. updateParameters
 * sends a new dismiss callback, new properties and a new layout direction to that same wrapper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dialogs

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import java.util.UUID

/** A Compose dialog window (Compose's own DialogWrapper) and the view its content is composed in. */
class DialogWindow(
    onDismissRequest: () -> Unit,
    options: DialogProperties,
    view: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
) {
    private val wrapper = DialogWrapper(onDismissRequest, options, view, layoutDirection, density, dialogId)

    /** The window's content: a parent composition and the composable it shows. */
    inner class ContentView {
        var parentReference: CompositionContext? = null
        val contentState = mutableStateOf<@Composable () -> Unit>({})
        var createOnAttach = false
        // False while the wrapper has no window yet or its decor view is detached.
        val isAttachedToWindow: Boolean get() = wrapper.window?.decorView?.isAttachedToWindow == true

        fun setParentCompositionContext(parent: CompositionContext?) {
            parentReference = parent
        }

        /** Composes [contentState] in the window under [parentReference]. */
        fun ensureComposition() {
            // setParentCompositionContext must have been given a non-null context first; otherwise
            // the !! throws NullPointerException.
            wrapper.setContent(parentReference!!, body)
        }

        // Reads contentState on each recomposition, so assigning contentState.value changes what
        // the window shows without another ensureComposition call.
        private val body: @Composable () -> Unit = { contentState.value() }
    }

    val contentView = ContentView()

    fun updateParameters(onDismissRequest: () -> Unit, options: DialogProperties, layoutDirection: LayoutDirection) {
        wrapper.updateParameters(onDismissRequest, options, layoutDirection)
    }

    fun show() = wrapper.show()

    fun dismiss() = wrapper.dismiss()

    fun disposeComposition() = wrapper.disposeComposition()
}

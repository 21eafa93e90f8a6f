/*
 * Clears the shared selection reference on every call. It then sets visibilityHandler to false
 * only if indexState, read as a Number, still equals expectedIndex.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

class ClearSelectionAction(
    @JvmField val selectedIndexRef: Ref.ObjectRef<Any?>,
    @JvmField val expectedIndex: Int,
    @JvmField val indexState: MutableState<Any?>,
    @JvmField val visibilityHandler: MutableState<Any?>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        selectedIndexRef.element = null
        val currentIndex = (indexState.value as Number).toInt()
        if (this.expectedIndex == currentIndex) {
            visibilityHandler.value = false
        }
    }
}

package app.checkout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.groups.LoadingState
import com.dorbelia.core.models.ICheckoutBook

/** Shared single-argument callbacks: [kind] selects whether the argument is stored in [state] or passed to the callback it holds. */
class StateSetterLambda(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    /**
     * The casts are unchecked at runtime for generic types, so a wrong list element type or
     * callback signature fails only where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            // Any Number is accepted and truncated to Int, so 2.9 is stored as 2.
            0 -> state.value = (p1 as Number).toInt()
            1 -> state.value = p1 as String
            // Keeps at most the first 240 characters
            2 -> state.value = (p1 as String).substring(0, minOf((p1 as String).length, 240))
            3 -> state.value = p1 as List<Any>
            4 -> (state.value as (Offset) -> Unit).invoke(p1 as Offset)
            5 -> (state.value as (ICheckoutBook) -> Unit).invoke(p1 as ICheckoutBook)
            13 -> state.value = p1 as LoadingState
            14 -> state.value = p1 as String
            else -> state.value = p1 as Boolean
        }
    }
}

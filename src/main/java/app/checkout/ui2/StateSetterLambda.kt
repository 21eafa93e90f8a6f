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
    override fun invoke(value: Any?) {
        when (kind) {
            // Any Number is accepted and truncated to Int, so 2.9 is stored as 2.
            0 -> state.value = (value as Number).toInt()
            1 -> state.value = value as String
            // Keeps at most the first 240 characters
            2 -> state.value = (value as String).substring(0, minOf(value.length, 240))
            3 -> state.value = value as List<Any>
            4 -> (state.value as (Offset) -> Unit).invoke(value as Offset)
            5 -> (state.value as (ICheckoutBook) -> Unit).invoke(value as ICheckoutBook)
            13 -> state.value = value as LoadingState
            14 -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }
}

package app.ui.loans

import androidx.compose.runtime.mutableStateOf
import app.groups.LoadingState
import kotlin.jvm.internal.Lambda

/**
 * Creates a new state holder that starts out as [LoadingState.Waiting].
 */
class WaitingStateSupplier(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    /**
     * Each call returns a new holder, so callers never share state.
     */
    override fun invoke(): Any? {
        return mutableStateOf(LoadingState.Waiting)
    }

    companion object {
        @JvmField
        val INSTANCE = WaitingStateSupplier(0)
    }
}

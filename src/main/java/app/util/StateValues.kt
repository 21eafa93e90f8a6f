package app.util

import kotlinx.coroutines.flow.StateFlow

/** Reads of state the reader holds (NavigationContextLoader). */
object StateValues {
    /** The current value of [state], which must be set by now. */
    @JvmStatic
    fun <T : Any> get(state: StateFlow<T?>): T = state.value!!
}

package app.library3

import androidx.compose.runtime.State

/**
 * The period a stats period state holds, read as the stats rows read it (`selection.period.value`):
 * the wrapper is itself the period's state.
 */
val ObservableStateWrapper.period: State<Any?> get() = this

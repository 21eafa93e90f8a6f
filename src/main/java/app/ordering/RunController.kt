package app.ordering

import kotlinx.coroutines.flow.MutableStateFlow

/** Runs compositions: its state, and the cause it was closed with, both guarded by [lock]. */
class RunController {
    val lock = Any()
    var closeCause: Throwable? = null
    val state = MutableStateFlow(RunState.Inactive)
}

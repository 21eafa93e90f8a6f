package lambdas

import kotlinx.coroutines.CoroutineScope

/** A suspending block run in a coroutine scope. */
typealias SuspendBlock2 = suspend CoroutineScope.() -> Any?

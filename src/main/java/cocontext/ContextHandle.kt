package cocontext

import kotlin.coroutines.CoroutineContext

/** The coroutine context a coroutine is started with. */
typealias ContextHandle = CoroutineContext

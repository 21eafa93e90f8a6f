package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The coroutine builders as compiled calls reach them: a default mask (bit 0 context, bit 1 start)
 * and the start mode as an int (0 none, else CoroutineStart ordinal + 1).
 */
object CoroutineLauncher {
    private fun start(start: Int, defaults: Int): CoroutineStart =
        if (defaults and 2 != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1]

    private fun context(context: CoroutineContext?, defaults: Int): CoroutineContext =
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context

    /** CoroutineScope.launch. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context(context, defaults), start(start, defaults), block)

    /** CoroutineScope.async with the default context; the first argument after the scope is the start mode. */
    @JvmStatic
    fun <T> launchDeferred(scope: CoroutineScope, start: Int, block: suspend CoroutineScope.() -> T, defaults: Int): Deferred<T> =
        scope.async(EmptyCoroutineContext, start(start, defaults), block)

    /** Launches [block] in [scope] with the defaults. */
    @JvmStatic
    fun f(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Suspends until every job has finished. */
    @JvmStatic
    suspend fun g(jobs: Array<Job>) = joinAll(*jobs)

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** CoroutineScope.cancel. */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)

    /** Cancels the Job of [context]. */
    @JvmStatic
    fun cancel(context: CoroutineContext) = context.cancel(null)

    /** CoroutineScope(context). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

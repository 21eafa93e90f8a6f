/*
 * Frame clock that parks coroutines calling withFrameNanos until sendFrame delivers a frame time.
 * It then runs each waiter's block with that time and resumes the waiter with the result or
 * exception. The waiter lists and failure are touched only under lock. The first waiter to arrive
 * at an empty list triggers onNeedFrame, outside the lock. If that throws, cancelAwaiters fails
 * every waiter, and each later call fails at once with the same cause.
 */
package app.ordering

import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameClock(
    val onNeedFrame: () -> Unit
) : MonotonicFrameClock {

    var failure: Throwable? = null
    val lock = Any()
    var awaiters = ArrayList<Awaiter>()
    var spareAwaiters = ArrayList<Awaiter>()

    override val key: CoroutineContext.Key<*>
        get() = RuntimeDefaults.FrameClockKey

    /**
     * The clock is a one-element context, so folding applies operation to itself alone; get,
     * minusKey and plus below use the default element behaviour for key.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super<MonotonicFrameClock>.get(key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super<MonotonicFrameClock>.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super<MonotonicFrameClock>.plus(context)
    }

    /** Fails all pending awaiters with [cause]; only the first failure is kept. */
    fun cancelAwaiters(cause: Throwable) {
        synchronized(lock) {
            // Waiters are resumed while the lock is held. The list is then cleared so sendFrame
            // cannot resume them a second time.
            if (failure == null) {
                failure = cause
                val awaiters = awaiters
                val size = awaiters.size
                for (i in 0 until size) {
                    awaiters[i].continuation.resumeWithException(cause)
                }
                this.awaiters.clear()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> withFrameNanos(awaiter: (Long) -> R): R {
        return suspendCancellableCoroutine { continuation ->
            val awaiterRef = Ref.ObjectRef<Awaiter?>()
            val shouldNotify: Boolean
            synchronized(lock) {
                val failure = failure
                if (failure != null) {
                    continuation.resumeWithException(failure)
                    return@suspendCancellableCoroutine
                }
                awaiterRef.element = Awaiter(continuation as CancellableContinuation<Any?>, awaiter)
                // Only the change from empty to non-empty requests a frame, so ten waiters
                // arriving before one frame cause a single onNeedFrame call.
                shouldNotify = awaiters.isEmpty()
                val added = awaiterRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                awaiters.add(added)
            }

            // If the coroutine is cancelled while parked, case 0 removes its awaiter under the
            // lock so sendFrame skips it.
            continuation.invokeOnCancellation { CapturedLambda(0, this, awaiterRef).invoke(it) }

            if (shouldNotify) {
                try {
                    onNeedFrame.invoke()
                } catch (t: Throwable) {
                    cancelAwaiters(t)
                }
            }
        }
    }

    fun sendFrame(timeNanos: Long) {
        synchronized(lock) {
            // Swap allocated arrays between frames instead of allocating a new one.
            val toResume = awaiters
            awaiters = spareAwaiters
            spareAwaiters = toResume
            // Waiters added while this loop runs land in the swapped-in list and wait for the next
            // frame. Example: with A and B pending, sendFrame(16_000_000) runs both blocks with
            // that time. The cleared list then becomes the spare.
            val size = toResume.size
            for (i in 0 until size) {
                val awaiter = toResume[i]
                // runCatching keeps one failing block from stopping the rest; its exception
                // resumes only that waiter.
                val result = kotlin.runCatching { awaiter.block(timeNanos) }
                awaiter.continuation.resumeWith(result)
            }
            toResume.clear()
        }
    }
}

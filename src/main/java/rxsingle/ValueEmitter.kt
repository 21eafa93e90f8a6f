package rxsingle

/**
 * The emitter of a Single: one success or one error; it holds the current disposable, which
 * get and compareAndSet read and swap.
 */
interface ValueEmitter {
    fun onSuccess(value: Any?)

    fun onError(error: Throwable)

    fun get(): Any?

    fun compareAndSet(expected: Any?, update: Any?): Boolean
}

/*
 * Coroutine cancellation callback that disposes the captured RxJava subscription; either variant
 * and any cause lead to dispose.
 */
package app.credential

/**
 * Releases the given registration when invoked.
 */
class CancellationHandler(
    val registration: io.reactivex.rxjava3.disposables.Disposable,
    val variant: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (variant) {
            0 -> registration.dispose()
            else -> registration.dispose()
        }
    }
}

/*
 * Adapts two callback styles, a Credential Manager result callback and an RxJava
 * CompletableObserver, onto one cancellable coroutine continuation. The credential paths resume
 * only while the continuation is active, the Completable paths resume unconditionally, and
 * onSubscribe ties coroutine cancellation to disposing the subscription.
 */
package app.credential

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class CredentialCallback(
    val continuation: CancellableContinuation<Any?>
) : CompletableObserver, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    override fun onResult(result: GetCredentialResponse) {
        // Skips resuming once the coroutine was cancelled or already resumed, so a late result is
        // dropped.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(e: GetCredentialException) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

    override fun onSubscribe(handler: Disposable) {
        continuation.invokeOnCancellation(CancellationHandler(handler, 1))
    }

    override fun onComplete() {
        continuation.resume(Unit)
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }
}

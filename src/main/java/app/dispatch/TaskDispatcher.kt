/*
 * Wraps Firebase callable-function calls as RxJava sources and handles their completion, with kind
 * choosing the branch each callback runs. Subscribing as a Single with kind 16 calls the playlist
 * function and registers a new kind-17 dispatcher as the completion listener. That listener then
 * emits a StreamUrlResponse built from the result. Kind 18 calls the stat override function and
 * passes completion to SearchCompleteListener. The Completable subscribe ignores kind and revokes
 * an auth provider.
 */
package app.dispatch

import bridge.EmitterCompletionListener
import com.google.firebase.functions.HttpsCallableResult
import com.dorbelia.core.models.StreamUrlResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.library2.LoanRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.SearchCompleteListener
import app.library2.UserRepository
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Shared callback object; [kind] selects which behaviour a callback method runs,
 * [target] and [payload] carry the captured values.
 * The kinds nothing constructs are in TaskDispatcherUnbuiltKinds.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : CompletableOnSubscribe, OnCompleteListener<HttpsCallableResult>, SingleOnSubscribe<Any> {

    /**
     * Whatever the kind, target must be a UserRepository and payload the parameter map, or the
     * casts throw ClassCastException.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val repository = target as UserRepository
        val params = payload as Map<*, *>
        (repository.authService.projects.functions.getHttpsCallable("Users-revoke_auth_provider").call(params) as Task<Any?>)
            .addOnCompleteListener(EmitterCompletionListener(emitter, 24))
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            16 -> {
                val repository = target as LoanRepository
                val params = payload as Map<*, *>
                // The kind-17 dispatcher gets the emitter as target and the repository as payload,
                // which is how onComplete finds both.
                repository.authService.projects.functions.getHttpsCallable("LoanManager-request_stream_playlist").call(params)
                    .addOnCompleteListener(TaskDispatcher(17, emitter, repository))
            }
            18 -> {
                val repository = target as EvmeRiaCheckoutRepository
                // Unlike the other branches, payload is passed to call without a cast.
                repository.projects.functions.getHttpsCallable("PaperBooks-write_stat_override").call(payload)
                    .addOnCompleteListener(SearchCompleteListener(emitter, repository, 0))
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }

    override fun onComplete(task: Task<HttpsCallableResult>) {
        when (kind) {
            17 -> {
                val emitter = target as SingleEmitter<Any>
                val repository = payload as LoanRepository
                if (task.isSuccessful) {
                    try {
                        val result = task.result!!
                        // A missing key or non-string value throws inside the try, so it reaches
                        // the emitter through onError instead of escaping the callback.
                        val url = (result.data as Map<String, Any?>)["playlist_url"] as String
                        emitter.onSuccess(StreamUrlResponse(url))
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                } else {
                    // A failed task with no exception gets a fallback Exception naming the
                    // repository class plus " getStreamUrl".
                    emitter.onError(task.exception ?: Exception(repository.javaClass.simpleName + " getStreamUrl"))
                }
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }
}

package app.dispatch

import app.library2.LoanRepository
import com.dorbelia.core.models.StreamUrlResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * TaskDispatcher's kinds 16 and 17, the ones the audiobook player builds: kind 16
 * (Single.create(StreamPlaylistTask(16, repository, params))) calls
 * "LoanManager-request_stream_playlist" with the params and hands the call to kind 17, which emits the
 * playlist URL of the result, or the call's error.
 */
class StreamPlaylistTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : SingleOnSubscribe<StreamUrlResponse>, OnCompleteListener<HttpsCallableResult> {

    override fun subscribe(emitter: SingleEmitter<StreamUrlResponse>) {
        val repository = target as LoanRepository
        val params = payload as Map<*, *>
        repository.authService.projects.functions.getHttpsCallable("LoanManager-request_stream_playlist").call(params)
            .addOnCompleteListener(StreamPlaylistTask(17, emitter, repository))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<HttpsCallableResult>) {
        val emitter = target as SingleEmitter<StreamUrlResponse>
        val repository = payload as LoanRepository
        if (task.isSuccessful) {
            try {
                val result = task.result!!
                // A missing or non-string playlist_url throws here, and the error is
                // passed to the emitter.
                val url = (result.data as Map<String, Any?>)["playlist_url"] as String
                emitter.onSuccess(StreamUrlResponse(url))
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        } else {
            emitter.onError(task.exception ?: Exception(repository.javaClass.simpleName + " getStreamUrl"))
        }
    }
}

/*
 * Finishes an RxJava SingleEmitter from a Firebase callable-function task, decoding the response
 * map by kind: 0 creates a join code, 1 looks up a valid one, and anything else applies one.
 * Responses are maps with a success flag and, where a code is returned, a joinCode map whose id
 * entry becomes the code's id. A failed task goes to onError with its own exception or one naming
 * the operation and repository.className.
 */
package app.library2

import app.downloads.Result
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.rxjava3.core.SingleEmitter
import com.dorbelia.core.models.JoinCode
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Any kind other than 0 or 1 takes the apply path, because no validation is done.
 */
class JoinCodeTaskListener(
    val callback: SingleEmitter<Any>,
    val repository: GroupCardsSource,
    val kind: Int
) : OnCompleteListener<HttpsCallableResult> {

    override fun onComplete(task: Task<HttpsCallableResult>) {
        when (kind) {
            0 -> { // createJoinCode
                if (task.isSuccessful) {
                    try {
                        // Any cast or key mismatch in the response map throws here and is reported
                        // through callback.onError instead of escaping the listener.
                        val data = task.result.data as Map<*, *>
                        // Comparing with == true treats a missing or non-Boolean success as
                        // failure instead of throwing.
                        if (data["success"] == true) {
                            val joinCodeMap = data["joinCode"] as Map<String, Any>
                            val joinCode = JoinCode.fromMap(
                                joinCodeMap,
                                joinCodeMap["id"] as String
                            )
                            callback.onSuccess(joinCode)
                        } else {
                            // A completed call that reports no success is still an error for
                            // creation.
                            callback.onError(Exception("Failed to create code"))
                        }
                    } catch (e: Throwable) {
                        callback.onError(e)
                    }
                } else {
                    // task.exception can be null on an unsuccessful task, so a fallback exception
                    // naming the operation keeps onError non-null.
                    callback.onError(task.exception ?: Exception(repository.className + " createJoinCode"))
                }
            }
            1 -> { // findValidJoinCode
                if (task.isSuccessful) {
                    try {
                        val data = task.result.data as Map<*, *>

                        // Unlike kind 0, a missing or non-Boolean success throws here and goes to
                        // onError.
                        val success = data["success"] as Boolean
                        if (!success) {
                            // No valid code is a normal outcome, delivered as an empty Result.
                            callback.onSuccess(Result(null))
                        } else {
                            val codeMap = data["joinCode"] as Map<String, Any>
                            val code = JoinCode.fromMap(codeMap, codeMap["id"] as String)
                            callback.onSuccess(Result(code))
                        }
                    } catch (e: Throwable) {
                        callback.onError(e)
                    }
                } else {
                    callback.onError(task.exception ?: Exception(repository.className + " findValidJoinCode"))
                }
            }
            else -> { // applyJoinCode
                if (task.isSuccessful) {
                    try {
                        // The success flag itself is the result, so false arrives through onSuccess, not
                        // onError.
                        callback.onSuccess((task.result.data as Map<*, *>)["success"] as Boolean)
                    } catch (e: Throwable) {
                        callback.onError(e)
                    }
                } else {
                    callback.onError(task.exception ?: Exception(repository.className + " applyJoinCode"))
                }
            }
        }
    }
}

/*
 * Finishes a CompletableEmitter from a Groups callable Task: success completes it, and failure
 * passes the task exception or, when the task has none, an Exception naming owner.tag and the
 * operation.
 */
package app.library2

import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.rxjava3.core.CompletableEmitter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class GroupOperationListener(
    private val callback: CompletableEmitter,
    private val owner: GroupRepository,
    private val kind: Int,
) : OnCompleteListener<HttpsCallableResult> {
    override fun onComplete(task: Task<HttpsCallableResult>) {
        // kind affects only the fallback message: 0 gives scheduleGroupDeletion and any other
        // value gives removeUserFromGroup.
        when (kind) {
            0 -> if (task.isSuccessful()) {
                callback.onComplete()
            } else {
                callback.onError(task.exception ?: Exception("${owner.tag} scheduleGroupDeletion"))
            }
            else -> if (task.isSuccessful()) {
                callback.onComplete()
            } else {
                callback.onError(task.exception ?: Exception("${owner.tag} removeUserFromGroup"))
            }
        }
    }
}

/*
 * Bridges a finished Task to a SingleEmitter: a successful task emits true, and a failed one emits
 * its exception.
 */
package app.library2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

class SaveCompleteListener<T>(
    val emitter: SingleEmitter<Boolean>,
    val repository: LibraryCardService,
    val caseId: Int,
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (caseId) {
            0 -> {
                if (task.isSuccessful) {
                    emitter.onSuccess(true)
                } else {
                    // A failed task without an exception still ends the Single, with an Exception
                    // built from the repository's TAG followed by " save failed". Both caseId
                    // branches behave the same.
                    emitter.onError(task.exception ?: Exception(repository.TAG + " save failed"))
                }
            }
            else -> {
                if (task.isSuccessful) {
                    emitter.onSuccess(true)
                } else {
                    emitter.onError(task.exception ?: Exception(repository.TAG + " save failed"))
                }
            }
        }
    }
}

package bridge

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.CompletableEmitter

/** Completes the emitter when the task succeeds, or passes on its error. */
class EmitterCompletionListener(private val emitter: CompletableEmitter?, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            emitter?.onComplete()
        } else {
            emitter?.onError(task.exception ?: Exception("Task failed"))
        }
    }
}

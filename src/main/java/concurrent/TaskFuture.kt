package concurrent

import com.google.android.gms.tasks.TaskCompletionSource

/** A future completed with a value or an exception, backed by a task completion source. */
class TaskFuture(@JvmField val source: TaskCompletionSource<Any?> = TaskCompletionSource()) {
    fun set(value: Any?) = source.setResult(value)

    fun setException(e: Exception) = source.setException(e)
}

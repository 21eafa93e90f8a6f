package app.compose

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the received value (kind 0) or with the received throwable as a failure.
 */
class ResumeCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val kind: Int
) : C4.m_2<Any?> {
    override fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                // The check on isCompleted means a continuation already resumed or cancelled is never
                // resumed again.
                if (!continuation.isCompleted) {
                    continuation.resumeWith(Result.success(o))
                }
            }
            else -> {
                // Any kind other than 0 expects a Throwable; another value throws
                // ClassCastException here.
                val e = o as Throwable
                if (!continuation.isCompleted) {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }
}

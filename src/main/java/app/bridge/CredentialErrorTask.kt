package app.bridge

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialUnknownException

/**
 * Kinds 13 and 14 of BridgeTaskRunner, moved into a class of their own: hands a clear-credential
 * failure to the caller's callback (target) on the caller's executor.
 */
class CredentialErrorTask(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (this.taskType) {
            13 -> {
                val callback = target as CredentialManagerCallback<Any?, Any>
                val cause = payload as Exception
                // The original cause is wrapped as an unknown clear-credential error, and only its
                // message is kept.
                val ex = ClearCredentialUnknownException(cause.message)
                callback.onError(ex)
            }

            14 -> {
                val callback = target as CredentialManagerCallback<Any?, Any>
                callback.onError(payload!!)
            }
        }
    }
}

package media

import android.util.Log

/** Media logging and checks. */
object MediaLog {
    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

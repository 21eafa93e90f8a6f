package mediautil

import android.util.Log

/** Media logging. */
object MediaLog {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

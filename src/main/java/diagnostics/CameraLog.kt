package diagnostics

import android.util.Log

/** Camera logging. */
object CameraLog {
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

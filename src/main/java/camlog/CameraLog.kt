package camlog

import android.util.Log

/** Camera logging. */
object CameraLog {
    fun debug(tag: String) {
        Log.d(tag, "")
    }
}

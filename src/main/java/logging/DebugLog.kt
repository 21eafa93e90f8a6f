package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Debug line to logcat and to the Crashlytics log of the session.
 */
object DebugLog {
    @JvmStatic
    fun log(tag: String, separator: String, message: String, crashlytics: FirebaseCrashlytics) {
        Log.d(tag, message)
        crashlytics.log(tag + separator + message)
    }
}

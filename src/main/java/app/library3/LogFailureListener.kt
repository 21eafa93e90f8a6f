package app.library3

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Both kinds log the same way, to logcat and to Crashlytics under the analyzer tag.
 */
class LogFailureListener(private val _DOGraphicOverlay: IsbnScanAnalyzer,
                         private val kind: Int):OnFailureListener {
    override fun onFailure(e: Exception) {
        if(kind == 0) {
            // A null exception message is logged as an empty string.
            val message = e.message?:""
            Log.e(_DOGraphicOverlay.tag, message)
            FirebaseCrashlytics.getInstance().log(_DOGraphicOverlay.tag + " " + message)
        }else{
            val message = e.message?:""
            Log.e(_DOGraphicOverlay.tag, message)
            FirebaseCrashlytics.getInstance().log(_DOGraphicOverlay.tag + " " + message)
        }
    }
}

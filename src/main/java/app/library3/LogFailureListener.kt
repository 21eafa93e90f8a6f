/*
 * Reports a failed Play services task by writing the exception message, or an empty string when
 * there is none, under the analyzer's tag to Logcat and to the Crashlytics log.
 */
package app.library3

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogFailureListener(private val analyzer: IsbnScanAnalyzer,
                         private val kind: Int):OnFailureListener {
    override fun onFailure(e: Exception) {
        if(kind == 0) {
            val message = e.message?:""
            Log.e(analyzer.tag, message)
            FirebaseCrashlytics.getInstance().log(analyzer.tag + " " + message)
        }else{
            val message = e.message?:""
            Log.e(analyzer.tag, message)
            FirebaseCrashlytics.getInstance().log(analyzer.tag + " " + message)
        }
    }
}

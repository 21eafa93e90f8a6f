package app.downloads

import android.util.Log
import app.crash.CrashLogger
import app.debug.DebugLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/**
 * Listener shared by two registrations; variant 0 routes updates to updatedFlow with an "OA" log
 * prefix, any other value routes to fetchedFlow.
 */
class RemoteConfigListener(val owner: RemoteConfigManager, val remoteConfig: ya.d_2, val variant: Int) : ya.b_2 {
    override fun a(update: ya.a_2) {
        when (variant) {
            0 -> {
                val message = "OA RemoteConfig onUpdate " + update.a
                DebugLog.log(owner.tag, " ", message, CrashLogger.getInstance())

                // Pushes the config's current c() snapshot rather than the update payload, so
                // subscribers always see the full state.
                owner.updatedFlow.B(remoteConfig.c())
            }
            else -> {
                val message = "RemoteConfig onUpdate " + update.a
                DebugLog.log(owner.tag, " ", message, CrashLogger.getInstance())

                owner.fetchedFlow.B(remoteConfig.c())
            }

        }
    }

    /**
     * Errors are only logged to logcat and DebugLog; neither flow receives anything, so
     * subscribers keep their last value.
     */
    override fun b(e: FirebaseRemoteConfigException) {
        when (variant) {
            0 -> {
                val message = "OA Remote config addOnConfigUpdateListener error: " + e.message
                Log.e(owner.tag, message)
                DebugLog.log(owner.tag, " ", message, CrashLogger.getInstance())
            }
            else -> {
                val message = "Remote config addOnConfigUpdateListener error: " + e.message
                Log.e(owner.tag, message)
                DebugLog.log(owner.tag, " ", message, CrashLogger.getInstance())

            }

        }
    }
}

/*
 * Turns Remote Config real-time update events into emissions on the owner's subjects, and logs
 * failures. Variant 0 sends the config's full value map to updatedFlow, and any other variant
 * sends it to fetchedFlow. The two variants differ otherwise only in the "OA" prefix of their log
 * messages. Errors are written to Logcat and to DebugLog together with the Crashlytics instance,
 * and nothing is emitted for them, so subscribers keep their last map.
 */
package app.downloads

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import logging.DebugLog

class RemoteConfigListener(val owner: RemoteConfigManager, val remoteConfig: FirebaseRemoteConfig, val variant: Int) : ConfigUpdateListener {
    override fun onUpdate(update: ConfigUpdate) {
        when (variant) {
            0 -> {
                val message = "OA RemoteConfig onUpdate " + update.updatedKeys
                DebugLog.log(owner.tag, " ", message, FirebaseCrashlytics.getInstance())

                // The whole map from all is emitted, not just the updated keys, so each emission
                // replaces the previous one instead of adding to it.
                owner.updatedFlow.onNext(remoteConfig.all)
            }
            else -> {
                val message = "RemoteConfig onUpdate " + update.updatedKeys
                DebugLog.log(owner.tag, " ", message, FirebaseCrashlytics.getInstance())

                owner.fetchedFlow.onNext(remoteConfig.all)
            }

        }
    }

    override fun onError(e: FirebaseRemoteConfigException) {
        when (variant) {
            0 -> {
                val message = "OA Remote config addOnConfigUpdateListener error: " + e.message
                Log.e(owner.tag, message)
                DebugLog.log(owner.tag, " ", message, FirebaseCrashlytics.getInstance())
            }
            else -> {
                val message = "Remote config addOnConfigUpdateListener error: " + e.message
                Log.e(owner.tag, message)
                DebugLog.log(owner.tag, " ", message, FirebaseCrashlytics.getInstance())

            }

        }
    }
}

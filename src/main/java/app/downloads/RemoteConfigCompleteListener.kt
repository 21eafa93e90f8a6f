package app.downloads

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.DebugLog

/**
 * Completion of a Remote Config step. Variant 0 (the default app's settings are set): listens for
 * updates into updatedFlow and pushes the current values there. Any other variant (a project's
 * fetch finished): pushes the values to fetchedFlow and ends isFetching.
 */
class RemoteConfigCompleteListener<T>(
    val owner: RemoteConfigManager,
    val remoteConfig: FirebaseRemoteConfig,
    val variant: Int,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val message = (if (variant == 0) "OA " else "") + "RemoteConfig complete " + task.isSuccessful
        DebugLog.log(owner.tag, " ", message, FirebaseCrashlytics.getInstance())
        when (variant) {
            0 -> {
                remoteConfig.addOnConfigUpdateListener(RemoteConfigListener(owner, remoteConfig, 0))
                owner.updatedFlow.onNext(remoteConfig.all)
            }
            else -> {
                owner.fetchedFlow.onNext(remoteConfig.all)
                owner.isFetching.onNext(false)
            }
        }
    }
}

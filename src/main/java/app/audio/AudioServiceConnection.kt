package app.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.downloads2.LoanSyncJob
import app.support2.PlaybackCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

data class AudioServiceConnection(
    val fragmentSession: AudioSession,
    private val audioSession: AudioSession,
    private val loader: LoanSyncJob
) : ServiceConnection {


    override fun onServiceDisconnected(name: ComponentName) {

        // Clears the binding so later calls see no service.
        fragmentSession.playerService = null

        FirebaseCrashlytics.getInstance().log("AudioSession onServiceDisconnected")
    }

    override fun onServiceConnected(
        name: ComponentName,
        service: IBinder
    ) {

        (service as AudioPlayerBinder).playerService.apply {

            // The player must be attached before the timestamp callback is set, since the callback
            // is read through the attached service.
            fragmentSession.attachPlayer(this)
            fragmentSession.playerService?.timestampCallback = audioSession
            // The service's failure and stop reports go to the session too (the first commit hands the
            // service one callback for both sessions); a failure is logged and becomes the session's
            // error message (titleFlow), as the first commit's Delegate.reportSessionError does.
            downloadHelper = object : PlaybackCallback {
                override val session = fragmentSession

                override fun onPlaybackFailed(e: Exception?) {
                    FirebaseCrashlytics.getInstance().log("AudioSession " + (e?.message ?: ""))
                    fragmentSession.titleFlow.value = getString(2131886602) + " \n\n" + (e?.message ?: "")
                }
            }

        }

        FirebaseCrashlytics.getInstance().log("AudioSession onServiceConnected")

        // Progress sync starts only after the player is attached, so the seek and speed reach this
        // service.
        fragmentSession.launch {
            fragmentSession.syncProgress(loader)
        }
    }
}

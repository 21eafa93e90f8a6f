/*
 * Binds the audio player service to a session. On connect it attaches the bound player, installs a
 * playback callback and starts progress sync in the session's coroutine scope. On disconnect it
 * clears the session's player reference, so later calls see no service.
 */
package app.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.downloads2.LoanSyncJob
import app.support2.Delegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

data class AudioServiceConnection(
    val fragmentSession: AudioSession,
    private val audioSession: AudioSession,
    private val loader: LoanSyncJob
) : ServiceConnection {


    override fun onServiceDisconnected(name: ComponentName?) {

        fragmentSession.playerService = null

        FirebaseCrashlytics.getInstance().log("AudioSession onServiceDisconnected")
    }

    override fun onServiceConnected(
        name: ComponentName,
        service: IBinder
    ) {

        (service as AudioPlayerBinder).playerService.apply {

            fragmentSession.attachPlayer(this)
            fragmentSession.playerService?.playbackCallback = Delegate(
                12,
                fragmentSession,
                audioSession
            )

        }

        FirebaseCrashlytics.getInstance().log("AudioSession onServiceConnected")

        // Sync starts only after the player is attached, because it seeks and sets the speed
        // through playerService.
        fragmentSession.launch {
            fragmentSession.syncProgress(loader)
        }
    }
}

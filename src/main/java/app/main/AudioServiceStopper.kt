/*
 * Suspends until the bound-state stream emits once, then releases the audio session only if the
 * service is bound.
 */
package app.main

import com.dorbelia.library.MainActivity
import kotlinx.coroutines.rx3.awaitFirst

suspend fun MainActivity.AudioServiceStopper() {
    val ifAudioServiceRunning=viewModel.audioSession.isServiceBound.awaitFirst()
    if(ifAudioServiceRunning)
        viewModel.audioSession.release()
}

/*
 * Calls the launcher, then onComplete, strictly in that order.
 */
package app.downloads2

import app.audio.AudioPlayerLauncher

suspend fun syncSuspend(
    loadAction: AudioPlayerLauncher,
    onComplete: () -> Unit
) {
    loadAction()
    onComplete()
}

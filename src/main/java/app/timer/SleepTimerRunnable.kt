package app.timer

import app.reader.AudioBookPlayer

/**
 * Posted once a minute while a sleep timer is set: counts the minutes left down and pauses the
 * player when they run out.
 */
class SleepTimerRunnable(private val player: AudioBookPlayer, private val kind: Int) : Runnable {
    override fun run() {
        val state = player.playbackStateFlow.value
        val minutesLeft = state.sleepTime - 1
        if (minutesLeft > 0) {
            player.playbackStateFlow.value = state.copy(sleepTime = minutesLeft)
            player.handler.postDelayed(this, 60 * 1000L)
        } else {
            player.player.pause()
            player.playbackStateFlow.value = state.copy(sleepTime = -1)
        }
    }
}

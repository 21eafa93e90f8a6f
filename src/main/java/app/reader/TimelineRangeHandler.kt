package app.reader

import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

/**
 * Read aloud from a selection: the TTS player's sync media player seeks to the start of the
 * selection's timeline range and plays. No range (the selection has no audio) leaves it as it is.
 */
internal class TimelineRangeHandler(private val controller: TtsPlayer) : (SyncMediaTimelineRangeData?) -> Unit {
    override fun invoke(range: SyncMediaTimelineRangeData?) {
        val player = controller.syncMediaPlayer ?: return
        if (range == null) return
        player.seekToTimelinePosition(range.start)
        player.play()
    }
}

/*
 * One class serves three TtsPlayer callbacks, chosen by callbackType. The argument is cast to the
 * type that callback expects, so a mismatched argument makes the cast throw.
 */
package app.reader

import android.util.Log
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.exception.TelnetroException

internal class TtsPlayerCallback(
    private val controller: TtsPlayer,
    /** 0 = highlight the word at the given index, 1 = read-aloud error, otherwise seek to the given timeline position. */
    private val callbackType: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (callbackType) {
            0 -> {
                // For example, index 5 fetches the range 5 to 6, a single word, which
                // AnnotationLocatorLambda highlights.
                val index = (p as Number).toInt()
                controller.wordsTimeline.fetchLocatorAsRange(
                    index,
                    index + 1,
                    AnnotationLocatorLambda(controller),
                    TtsErrorHandler.HIGHLIGHT_FIRST_WORD_ERROR,
                )
            }
            1 -> {
                val err = p as TelnetroException
                // A null message is logged as an empty string.
                controller.paused = false
                Log.e("TtsPlayer", "readAloud err ${err.message ?: ""}")
            }
            else -> {
                val timelinePos = p as SyncMediaTimelinePositionData
                // If there is no sync-media player yet, nothing happens.
                controller.syncMediaPlayer?.seekToTimelinePosition(timelinePos)
            }
        }
    }
}

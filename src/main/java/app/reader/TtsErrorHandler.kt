/*
 * Provides one callable type whose kind, fixed at construction, decides what happens to the
 * argument. The companion holds one shared instance for each kind from 0 to 5. Kinds 1 to 3 log
 * the exception message under the TtsPlayer tag, and the other kinds only cast.
 */
package app.reader

import android.util.Log
import com.dorbelia.core.models.DownloadStatus
import com.telnetro.readingsystem.exception.TelnetroException

// Shared single-argument callbacks; [kind] selects what is done with the argument.
class TtsErrorHandler(
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(cause: Any?) {
        if (kind == 0) {
            // The cast alone throws ClassCastException for another type, and nothing else is done.
            cause as DownloadStatus
        } else if (kind == 1) {
            cause as TelnetroException
            // A null message is logged as an empty string.
            Log.e("TtsPlayer", "highlightFirstWord err ${cause.message ?: ""}")
        } else if (kind == 2) {
            cause as TelnetroException
            Log.e("TtsPlayer", "highlightFirstWord err ${cause.message ?: ""}")
        } else if (kind == 3) {
            cause as TelnetroException
            Log.e("TtsPlayer", "setTtsStartLocation err ${cause.message ?: ""}")
        } else if (kind == 4) {
            (cause as Number).toDouble()
        } else {
            // Every kind above 4 ends up here, not only 5.
            cause as ReaderBookmarks
        }
    }

    companion object {
        @JvmField
        val IGNORE_DOWNLOAD_STATUS = TtsErrorHandler(0)

        @JvmField
        val HIGHLIGHT_FIRST_WORD_ERROR = TtsErrorHandler(1)

        @JvmField
        val HIGHLIGHT_FIRST_WORD_ERROR_SECONDARY = TtsErrorHandler(2)

        @JvmField
        val TTS_START_LOCATION_ERROR = TtsErrorHandler(3)

        @JvmField
        val IGNORE_NUMBER = TtsErrorHandler(4)

        @JvmField
        val IGNORE_TTS_EVENT = TtsErrorHandler(5)
    }
}

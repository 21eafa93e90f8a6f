package app.reader

import android.util.Log
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Callback for timeline creation errors.
 * Logs the error for debugging.
 */
object TimelineErrorLogger : (TelnetroException) -> Unit {
    override fun invoke(error: TelnetroException) {
        // A null message logs as an empty string rather than "null".
        Log.e("TtsPlayer", "createTtsSyncMediaTimeline err " + (error.message ?: ""))
    }
}

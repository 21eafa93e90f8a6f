package instrument

import com.facebook.internal.instrument.InstrumentData.Type as LogType
import org.json.JSONArray

/** One crash, ANR or analysis log of the SDK, as read from or written to its file. */
class CrashLogEntry {
    var fileName: String? = null
    var logType: LogType? = null
    var timestamp: Long? = null
    var appVersion: String? = null
    var reason: String? = null
    var stackTrace: String? = null
    var featureNames: JSONArray? = null
}

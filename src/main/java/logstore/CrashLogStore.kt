package logstore

import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONObject

/** The SDK instrument report files. */
object CrashLogStore {
    /** The JSON contents of a report file, null when it cannot be read (the file is then deleted). */
    fun readJson(name: String): JSONObject? = InstrumentUtility.readFile(name, true)
}

package sdkutil

import com.facebook.internal.Utility
import java.io.InputStream
import org.json.JSONObject

/** Facebook SDK utilities. */
object SdkUtility {
    /** The property as JSON: a string holding JSON is parsed, other text is wrapped under [nonJsonKey]. */
    fun getPropertyAsJson(json: JSONObject, key: String, nonJsonKey: String?): Any? =
        Utility.getStringPropertyAsJSON(json, key, nonJsonKey)

    fun readStreamToString(stream: InputStream?): String = Utility.readStreamToString(stream)
}

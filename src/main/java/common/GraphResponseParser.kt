/*
 * Deep-copies a JSON array into a new one. Nested arrays are copied by recursion, each object goes
 * through JsonFieldReader.unwrapJsonObject, and any other value is put into the copy as it is.
 */
package common

import app.dorbelia.ui2.JsonFieldReader
import org.json.JSONArray
import org.json.JSONObject

/** Copies of Graph response JSON with nested "raw" wrappers unwrapped. */
object GraphResponseParser {
    fun copyJsonArray(array: JSONArray): JSONArray {
        val copy = JSONArray()
        for (i in 0 until array.length()) {
            when (val value = array.get(i)) {
                is JSONObject -> copy.put(JsonFieldReader.unwrapJsonObject(value))
                is JSONArray -> copy.put(copyJsonArray(value))
                else -> copy.put(value)
            }
        }
        return copy
    }
}

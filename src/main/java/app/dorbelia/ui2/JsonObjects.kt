package app.dorbelia.ui2

import common.GraphResponseParser
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap

/** The JSON helpers of the app's own code, moved out of JsonFieldReader (an R8-merged bag of library statics). */
object JsonObjects {
    // Nested objects carrying a "raw" entry are replaced by that raw value.
    @JvmStatic
    fun unwrapJsonObject(json: JSONObject): JSONObject {
        val keysIterator = json.keys()
        var result: Map<String, Any?> = emptyMap()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            var value = json.get(key)

            // Only nested objects are unwrapped; the top-level object stays even if it has a
            // "raw" key. A "raw" value replaces the whole nested object, dropping its other
            // keys.
            if (value is JSONObject) {
                value = if (value.has("raw")) value.get("raw") else unwrapJsonObject(value)
            } else if (value is JSONArray) {
                value = GraphResponseParser.copyJsonArray(value)
            }
            // Keys keep the order json.keys() gives.
            result = result + Pair(key, value)
        }
        return JSONObject(result)
    }

    @JvmStatic
    fun jsonToLinkedMap(obj: JSONObject): LinkedHashMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // JSON nulls stay as JSONObject.NULL in the map, not as Kotlin null.
            map[key] = obj.get(key)
        }
        return map
    }
}

package util

import org.json.JSONArray
import org.json.JSONObject

/** JSON objects as plain maps (nested objects and arrays become maps and lists, JSON null becomes null). */
object JsonMaps {
    fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> plain(json.get(key)) }

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}

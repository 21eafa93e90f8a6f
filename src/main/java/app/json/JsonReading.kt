package app.json

import org.json.JSONArray
import org.json.JSONObject

/** The value under key, or null when the key is absent or holds JSON null. */
fun JSONObject.valueOrNull(key: String): Any? = if (isNull(key)) null else get(key)

/** The array under key, or null when the key is absent or holds something else. */
fun JSONObject.readArray(key: String): JSONArray? = optJSONArray(key)

/** The array's elements in order, each cast to the element type the caller expects. */
@Suppress("UNCHECKED_CAST")
fun <T> JSONArray.toStringList(): List<T> = List(length()) { get(it) as T }

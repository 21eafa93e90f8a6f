package data.transform

import Qb.f_2
import app.downloads.Result

// kind 0 maps the optional (String, Map) pair inside a Result; other kinds map each pair of a list.
// The transform receives the map first and the string second.
class FunctionMapper(val transform: (Map<*, *>, String) -> Any?, val kind: Int) : f_2<Any?, Any?> {
    override fun apply_2(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val result = value as Result<*>
                // Pair holds the string first and the map second, so arguments are swapped when
                // passed to the transform.
                val pair = result.value as Pair<String, Map<*, *>>?
                val mapped = if (pair != null) transform(pair.second, pair.first) else null
                Result(mapped)
            }
            else -> {
                // An empty list yields an empty list; a wrong element type fails with
                // ClassCastException.
                val items = value as List<Pair<String, Map<*, *>>>
                items.map { transform(it.second, it.first) }
            }
        }
    }
}

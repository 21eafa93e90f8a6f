package data.transform

import Qb.f_2
import com.dorbelia.core.models.Mappable
import com.google.firebase.firestore.Query

// kind 0 maps the list of a (list, query) pair and keeps the query beside it;
// other kinds map a plain list of (String, Map) pairs to Mappable items.
class PairMapper(val transform: (Map<*, *>, String) -> Mappable, val kind: Int) : f_2<Any?, Any?> {
    override fun apply_2(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val pair = value as Pair<List<Pair<String, Map<*, *>>>, Query>
                // Map is passed first and the string second, matching the transform's parameter
                // order.
                val list = pair.first.map { transform(it.second, it.first) }
                // The query passes through unchanged so downstream code still knows which query
                // produced the list.
                Pair(list, pair.second)
            }
            else -> {
                val items = value as List<Pair<String, Map<*, *>>>
                items.map { transform(it.second, it.first) }
            }
        }
    }
}

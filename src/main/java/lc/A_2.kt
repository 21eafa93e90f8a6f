@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/** MapsKt: d0 = getValue(map, key), g0 = mapOf(pair), n0 = toMutableMap(map). */
object A_2 {
    @JvmStatic fun d0(map: Map<*, *>, key: Any?): Any? = (map as Map<Any?, Any?>).getValue(key)
    @JvmStatic fun g0(pair: Pair<*, *>): Map<Any?, Any?> = mapOf(pair as Pair<Any?, Any?>)
    @JvmStatic fun n0(map: Map<*, *>): MutableMap<Any?, Any?> = (map as Map<Any?, Any?>).toMutableMap()
}

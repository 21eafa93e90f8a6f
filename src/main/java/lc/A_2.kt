@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of kotlin.collections: the first commit's calls stay as written.

package lc

/** MapsKt: d0 = getValue(map, key). */
object A_2 {
    @JvmStatic fun d0(map: Map<*, *>, key: Any?): Any? = (map as Map<Any?, Any?>).getValue(key)
}

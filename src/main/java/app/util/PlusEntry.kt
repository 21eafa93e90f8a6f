package app.util

/** This map with [key] set to [value] (a new map; an existing key takes the new value). */
fun <K, V> Map<K, V>.plusEntry(key: K, value: V): Map<K, V> = this + (key to value)

package values

import com.google.protobuf.Timestamp

/**
 * A stored document value: a map of named values, a string or a timestamp. Reading it as another
 * kind gives that kind's default (an empty map, "", the zero timestamp).
 */
class StoredValue(val raw: Any?) {

    /** The named fields of a map value. */
    class MapValue(val fields: Map<String, StoredValue>) {
        /** Throws IllegalArgumentException when [key] is absent. */
        fun fieldOrThrow(key: String): StoredValue = fields[key] ?: throw IllegalArgumentException()

        fun fieldOrNull(key: String): StoredValue? = fields[key]
    }

    @Suppress("UNCHECKED_CAST")
    fun mapValue(): MapValue = MapValue(raw as? Map<String, StoredValue> ?: emptyMap())

    fun stringValue(): String = raw as? String ?: ""

    fun timestampValue(): Timestamp = raw as? Timestamp ?: Timestamp.getDefaultInstance()
}

package setutils

/** Collection membership that tolerates null collections. */
object CollectionUtils {
    fun contains(collection: Collection<*>?, value: Any?): Boolean = collection != null && collection.contains(value)
}

package mediautil

/** Consumes a value. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}

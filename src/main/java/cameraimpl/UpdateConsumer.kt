package cameraimpl

/** Consumes a camera update. */
fun interface UpdateConsumer {
    fun accept(value: Any?)
}

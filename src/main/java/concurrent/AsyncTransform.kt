package concurrent

/** Turns a value into a future of the next step. */
fun interface AsyncTransform {
    fun apply(input: Any?): PendingFuture
}

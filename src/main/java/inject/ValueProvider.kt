package inject

/** Supplies a value on demand. */
fun interface ValueProvider<T> {
    fun get(): T
}

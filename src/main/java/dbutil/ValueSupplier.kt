package dbutil

/** Supplies a value on demand. */
fun interface ValueSupplier {
    fun get(): Any?
}

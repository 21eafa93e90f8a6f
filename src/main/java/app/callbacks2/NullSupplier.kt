/*
 * A shared zero-argument function object whose calls all return null.
 */
package app.callbacks2

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}

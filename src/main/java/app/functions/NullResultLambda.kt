/*
 * A function object that always returns null.
 */
package app.functions

internal object NullResultLambda : () -> Any? {
    override fun invoke(): Any? = null
}

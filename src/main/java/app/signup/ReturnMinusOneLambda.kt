/*
 * A no-argument function object that always returns -1.
 */
package app.signup

object ReturnMinusOneLambda : Function0<Int> {
    override fun invoke(): Int = -1
}

/*
 * Provides shared zero-argument callbacks, one companion instance per case. Every case returns
 * Unit except case 2, which returns whatever ValueFactory.instance.create() yields.
 */
package app.library.ui

class SimpleLambda(private val caseIndex: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> return Unit
            1 -> return Unit
            // create() runs again on every invocation of keyLambda; nothing is cached here.
            2 -> return ValueFactory.instance.create()
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            else -> return Unit
        }
    }

    companion object {
        val noop = SimpleLambda(0)
        val noopOne = SimpleLambda(1)
        val keyLambda = SimpleLambda(2)
        val noopThree = SimpleLambda(3)
        val noopFour = SimpleLambda(4)
        val noopFive = SimpleLambda(5)
        val noopSix = SimpleLambda(6)
        val noopSeven = SimpleLambda(7)
    }
}

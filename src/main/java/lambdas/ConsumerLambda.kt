package lambdas

internal class ConsumerLambda private constructor(
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (id) {
            0 -> {
                // Receives a Throwable and ignores it.
            }
            else -> {
                // Receives a value and ignores it.
            }
        }
    }

    companion object {
        /**
         * Both instances do nothing with their argument; the id only picks which of the two shared
         * singletons is used.
         */
        @JvmField public final val throwableHandler: ConsumerLambda = ConsumerLambda (0)
        @JvmField public final val valueHandler: ConsumerLambda = ConsumerLambda (1)
    }
}

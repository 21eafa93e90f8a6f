package app.signup

/**
 * No-op `(String) -> Unit` callback; the two shared instances differ only in [kind].
 */
class StringIgnoringLambda(
    val kind: Int,
) : Function1<String, Unit> {
    /**
     * Ignores the argument; both instances behave the same.
     */
    override fun invoke(value: String) = Unit

    /**
     * Shared instances avoid allocating a new no-op each time one is needed.
     */
    companion object {
        val IGNORE_STRING_A: StringIgnoringLambda = StringIgnoringLambda(0)
        val IGNORE_STRING_B: StringIgnoringLambda = StringIgnoringLambda(1)
    }
}

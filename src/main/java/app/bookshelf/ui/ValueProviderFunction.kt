package app.bookshelf.ui

class ValueProviderFunction(
    private val value: Int,
    private val i: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any non-zero i wraps the value in D0_2; only 0 returns the boxed Int.
        if (i != 0) {
            return app.ui.screens.D0_2(value)
        }
        return Integer.valueOf(value)
    }

}

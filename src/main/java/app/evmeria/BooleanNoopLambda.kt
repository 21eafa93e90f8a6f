package app.evmeria

/**
 * Callback that accepts a boolean and does nothing with it.
 */
object BooleanNoopLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored
    }
}

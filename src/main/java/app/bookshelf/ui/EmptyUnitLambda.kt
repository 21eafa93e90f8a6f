package app.bookshelf.ui

/**
 * Callback that does nothing.
 */
object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}

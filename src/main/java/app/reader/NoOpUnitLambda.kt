package app.reader

/** Function that does nothing. */
object NoOpUnitLambda : () -> Unit { override fun invoke() {} }

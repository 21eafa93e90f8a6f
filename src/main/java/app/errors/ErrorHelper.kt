package app.errors

/** Raises a failure that was passed on as a plain value; the caller (HexFormatLambda) never returns from it. */
object ErrorHelper {
    fun raise(error: Any?): Nothing = throw error as Throwable
}

package store

/** A function applied to an open database. */
fun interface DatabaseFunction {
    fun applyToDatabase(db: Any?): Any?
}

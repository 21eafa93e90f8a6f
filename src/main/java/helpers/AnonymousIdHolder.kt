package helpers

/** The anonymous app-events device id, once read from the preferences or generated. */
object AnonymousIdHolder {
    private val lock = Any()

    @Volatile
    var anonymousId: String? = null

    fun currentId(): String? = anonymousId

    /** The lock under which the id is read from the preferences or generated. */
    fun lock(): Any = lock
}

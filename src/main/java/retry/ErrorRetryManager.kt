package retry

/**
 * Retries of failed event uploads: codes in [retryableCodes] (and not in [ignoredCodes]) put the
 * events back at the front of the pending list, at most five times in a row.
 */
object ErrorRetryManager {
    val ignoredCodes: MutableSet<Int> = HashSet()
    val retryableCodes: MutableSet<Int> = HashSet()
    var retryCount: Int = 0
    private val pendingEvents: MutableList<Any?> = ArrayList()

    fun getPendingEvents(): MutableList<Any?> = pendingEvents
}

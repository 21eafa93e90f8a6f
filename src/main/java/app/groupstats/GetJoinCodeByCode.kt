package app.groupstats

/**
 * A group view-model call by one string, as the group screens are handed it: a suspending function
 * reference (the first commit's merged function reference: the join-code lookup by its code, a
 * member's removal by uid). Its result is what the call gives (the join code, or Unit).
 */
fun interface GetJoinCodeByCode {
    suspend operator fun invoke(key: String): Any?
}

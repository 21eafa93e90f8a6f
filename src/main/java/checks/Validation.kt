package checks

import net.openid.appauth.Preconditions

/** AppAuth's argument checks. */
object Validation {
    /** Throws NullPointerException with [message] when [value] is null. */
    fun <T> notNull(value: T, message: String): T = Preconditions.checkNotNull(value, message)
}

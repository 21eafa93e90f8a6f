package app.library2

import com.dorbelia.core.models.AuthRole
import com.dorbelia.core.models.User

/**
 * The profile as the search reads it: still loading, or done with its user or its error.
 */
open class SearchState(val user: User? = null, val error: Throwable? = null) {
    /** What the signed-in user may use: the user's role, None while loading or after an error. */
    val entitlements: AuthRole get() = user?.role ?: AuthRole.None
}

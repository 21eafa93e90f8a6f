package app.library2

import com.dorbelia.core.models.User

/**
 * Builds the finished [SearchState], with either the user or the error.
 */
class Success<T> {
    fun result(user: User? = null, error: Throwable? = null): SearchState = SearchState(user, error)
}

package app.library.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only delegates to the item scope.
 */
class RefreshCoroutine(val itemScope: y0.t1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        itemScope.g()
    }
}

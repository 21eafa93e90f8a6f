/*
 * Relays fling events from a nested-scroll child to the ancestor connection looked up from
 * parentConnection, and supplies the coroutine scope the child needs. Both fling dispatches return
 * Velocity.Zero when no parent is found.
 */
package nestedscroll

import kotlinx.coroutines.CoroutineScope
import traversal.findAncestorWithKey
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

internal class NestedScrollCoordinator {
    var parentConnection: NestedScrollConnection? = null
    /**
     * By default this reads nestedScope at call time, so a later assignment to nestedScope is
     * still seen; replacing the provider bypasses nestedScope.
     */
    var scopeProvider: () -> CoroutineScope? = { nestedScope }

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity =
        getParentConnection()?.onPostFling(consumed, available) ?: Velocity.Zero

    suspend fun dispatchPreFling(available: Velocity): Velocity =
        getParentConnection()?.onPreFling(available) ?: Velocity.Zero

    internal var nestedScope: CoroutineScope? = null

    /**
     * Throws IllegalStateException when the provider yields null.
     */
    internal fun requireNestedScope(): CoroutineScope =
        scopeProvider() ?: error(
            "in order to access nested coroutine scope you need to attach " +
                "dispatcher to the `Modifier.nestedScroll` first."
        )

    // Looks up the nearest ancestor registered under the nested scroll key.
    internal fun getParentConnection(): NestedScrollConnection? =
        parentConnection?.let { findAncestorWithKey(it, NestedScrollTraverseKey) as NestedScrollConnection? }
}

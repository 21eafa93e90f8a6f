/*
 * Adapts a suspend block to a scoped coroutine body, ignoring the scope.
 */
package app.library3

import kotlinx.coroutines.CoroutineScope

class InvokeUnitCoroutine(
    val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}

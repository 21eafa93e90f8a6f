/*
 * Coroutine body that ignores its scope and returns the result of invoking action.
 */
package app.library3

import kotlinx.coroutines.CoroutineScope
import app.login.FetchTokenLambda

class RunTaskCoroutine(
    val action: FetchTokenLambda
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return action.invoke()
    }

}

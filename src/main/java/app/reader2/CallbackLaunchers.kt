package app.reader2

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callback form of a suspending engine call: runs [block] in this scope and hands its result to
 * [onSuccess] or its error to [onError]. Returns at once, before the call completes.
 */
fun <T> CoroutineScope.launchWithCallbacks(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit,
): Job = launch {
    when (val result = block()) {
        is TelnetroResult.Success -> onSuccess(result.data)
        is TelnetroResult.Error -> onError(result.exception)
    }
}

/** As [launchWithCallbacks], for calls whose success carries no value. */
fun CoroutineScope.launchSafely(
    block: suspend () -> TelnetroResult<Unit>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
): Job = launchWithCallbacks(block, { onSuccess() }, onError)

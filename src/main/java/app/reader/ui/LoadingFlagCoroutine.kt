package app.reader.ui

import androidx.compose.runtime.MutableState

/**
 * Coroutine that sets a loading flag, runs a block, hands its result on, then clears the flag.
 * Failures of the block or of the result handler are ignored.
 */
suspend fun <T> loadingFlagCoroutine(
    onResult: (T) -> Unit,
    block: suspend () -> T,
    flag: MutableState<Boolean>
) {
    // The flag is set before block starts, so observers see loading for the whole call, suspension
    // included.
    flag.value = true
    // Catching Throwable also takes in CancellationException, so a cancelled block still runs on
    // to clear the flag instead of ending here.
    try {
        onResult(block())
    } catch (e: Throwable) {
        // ignored; the flag is cleared below in every case
    }
    // Reached on success and on failure alike, so the flag never stays true after this returns
    // normally.
    flag.value = false
}

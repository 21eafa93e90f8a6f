/*
 * Starts the session's background job in its scope on the IO dispatcher.
 */
package app.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AudioSession.launchBackgroundJob() = launch {
    withContext(Dispatchers.IO) {
        runBackgroundJob()
    }
}

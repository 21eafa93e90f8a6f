/*
 * Loads a composition through loadComposition with a normalized folder, sub-folder and extension,
 * and publishes each result into the shared holder's state and scope unless the holder is
 * finished. Each failure is recorded and raises the retry count. The loop stops when the holder
 * reports loading or when block declines a retry. The last failure is then passed to fail.
 */
package app.compose

import android.content.Context
import app.render.loadComposition
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a composition into the state held by [compositionHolder], asking [block] before each retry.
 */
class CompositionLoader(
    private val block: suspend (retryAttempt: Int, lastException: Throwable) -> Boolean,
    private val appContext: Context,
    private val params: LoadBalancer,
    private val folder: String?,
    private val subFolder: String?,
    private val extension: String,
    private val fileName: String,
    private val compositionHolder: MutableState<StateHolder>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: folder "anim" becomes "anim/", a blank sub-folder becomes null, and extension
        // "json" becomes ".json".
        val safeFolder = folder.sanitizePath()
        val safeSubFolder = subFolder.sanitizePath()
        val safeExtension = extension.sanitizeExtension()
        var retryAttempt = 0
        var lastException: Throwable? = null

        do {
            if (compositionHolder.value.isLoading.value) break
            // The first pass skips block. After a failure, lastException is set and retryAttempt
            // is at least 1, so the non-null assertion holds.
            if (retryAttempt != 0 && block(retryAttempt, lastException!!).not()) break

            try {
                val composition = appContext.loadComposition(
                    params = params,
                    folder = safeFolder,
                    subFolder = safeSubFolder,
                    extension = safeExtension,
                    fileName = fileName
                )

                // Locking the holder and checking isFinished inside the lock keeps a finished
                // holder from having its state and scope overwritten.
                synchronized(compositionHolder.value) {
                    if (compositionHolder.value.isFinished.value.not()) {
                        compositionHolder.value.state.value = composition
                        compositionHolder.value.scope.setComposition(composition)
                    }
                }
            } catch (throwable: Throwable) {
                lastException = throwable
                retryAttempt++
            }
        } while (true)

        // Only a holder that is not yet finished and has seen at least one failure is failed.
        if (compositionHolder.value.isFinished.value.not() && lastException != null) {
            compositionHolder.value.fail(lastException)
        }
    }
}

// Blank paths become null; the others end with a slash.
private fun String?.sanitizePath(): String? =
    if (this != null && !isBlank()) {
        if (!endsWith('/')) "$this/" else this
    } else {
        null
    }

// Non-blank extensions start with a dot.
private fun String.sanitizeExtension(): String =
    if (!isBlank() && !startsWith(".")) ".$this" else this

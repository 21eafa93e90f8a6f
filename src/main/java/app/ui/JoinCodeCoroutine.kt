/*
 * Looks up the entered join code through source, waits on the returned Single, and turns the
 * outcome into state flags or a call to onJoined. A found code that has not expired goes to
 * onJoined. Otherwise the expired, failure, invalid or error states are set. loadingState is
 * cleared on every exit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.downloads.Result
import app.library2.RetryExhaustedException
import com.dorbelia.core.models.JoinCode
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import org.joda.time.Instant
import kotlin.coroutines.cancellation.CancellationException

class JoinCodeCoroutine(
    private val source: (String) -> Single<Result<JoinCode>>,
    private val hostView: SoftwareKeyboardController?,
    private val codeState: MutableState<String>,
    private val onJoined: (JoinCode) -> Unit,
    private val expiredState: MutableState<Boolean>,
    private val failureState: MutableState<Boolean>,
    private val invalidState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            val request = source(codeState.value)
            // Suspends until the Single emits; if the Single fails, the error is thrown here and
            // caught below.
            val result = request.await()
            val joinCode = result.value
            if (joinCode != null) {
                hostView?.let { (it as SoftwareKeyboardController).hide() }
                // Only codes that have not expired yet can be used
                val flag = joinCode.expires.compareTo(Instant()) > 0
                if (flag) {
                    onJoined(joinCode)
                } else {
                    expiredState.value = true
                }
            } else {
                // A result with no value marks both failure and invalid.
                failureState.value = true
                invalidState.value = true
            }

        } catch (e: Throwable) {
            hostView?.let { (it as SoftwareKeyboardController).hide() }
            // Cancellation is rethrown; other throwables show their message, and all but
            // RetryExhaustedException also set the failure flag.
            when (e) {
                is CancellationException -> throw e
                is RetryExhaustedException -> {
                    errorState.value = e.message
                }
                else -> {
                    failureState.value = true
                    errorState.value = e.message
                }
            }
        } finally {
            // This runs after cancellation too, so the loading flag is always turned off.
            loadingState.value = false
        }
    }
}

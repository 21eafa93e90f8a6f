/*
 * Sets the loading flag, asks the handler for a Facebook login and waits for the returned Play
 * Services task, then clears the flag whether the task succeeds or throws.
 */
package app.login3

import androidx.compose.runtime.MutableState
import app.login.LoginProvider
import app.profile.BookActionHandler
import kotlinx.coroutines.tasks.await
import com.google.android.gms.tasks.Task

suspend fun Parse_and_write_output(
    loginUseCase: BookActionHandler,
    isLoadingState: MutableState<Boolean>
) {
    isLoadingState.value = true
    try {
        val result: Boolean = (loginUseCase(LoginProvider.Facebook) as Task<Boolean>).await()
    } catch (e: Exception) {
        // Failures are ignored; the loading flag is reset below.
    }
    isLoadingState.value = false
}

package app.library.ui

import app.catalog.ActionDispatcher
import app.library2.UserRepository
import app.library3.ObservableStateWrapper
import app.profile.ProfileViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that deletes the user and then reports success. Any exception other than
 * cancellation stops the sequence and is shown through the error state instead.
 */
class SubmitCoroutine(
    val viewModel: ProfileViewModel,
    val onSuccess: ActionDispatcher,
    val errorState: ObservableStateWrapper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Cast as UserRepository to access deleteUser
            val userRepository = this.viewModel.profileRepository
            userRepository.deleteUser()
            this.onSuccess.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message becomes an empty string, so the error state always gets a
            // non-null value.
            errorState.value = (e.message ?: "")
        }
    }
}

package app.library.ui

import app.profile.ProfileViewModel
import app.library2.UserRepository
import kotlinx.coroutines.CoroutineScope

class RefreshDataContinuation(
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the dependency is not a UserRepository.
        val settingsHandler = viewModel.settingsHandler
        (settingsHandler.dependencies.userRepository as UserRepository).refresh()
    }
}

package app.profile.ui

import androidx.compose.runtime.ProduceStateScope
import app.profile.ProfileViewModel
import kotlinx.coroutines.rx3.asFlow

/**
 * The devices route's user name (produceState body): the signed-in profile's display name, kept up
 * to date while the route is shown. The second argument is the compiled form's continuation slot.
 */
class UserNameProducer(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        viewModel.authRepository.profile.asFlow().collect { scope.value = it.displayName }
    }
}

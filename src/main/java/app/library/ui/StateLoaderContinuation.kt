/*
 * Producer block that stores the result of viewModel.profileRepository.load() in the value of the
 * ProduceStateScope, where readers of that state see it.
 */
package app.library.ui

import androidx.compose.runtime.ProduceStateScope
import app.profile.ProfileViewModel

class StateLoaderContinuation(
    private val viewModel: ProfileViewModel,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(state: ProduceStateScope<Any?>) {
        state.value = viewModel.profileRepository.load()
    }
}

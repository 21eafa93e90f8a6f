/*
 * Fetches the history-books flow from the view model and publishes it into userState for
 * observers.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import kotlinx.coroutines.flow.Flow

class ProfileLoader(
    private val viewModel: ProfileViewModel,
    private val userState: MutableState<Flow<*>>
) {
    suspend fun load() {
        val user = viewModel.getHistoryBooks()
        userState.value = user
    }
}

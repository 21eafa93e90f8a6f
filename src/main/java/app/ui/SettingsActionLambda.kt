package app.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.library2.UserRepository
import app.profile.ProfileViewModel
import com.dorbelia.library.R
import kotlinx.coroutines.launch

/**
 * The other-settings route's actions (app.ui.ComposeScreenLambda kind 2; [kind] picks one):
 * 1, back: the settings graph goes back one route, and when it has none left (the route was the
 * settings' start) [second] (the fragment's leave action) runs; 2, the account-deletion overlay's
 * confirm: the user is deleted (Users-delete_user), and a failure is shown as the view model's error.
 */
class SettingsActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> if (!(first as NavController).popBackStack()) (second as Function0<*>)()
            2 -> {
                val viewModel = first as ProfileViewModel
                val context = second as Context
                viewModel.viewModelScope.launch {
                    val deleted = try {
                        (viewModel.profileRepository as UserRepository).deleteUser()
                    } catch (e: Exception) {
                        false
                    }
                    if (!deleted) viewModel.errorMessage.onNext(context.getString(R.string.error_oups))
                }
            }
        }
    }
}

package app.ui.results

import android.content.Context
import app.profile.ProfileViewModel
import net.openid.appauth.AuthorizationResponse

/** Processes the Microsoft sign-in's authorization [response]: the view model signs in with it. */
class ResultProcessTask(
    private val viewModel: ProfileViewModel,
    private val response: AuthorizationResponse,
    private val context: Context,
) {
    suspend fun run() {
        viewModel.loginWithMicrosoft(response, context)
    }
}

/*
 * Awaits viewModel.loginWithMicrosoft with the AppAuth authorization response and the context,
 * adding nothing else.
 */
package app.login3

import android.content.Context
import app.profile.ProfileViewModel
import net.openid.appauth.AuthorizationResponse

suspend fun ProviderSignInCoroutine(viewModel: ProfileViewModel, request: AuthorizationResponse, context: Context) {
    viewModel.loginWithMicrosoft(request, context)
}

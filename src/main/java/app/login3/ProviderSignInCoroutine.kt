package app.login3

import android.content.Context
import app.profile.ProfileViewModel
import net.openid.appauth.AuthorizationResponse as AuthRequest

/**
 * Passes the request and context straight to the Microsoft sign-in without checking either.
 */
suspend fun ProviderSignInCoroutine(signIn: ProfileViewModel, request: AuthRequest, context: Context) {
    signIn.loginWithMicrosoft(request, context)
}

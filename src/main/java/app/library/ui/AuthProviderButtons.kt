/*
 * Draws a sign-in screen as a composable lambda taking one Boolean. True shows an AuthWebView at
 * id.url with a WebLoginResultHandler built from onClick, onProviderLogin and onEmailLogin. False
 * shows a centered column with an image, a title, a subtitle and one button per entry of onClose.
 * The file-level Suppress is what lets the layout code reach BoxScopeInstance, which the layout
 * library does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.library.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.AuthSettings
import app.auth.AuthWebView
import app.auth.WebLoginResultHandler
import app.ui.components.FacebookLoginButton
import app.ui.components.FeideLoginButton
import app.ui.components.GoogleLoginButton
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.User
import androidx.compose.runtime.MutableState
import com.dorbelia.library.R

/**
 * enabled and config are string resource ids for the title and subtitle, onClose is the list of
 * providers to offer, and onCancel goes only to the Feide button's action.
 */
class AuthProviderButtons(
    val enabled: Int,
    val config: Int,
    val onCancel: MutableState<Any?>,
    val id: AuthSettings,
    val user: User,
    val accountName: String,
    val onClose: List<AuthProvider>,
    val onClick: () -> Unit,
    val onEmailLogin: () -> Unit,
    val onProviderLogin: (AuthProvider, () -> Unit) -> Unit,
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(showWebView: Boolean) {
        if (showWebView) {
            EmailForm()
        } else {
            ProviderList()
        }
    }

    @Composable
    private fun EmailForm() {
        // Keyed on the three lambdas, so the handler is rebuilt only when one of them changes
        // identity, not on every recomposition.
        val onResult = remember(onClick, onProviderLogin, onEmailLogin) {
            WebLoginResultHandler(onClick, onProviderLogin, onEmailLogin)
        }
        AuthWebView(id.url, onResult)
    }

    @Composable
    private fun ProviderList() {
        // The BoxScope align has an effect only when the caller places this Column in a Box, and
        // the negative offset draws the centered content 40dp above the true center.
        Column(
            modifier = with(BoxScopeInstance) { Modifier.align(Alignment.TopCenter) }
                .fillMaxSize()
                .offset(y = (-40).dp)
                .padding(horizontal = 20.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.img_provider), contentDescription = null)
            Spacer(Modifier.height(36.dp))
            Text(text = stringResource(enabled), style = MaterialTheme.typography.h2)
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(config, accountName),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2,
            )
            Spacer(Modifier.height(10.dp))
            // The 14dp spacer comes before the when, so a provider that draws nothing still leaves
            // a gap; the first button sits 10 + 14 = 24dp below the subtitle.
            for (p in onClose) {
                Spacer(Modifier.height(14.dp))
                when (p) {
                    AuthProvider.Facebook -> {
                        val onLogin = remember(onProviderLogin, onEmailLogin) {
                            ProviderLoginAction(onProviderLogin, onEmailLogin, 0)
                        }
                        FacebookLoginButton(onClick = onLogin)
                    }
                    AuthProvider.Google -> {
                        val onLogin = remember(onProviderLogin, onEmailLogin) {
                            ProviderLoginAction(onProviderLogin, onEmailLogin, 1)
                        }
                        GoogleLoginButton(onClick = onLogin)
                    }
                    AuthProvider.Firebase -> {
                        // Firebase gets the Feide button only for users whose uid starts with the
                        // feidelogin: prefix; other users get just the spacer.
                        if (user.uid.startsWith("feidelogin:")) {
                            // With no keys, the first ScreenAction is kept while this branch stays
                            // in composition, even if onCancel later changes.
                            val onLogin = remember { ScreenAction(24, onCancel) }
                            FeideLoginButton(null, onLogin)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}

package app.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.login2.LoginHeaderImage
import app.login2.LoginSubtitleText
import app.login2.LoginTitleText
import app.routes.LoginRoutes
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import com.dorbelia.library.R

/** The login start route (login/initial), drawn by NavGraphLambda's first body. */
object LoginScreens {
    /**
     * Under the header image, title and subtitle, "Log in" leads to the sign-in options, "Sign up"
     * to the sign-up options and the country button (the selected country's code) to the country
     * selection; while a sign-in runs, a progress indicator stands instead of the buttons.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun loginScreen(navController: NavController, isLoading: Boolean, loginState: User?, country: Country?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The first commit's header image, title and subtitle (LoginComposables).
                LoginHeaderImage()
                LoginTitleText()
                LoginSubtitleText()
                if (isLoading) {
                    CircularProgressIndicator()
                } else {
                    Button(onClick = { navController.navigate(LoginRoutes.LOGIN_OPTIONS) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.log_in))
                    }
                    OutlinedButton(onClick = { navController.navigate(LoginRoutes.LOGIN_SIGN_UP_OPTIONS) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.sign_up))
                    }
                    TextButton(onClick = { navController.navigate(LoginRoutes.COUNTRY_SELECTION) }) {
                        Text(country?.code?.uppercase()?.ifEmpty { null } ?: stringResource(R.string.choose_country))
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

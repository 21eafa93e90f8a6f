package app.ui.loans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.routes.LoginRoutes
import com.dorbelia.library.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * The body of the Skolon route's bottom sheet (ScreenLambda case 2), invoked as a composable
 * lambda with (composer, changed): once a user is signed in ([userState] holds one) the sheet is
 * done and [onDone] runs; until then it shows the login error, if any, and a button to the sign-in
 * options. The web session's cookies are cleared ([clearSession]) when the sheet first shows, so
 * a sign-in started from it begins afresh.
 */
@Suppress("UNUSED_PARAMETER")
class ScreenLambdaBody(
    private val userState: MutableState<Any?>,
    private val skolonState: MutableState<Any?>,
    private val clearSession: LoginFragmentProvider,
    private val viewModel: LibraryAccountViewModel,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val errorState: ObservableStateWrapper,
    private val route: String,
    private val onDone: () -> Unit,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val body: @Composable () -> Unit = { Body() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Body() {
        LaunchedEffect(Unit) { clearSession() }
        val user = userState.value
        LaunchedEffect(user) { if (user != null) onDone() }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val error = errorState.value as String?
            if (!error.isNullOrEmpty()) Text(error, color = MaterialTheme.colors.error)
            Button(onClick = { navController.navigate(LoginRoutes.LOGIN_OPTIONS) }) {
                Text(stringResource(R.string.login_to_continue))
            }
        }
    }
}

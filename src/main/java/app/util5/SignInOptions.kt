/*
 * Builds a sign-in body from caller-owned state and runs it on the given composer. Each
 * composition reads the login state for its error text and finished flag, shows a spinner or the
 * sign-up button depending on loading, and navigates through a keyed effect.
 */
package app.util5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.LoginViewState
import com.dorbelia.library.R
import kotlinx.coroutines.launch

/**
 * The login graph's sign-up options (app.login2.ScreenContentLambda kind 1): a sign-up button that runs [onSignIn] (the view model's guest
 * sign-in), a spinner while [loading], the sign-in's error text from the login state, and
 * [onNavigate] once the login state says the sign-in finished. Called as compiled Compose.
 */
@Suppress("UNUSED_PARAMETER")
fun CollectionsHelper.Companion.signIn(
    loading: Boolean,
    onSignIn: suspend () -> Unit,
    onNavigate: () -> Unit,
    loginState: MutableState<Any?>,
    composer: Composer,
    changed: Int,
) {
    // loginState must hold a LoginViewState. Reading its value here makes the body recompose when
    // the caller replaces it.
    val content: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        val state = loginState.value as LoginViewState
        LaunchedEffect(state.isAnonymousSignInFinished) {
            // Keyed on the flag, the effect reruns only when the flag changes: a change from null
            // to true calls onNavigate once, later recompositions with true do not, and false or
            // null does nothing.
            if (state.isAnonymousSignInFinished == true) onNavigate()
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (state.anonymousUserSignInErrorMessage.isNotEmpty()) {
                Text(state.anonymousUserSignInErrorMessage, color = MaterialTheme.colors.error)
            }
            // While loading, the button isn't composed, so no second sign-in can start from it.
            if (loading) {
                CircularProgressIndicator()
            } else {
                // onSignIn suspends, so it runs in the body's coroutine scope, which is cancelled
                // if the body leaves composition.
                Button(onClick = { scope.launch { onSignIn() } }) { Text(stringResource(R.string.sign_up)) }
            }
        }
    }
    // Calls the content with the caller's composer and a change mask of 0; changed is not
    // forwarded.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

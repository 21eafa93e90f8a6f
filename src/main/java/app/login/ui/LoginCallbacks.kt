package app.login.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.login.LibraryAccountViewModel
import app.login.LoginProvider
import app.login.LoginResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What choosing a sign-in provider on a login route does (ScreenLambda case 1's provider list):
 * Google signs in through the view model, Microsoft opens the AppAuth page through [launcher], and
 * the others (Facebook) go to the fragment's result handler. [kind] is the route's variant; both
 * variants act alike.
 */
class LoginCallbacks(
    private val launcher: ActivityResultLauncher<Unit>,
    private val resultHandler: LoginResultHandler,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: LibraryAccountViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(provider: Any?) {
        when (provider as LoginProvider) {
            LoginProvider.Google -> scope.launch { viewModel.signInWithGoogle(context) }
            LoginProvider.Microsoft -> launcher.launch(Unit)
            else -> resultHandler(provider)
        }
    }
}

package app.screens

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope

/**
 * The body of the UNI-Login route's section (app.ui.ScreenContent screen 2 puts it under the
 * signed-in user's name, kind 1): a button that goes on with that user ([onDone]). The session
 * provider, scope and view model are handed on by the caller but not read here.
 */
@Suppress("UNUSED_PARAMETER")
class ScreenBodyLambda(
    private val navigator: LoginFragmentProvider?,
    private val scope: CoroutineScope?,
    private val viewModel: LibraryAccountViewModel?,
    private val onDone: Function0<*>?,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Body() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Body() {
        Button(onClick = { onDone?.invoke() }) { Text(stringResource(R.string.login_to_continue)) }
    }
}

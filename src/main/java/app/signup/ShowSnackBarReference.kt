/*
 * Wraps AccountSetupFlow.showSnackBar as a (String) -> Unit callback, binding the scope and
 * scaffold state once so callers supply only the message text.
 */
package app.signup

import androidx.compose.material.ScaffoldState
import jsonparse.AccountSetupFlow
import kotlinx.coroutines.CoroutineScope

class ShowSnackBarReference(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val kind: Int,
) : (String) -> Unit {
    /** Show a snackbar message. */
    override fun invoke(message: String) {
        AccountSetupFlow.showSnackBar(
            scope = scope,
            scaffoldState = scaffoldState,
            message = message,
        )
    }
}

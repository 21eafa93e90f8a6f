/*
 * Handles an exception by showing token as a snackbar and never reads the exception itself. The
 * argument order picks the route: (scope, scaffoldState, token) launches a
 * CheckoutRequestContinuation in scope, while (token, scope, scaffoldState) hands all three to
 * AccountSetupFlow.showSnackBar.
 */
package app.library.ui

import androidx.compose.material.ScaffoldState
import jsonparse.AccountSetupFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ErrorHandlerLambda private constructor(
    private val switchIndex: Int,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val token: String,
) : (Exception) -> Unit {

    constructor(scope: CoroutineScope, scaffoldState: ScaffoldState, token: String) :
        this(0, scope, scaffoldState, token)

    constructor(token: String, scope: CoroutineScope, scaffoldState: ScaffoldState) :
        this(1, scope, scaffoldState, token)

    override fun invoke(error: Exception) {
        when (switchIndex) {
            0 -> {
                val action = CheckoutRequestContinuation(scaffoldState, token)
                // Returns right away, and the launched coroutine shows the snackbar later, so it
                // may not have appeared before invoke returns.
                scope.launch(block = action)
            }

            else -> {
                AccountSetupFlow.showSnackBar(scope, scaffoldState, token)
            }
        }
    }
}

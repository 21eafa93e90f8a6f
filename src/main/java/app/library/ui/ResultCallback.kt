/*
 * Callback that records an error message and then always navigates to the login information route.
 * Variant 0 takes a Boolean result and sets fallbackMessage only when it is false. Any other
 * variant takes a Throwable and stores its message, or fallbackMessage when that message is null.
 */
package app.library.ui

import app.routes.AppRoutes
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import kotlin.jvm.internal.Lambda

class ResultCallback(
    val errorMessage: ObservableStateWrapper,
    val fallbackMessage: String,
    val navController: NavHostController,
    val variant: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (variant) {
            0 -> {
                if (!(result as Boolean)) {
                    errorMessage.value = fallbackMessage
                }
                navController.navigate(AppRoutes.LOGIN_INFORMATION)
            }
            else -> {
                val throwable = result as Throwable
                val message = throwable.message
                errorMessage.value = message ?: fallbackMessage
                navController.navigate(AppRoutes.LOGIN_INFORMATION)
            }
        }
    }
}

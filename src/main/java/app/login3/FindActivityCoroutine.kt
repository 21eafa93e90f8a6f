/*
 * Resolves an activity from the context; if none is found nothing happens, otherwise this suspends
 * in viewModel.loginWithGoogle with it.
 */
package app.login3

import android.content.Context
import app.profile.ProfileViewModel

suspend fun FindActivityCoroutine(context: Context, viewModel: ProfileViewModel) {
    val activity = findActivity(context)
    if (activity != null) {
        viewModel.loginWithGoogle(activity)
    }
}

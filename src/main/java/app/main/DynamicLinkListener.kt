/*
 * Serves MainActivity as a task completion listener, a splash-screen keep-on-screen condition and
 * a failure logger; on completion only kind 0 acts, asking the view model's authService to
 * refresh.
 */
package app.main

import android.util.Log
import androidx.core.splashscreen.SplashScreen
import com.dorbelia.library.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class DynamicLinkListener(
    private val activity: MainActivity,
    private val kind: Int,
) : OnCompleteListener<Any?>, SplashScreen.KeepOnScreenCondition, OnFailureListener {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.authService.refresh()
            }
            else -> Unit
        }
    }

    /**
     * The splash stays visible while viewModel.firstLoad is false and is released once it turns
     * true.
     */
    override fun shouldKeepOnScreen(): Boolean = !activity.viewModel.firstLoad

    /**
     * A failure is only logged as a warning under the activity's TAG.
     */
    override fun onFailure(e: Exception) {
        Log.w(activity.TAG, "getDynamicLink:onFailure", e)
    }
}

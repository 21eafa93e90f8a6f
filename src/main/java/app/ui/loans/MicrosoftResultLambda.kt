package app.ui.loans

import android.content.Context
import app.ui.items.ItemViewModel
import app.ui.results.ResultProcessTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * MultiStepLambda's kind 16, moved out of it: the Microsoft sign-in launcher's result callback of the
 * login-information route (app.login3.LoginContent). A non-null authorization response is processed
 * in [action] (the screen's scope) for [subject] (the settings view model) with [state] (the context).
 */
class MicrosoftResultLambda(
    @JvmField val action: Any?,
    @JvmField val subject: Any?,
    @JvmField val state: Any?,
    @JvmField val id: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (id) {
            16 -> {
                val result = it as Uc.g_2?
                if (result != null) {
                    val viewModel = subject as ItemViewModel
                    val context = state as Context
                    (action as CoroutineScope).launch { ResultProcessTask(viewModel, result, context).run() }
                }
                Unit
            }
        }
        return Unit
    }
}

package app.login2

import app.login.LibraryAccountViewModel
import app.util5.CollectionsHelper
import app.util5.signIn
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The login graph's sign-up options route (moved here from ScreenContentLambda's merged body,
 * branch 1): the guest sign-in that starts a sign-up, with the loading flag, the view model, the
 * route's next step and the login state it was given.
 */
class SignUpOptionsLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val unit = Unit
        val dCapture = second
        val cCapture = first
        val eCapture = third
        val fCapture = fourth
        when (branch) {
            1 -> {
                val scope = p1 as h0.h_2
                val entry = p2 as W3.j_2
                val composer = p3 as Composer
                // Reads the current Boolean from the state object. If that value is not a Boolean,
                // the cast fails.
                val value = (cCapture as MutableState<Any?>).value as Boolean
                val vm = dCapture as LibraryAccountViewModel
                CollectionsHelper.signIn(
                    value,
                    vm::signInAnonymously,
                    eCapture as () -> Unit,
                    fCapture as MutableState<Any?>,
                    composer, 64
                )
                return unit
            }
            else -> return unit
        }
    }
}

/*
 * Wraps two fixed pieces of composable content as a three-argument lambda whose first argument is
 * ignored. Kind 0 shows the confirm string in Text, and any other kind shows ShowMoreButton with
 * an empty click action. Two shared instances cover both kinds.
 */
package app.librarycard

import app.checkout.ui2.ShowMoreButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

class ButtonOrItemContent(private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, intValue: Int) {
        // Recomposition is skipped when the changed bits masked with 0x51 equal 16 and the
        // composer allows skipping.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when(kind) {
            0 -> invokeComposable(composer, 0) { Text(stringResource(R.string.confirm)) }
            else -> invokeComposable(composer, 0) { ShowMoreButton {} }
        }

    }

    companion object {
        @JvmField
        val TEXT_BUTTON_LABEL = ButtonOrItemContent(0)

        @JvmField
        val SHOW_MORE_ITEM = ButtonOrItemContent(1)
    }
}

// Runs a library composable from this hand-written lambda with the given composer.
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

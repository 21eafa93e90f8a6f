/*
 * Lets callers that hold a Composer place a Spacer. spacer() wraps Spacer in a composable lambda
 * and runs it with the given composer, and four aliases forward to it.
 */
package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A Spacer with the given modifier, for hand-written compiled Compose. */
object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        // The cast exposes the lambda's composer-taking form; passing 0 supplies no changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = spacer(composer, modifier)
    @JvmStatic fun space(composer: Composer, modifier: Modifier) = spacer(composer, modifier)
    @JvmStatic fun Space(composer: Composer, modifier: Modifier) = spacer(composer, modifier)
    @JvmStatic fun addSpacer(composer: Composer, modifier: Modifier) = spacer(composer, modifier)
}

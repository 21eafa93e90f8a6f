package actionbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/** The bars under the library list's genre section, in the compiled call form BookshelfSectionLambda uses. */
object ActionBars {
    /**
     * Shown by the genre section while the library loads, with the shelves' sync state (a Boolean
     * state): a full-width progress bar until the state reads true.
     */
    @JvmStatic
    fun addCollectionActionBar(state: State<*>?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (state?.value != true) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

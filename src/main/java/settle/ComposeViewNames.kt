// Settles R8-renamed names of androidx.compose.ui (ComposeView): the first commit's calls stay as written.

package settle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

/** ComposeView.Content(Composer, int) (R8 order: changed, composer) */
@Suppress("UNCHECKED_CAST")
fun ComposeView.a(changed: Int, composer: Composer) {
    val block: @Composable () -> Unit = { Content() }
    (block as (Composer, Int) -> Unit).invoke(composer, changed)
}

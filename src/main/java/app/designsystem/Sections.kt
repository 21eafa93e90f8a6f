package app.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Sections of the login screens, called the compiled way (composer passed by hand). */
object Sections {
    /**
     * A titled section: [title] above [content], the section's compiled content lambda
     * ((Composer, Int) -> Unit), run in this section's column.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun section(title: String, content: Any, composer: Composer, changed: Int) {
        val body = content as (Composer, Int) -> Any?
        val block: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(bottom = 8.dp))
                body(androidx.compose.runtime.currentComposer, 0)
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

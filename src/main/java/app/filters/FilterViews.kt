package app.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable

/** The filter sheet's pieces, as compiled Compose calls them. */
object FilterViews {
    /** The filter sheet's header: a clear button calling [onClear]. */
    fun FilterHeader(onClear: () -> Unit, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, contentDescription = null) }
        }
    }
}

package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable
import com.dorbelia.core.models.StatIntervalOption

/** The stats interval selector, as compiled Compose calls it (`ComposeScreensKt.statIntervalSelector`). */
object IntervalSelectors {
    /** The chosen interval ([selected], else the [type]'s value); tapping it, while [enabled], calls [onClick]. */
    fun statIntervalSelector(
        type: StatIntervalOption,
        selected: String?,
        enabled: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        Row(Modifier.clickable(enabled = enabled, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Text(selected ?: type.value)
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }
}

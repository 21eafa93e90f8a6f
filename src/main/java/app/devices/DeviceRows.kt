package app.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.invokeComposable
import com.dorbelia.core.models.DeviceType
import org.joda.time.Instant
import java.text.DateFormat

/** One row of the devices list, as compiled Compose calls it. */
object DeviceRows {
    /**
     * The device [name] (bold for this device, [isCurrent]), when it was last used if known, and a
     * radio button marking the [isActive] device (a progress circle while [loading]). Tapping the row
     * calls [onClick], if given, unless a checkout is [ongoing] or the row is loading.
     */
    @Suppress("UNCHECKED_CAST")
    fun deviceRow(
        name: String?,
        type: DeviceType,
        isCurrent: Boolean,
        isActive: Boolean,
        ongoing: Boolean?,
        loading: Boolean,
        onClick: Function1<*, *>?,
        lastUsed: Instant?,
        showDetails: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        val click = onClick as ((Any?) -> Any?)?
        Row(
            Modifier.fillMaxWidth().clickable(enabled = click != null && ongoing != true && !loading) { click?.invoke(null) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(name ?: type.value, fontWeight = if (isCurrent) FontWeight.Bold else null)
                if (lastUsed != null) Text(DateFormat.getDateInstance().format(lastUsed.toDate()))
            }
            if (loading) CircularProgressIndicator() else RadioButton(selected = isActive, onClick = null)
        }
    }
}

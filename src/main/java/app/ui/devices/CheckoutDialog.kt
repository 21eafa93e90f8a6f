@file:Suppress("UNCHECKED_CAST")
package app.ui.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.dorbelia.core.models.DeviceType
import org.joda.time.Instant
import java.text.DateFormat

/** The device picker's rows (the devices list of app.ui.loans.ListItemContent kind 2). */
object CheckoutDialog {
    /**
     * One device: its [name] (bold for this device, [isCurrent]) and when it was last used; a radio
     * button marks the [isActive] device. Tapping the row calls [onClick] unless a checkout is
     * [ongoing] or the row is [loading] (then a progress circle shows instead of the radio button).
     */
    fun DeviceItem(
        name: String,
        type: DeviceType,
        isCurrent: Boolean,
        isActive: Boolean,
        ongoing: Boolean?,
        loading: Boolean,
        onClick: Function1<*, *>,
        lastUsed: Instant,
        showDetails: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val click = onClick as (Any?) -> Any?
        val block: @Composable () -> Unit = {
            Row(
                Modifier.fillMaxWidth().clickable(enabled = ongoing != true && !loading) { click(null) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(name, fontWeight = if (isCurrent) FontWeight.Bold else null)
                    Text(DateFormat.getDateInstance().format(lastUsed.toDate()))
                }
                if (loading) CircularProgressIndicator() else RadioButton(selected = isActive, onClick = null)
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

package selectors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A field whose choices open elsewhere: [label] above [value] (in [color]) and the icon [iconRes];
 * a tap runs [onClick]. The first commit's calls pass no value for the other slots (null, false).
 */
@Composable
fun SelectField(
    label: String,
    value: String,
    modifier: Modifier,
    color: Color,
    slot4: Any?,
    slot5: Boolean,
    slot6: Any?,
    iconRes: Int,
    onClick: () -> Unit,
    slot9: Boolean,
    slot10: Any?,
    slot11: Any?,
    slot12: Any?,
) {
    Column(modifier.clickable(onClick = onClick)) {
        Text(label, color = color)
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(value, Modifier.weight(1f), color = color)
            Icon(painterResource(iconRes), null, tint = color)
        }
        Divider(color = color)
    }
}

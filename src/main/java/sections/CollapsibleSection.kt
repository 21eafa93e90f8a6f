package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/**
 * A section with a [title] header (a tap runs [onHeaderClick]) and, unless [isEmpty], an edit/done
 * button ([onEditingChange] with the flipped [isEditing]); its [content] shows while [isExpanded]
 * and not [isEmpty]. Written from its call (BookHistorySection).
 */
@Composable
fun CollapsibleSection(
    title: String,
    isEmpty: Boolean,
    isExpanded: Boolean,
    isEditing: Boolean,
    onEditingChange: (Boolean) -> Unit,
    onHeaderClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f).clickable(onClick = onHeaderClick).padding(vertical = 8.dp))
            if (!isEmpty) {
                TextButton(onClick = { onEditingChange(!isEditing) }) {
                    Text(stringResource(if (isEditing) R.string.done else R.string.edit))
                }
            }
        }
        if (isExpanded && !isEmpty) content()
    }
}

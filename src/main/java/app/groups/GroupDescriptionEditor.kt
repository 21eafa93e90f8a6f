/*
 * Lays out a description editor whose text, save permission and busy flag all live in state the
 * caller owns, so the composable keeps no state of its own. Typing writes straight into
 * description. The save button sets isSaving before it calls updateGroup, and clearing that flag
 * again is up to whoever holds it.
 */
package app.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Group
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope

/**
 * The group-description editor the edit dialog shows: its title, the description field, and a row
 * to cancel (onDismissRequest) or save; saving marks the editor busy and hands the group id and
 * the new description to updateGroup.
 */
@Composable
fun GroupDescriptionEditor(
    onDismissRequest: () -> Unit,
    title: String,
    description: MutableState<String>,
    canSave: State<Boolean>,
    isSaving: MutableState<Boolean>,
    scope: CoroutineScope,
    updateGroup: (String, String) -> Unit,
    group: Group,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(title)
        // The field is disabled while isSaving is true, so the text handed to updateGroup cannot
        // be edited while the flag stays set.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSaving.value,
        )
        // The two buttons sit 8dp apart and are pushed to the end edge of the row.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
            // Cancel changes neither description nor isSaving, so the caller's dismiss handler
            // decides what happens to the edited text.
            TextButton(onClick = onDismissRequest) {
                Text(stringResource(R.string.cancel))
            }
            // The busy flag is set first because the button's enabled condition reads it. With
            // canSave true and isSaving false the button is enabled; after one press isSaving is
            // true and the button stays disabled until the flag is cleared, which blocks a double
            // submit.
            Button(
                onClick = {
                    isSaving.value = true
                    updateGroup(group.id, description.value)
                },
                enabled = canSave.value && !isSaving.value,
            ) {
                Text(stringResource(R.string.done))
            }
        }
    }
}

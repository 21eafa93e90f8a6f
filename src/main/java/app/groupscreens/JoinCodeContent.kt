/*
 * Shows a join code and its group, and asks once for a code when the screen has a group but no
 * code. The code arrives only as a parameter, so after getOrCreateJoinCode or createJoinCode the
 * screen changes only when the caller passes a new joinCode. With a null groupId nothing is
 * fetched and the button is hidden.
 */
package app.groupscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R

/**
 * The group's join-code screen: [joinCode] with its group, fetched for [groupId] when there is none yet
 * ([getOrCreateJoinCode]); the button makes a new one ([createJoinCode]); back runs [onBack].
 */
@Composable
fun JoinCodeContent(
    onBack: () -> Unit,
    joinCode: JoinCode?,
    groupId: String?,
    createJoinCode: (String) -> Unit,
    getOrCreateJoinCode: (String) -> Unit,
) {
    // The effect is keyed on groupId alone. It runs on entry and whenever the group id changes, so
    // if joinCode becomes null later under the same groupId, no new fetch starts.
    LaunchedEffect(groupId) { if (groupId != null && joinCode == null) getOrCreateJoinCode(groupId) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back_description)) }
        if (joinCode != null) {
            Text(joinCode.id, style = MaterialTheme.typography.h4)
            Text(joinCode.groupName, style = MaterialTheme.typography.h6)
        }
        // The button calls createJoinCode even while a code is shown. Each press sends its own
        // request, and nothing here guards against a second press.
        if (groupId != null) Button(onClick = { createJoinCode(groupId) }) { Text(stringResource(R.string.generate_code)) }
    }
}

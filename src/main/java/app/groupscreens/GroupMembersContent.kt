/*
 * Renders one row per map entry, in the map's iteration order, pairing each uid with a name and
 * with the time read that the stats hold for that uid. Members and stats come in separately, so a
 * member with no stats entry, or stats that are null, shows 0 minutes and is not left out.
 * Pressing remove only calls removeUser, and the row stays until the caller passes a map without
 * that uid.
 */
package app.groupscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.library.R

/**
 * The group's members screen: each member of [members] (uid → public info) with its minutes read in
 * [stats], and a button that removes the member ([removeUser] with the uid); back runs [onBack].
 */
@Composable
fun GroupMembersContent(
    onBack: () -> Unit,
    members: Map<String, Any?>,
    stats: GroupStats?,
    removeUser: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back_description)) }
        Text(stringResource(R.string.group_members_title), style = MaterialTheme.typography.h6)
        // For an empty map this message is all that shows, because the loop below draws no rows.
        if (members.isEmpty()) Text(stringResource(R.string.no_members))
        for ((uid, info) in members) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // A PublicUserInfo shows its name, or its displayName when the name is empty. Any
                // other value, null included, shows the raw uid.
                Text((info as? PublicUserInfo)?.let { it.name.ifEmpty { it.displayName } } ?: uid, Modifier.weight(1f))
                // Integer division truncates the seconds: 150 seconds shows as 2 and 59 as 0. The
                // first person with a matching uid is used, and the persons list is scanned again
                // for each row.
                Text(((stats?.persons?.firstOrNull { it.uid == uid }?.secondsRead ?: 0L) / 60).toString(), Modifier.padding(horizontal = 8.dp))
                IconButton(onClick = { removeUser(uid) }) { Icon(painterResource(R.drawable.ic_leave_group), stringResource(R.string.delete)) }
            }
        }
    }
}

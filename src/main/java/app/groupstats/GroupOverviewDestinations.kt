/*
 * Two navigation destinations that unwrap shared state holders and hand plain values and
 * view-model callbacks to the join-code and group-members screens. In both screens the back action
 * pops the nav back stack.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.data.Resource
import app.groupscreens.GroupMembersContent
import app.groupscreens.JoinCodeContent
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.JoinCode
import app.groups.GroupOverviewViewModel

@Composable
fun JoinCodeDestination(
    viewModel: GroupOverviewViewModel,
    groupState: MutableState<Resource<Group>>,
    joinCodeState: MutableState<JoinCode?>,
    navController: NavController,
) {
    // While the resource holds no data, group is null, so groupId is null and the screen receives
    // no id.
    val group = groupState.value.data
    val groupId = group?.id
    // Reading joinCodeState.value here makes this destination recompose when the join code
    // changes. The view-model methods are passed as references, so the screen calls them directly.
    JoinCodeContent(
        { navController.popBackStack() },
        joinCodeState.value,
        groupId,
        viewModel::createJoinCode,
        viewModel::getOrCreateJoinCode,
    )
}

@Composable
fun GroupStatsDestination(
    statsState: MutableState<GroupStats?>,
    viewModel: GroupOverviewViewModel,
    navController: NavController,
    membersState: MutableState<Map<String, Any?>>,
) {
    // Reading both state values here ties recomposition to each of them. The stats value may be
    // null and is forwarded as is.
    GroupMembersContent(
        { navController.popBackStack() },
        membersState.value,
        statsState.value,
        viewModel::removeUser,
    )
}

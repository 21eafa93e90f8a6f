package app.group

import androidx.compose.runtime.State
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.UserRole

/**
 * What the group overview ([app.groupview.GroupViewComposables.groupView]) shows: the group, its stats, the
 * stats period and the user's role in its organization.
 */
class GroupViewState(
    val group: State<Group?>,
    val stats: State<GroupStats?>,
    val settings: State<CommunitySettings>,
    val role: State<UserRole>,
)

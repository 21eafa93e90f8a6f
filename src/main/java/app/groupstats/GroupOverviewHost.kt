/*
 * Runs groupScaffold again with the exact arguments stored in its fields, so the scaffold can be
 * recomposed outside its first call. Only the three change masks are transformed before the call.
 * The changed argument of invoke is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.projects.GroupListState
import app.groups.SetGroupDataJob
import app.organization.OrganizationPicture
import androidx.compose.material.BottomSheetScaffoldState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import kotlinx.coroutines.CoroutineScope

class GroupOverviewHost(
    val sheetState: BottomSheetScaffoldState,
    val scope: CoroutineScope,
    val onResult: (Boolean) -> Unit,
    val group: Group?,
    val organization: Organization?,
    val classroom: OrganizationPicture,
    val screenState: MutableState<GroupSettingsPage>,
    val chartState: GroupStatsState,
    val titleState: MutableState<String>,
    val leftPanel: BottomSheetScaffoldState,
    val rightPanel: BottomSheetScaffoldState,
    val navHost: () -> Unit,
    val viewModel: SetGroupDataJob,
    val userRole: UserRole,
    val onSelect: () -> Unit,
    val onNavigate: NavigateAndDismiss,
    val items: List<*>,
    val onOpenStats: (Any?) -> Unit,
    val onRefresh: NavigateAndDismiss,
    val listState: GroupListState,
    val isEditable: Boolean,
    val isLoading: Boolean,
    val flagsA: Int,
    val flagsB: Int,
    val flagsC: Int,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The or 1 sets bit 0 of the first mask, which Compose reads as a forced call. For
        // example, a stored 6 becomes 7 before updateChangedFlags runs.
        val updatedFlags = updateChangedFlags(flagsA or 1)
        // The second and third masks keep their stored bits and only pass through
        // updateChangedFlags.
        val updatedFlags1 = updateChangedFlags(flagsB)
        val updatedFlags2 = updateChangedFlags(flagsC)
        groupScaffold(sheetState, scope, onResult, group, organization, classroom, screenState, chartState, titleState, leftPanel, rightPanel, navHost, viewModel, userRole, onSelect, onNavigate, items, onOpenStats, onRefresh, listState, isEditable, isLoading, composer, updatedFlags, updatedFlags1, updatedFlags2)
    }
}

/*
 * Draws the group overview inside a bottom-sheet scaffold, written in the compiler's call form
 * with an explicit composer and change flags. The body keeps the description being edited and the
 * action button's expanded flag, then hands them with the caller's states to the overview content.
 * The restart scope captures every argument, so a recomposition reruns the same call.
 */
package app.groupstats

import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.groups.SetGroupDataJob
import app.organization.OrganizationPicture
import app.projects.GroupListState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The group overview's scaffold (compiled call form; [GroupOverviewHost] is its restart): a bottom-sheet
 * scaffold over [sheetState] whose content is the overview ([GroupOverviewScreen]); the description
 * being edited and the action button's expanded flag are kept here.
 */
fun groupScaffold(
    sheetState: BottomSheetScaffoldState, scope: CoroutineScope, onResult: (Boolean) -> Unit, group: Group?, organization: Organization?,
    classroom: OrganizationPicture, screenState: MutableState<GroupSettingsPage>, chartState: GroupStatsState,
    titleState: MutableState<String>, leftPanel: BottomSheetScaffoldState, rightPanel: BottomSheetScaffoldState,
    navHost: () -> Unit, viewModel: SetGroupDataJob, userRole: UserRole, onSelect: () -> Unit,
    onNavigate: NavigateAndDismiss, items: List<*>, onOpenStats: (Any?) -> Unit, onRefresh: NavigateAndDismiss,
    listState: GroupListState, isEditable: Boolean, isLoading: Boolean, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
    // Must stay paired with endRestartGroup below; the fixed key lets the composer match this
    // group across recompositions.
    val restart = composer.startRestartGroup(-1604374329)
    // The description state is keyed on group, so a different group resets it to that group's
    // description, or "" when null. A BooleanRef holds the expanded flag, so changing it triggers
    // no recomposition.
    val body: @Composable () -> Unit = {
        val descriptionState = remember(group) { mutableStateOf(group?.description.orEmpty()) }
        val expandedRef = remember { Ref.BooleanRef() }
        BottomSheetScaffold(sheetContent = {}, scaffoldState = sheetState, sheetPeekHeight = 0.dp) {
            // The sheet is empty and its peek height is zero, so only this content shows.
            GroupOverviewScreen(
                screenState, titleState, descriptionState, scope, listState, navHost, classroom, group, organization, userRole,
                leftPanel, rightPanel, items, expandedRef, onResult, viewModel, onNavigate, onRefresh, onSelect, onOpenStats,
                sheetState, isEditable, isLoading,
            )(currentComposer, 0)
        }
    }
    // The body runs on the restart composer with changed 0, so it carries no skip information.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(restart, 0)
    // When nothing inside can invalidate the group this is null; otherwise the host reruns the
    // call with the same arguments.
    restart.endRestartGroup()?.updateScope(
        GroupOverviewHost(
            sheetState, scope, onResult, group, organization, classroom, screenState, chartState, titleState, leftPanel,
            rightPanel, navHost, viewModel, userRole, onSelect, onNavigate, items, onOpenStats, onRefresh, listState, isEditable,
            isLoading, changed, changed1, changed2,
        )
    )
}

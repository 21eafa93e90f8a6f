/*
 * Composes the group overview by animating between pages with Crossfade, keyed on the page held in
 * screenState. Every field is forwarded unchanged into a GroupOverviewContent, which draws
 * whichever page Crossfade asks for. Writing a new page to screenState, as the back and dismiss
 * actions in that content do, is what switches the page.
 */
package app.groupstats

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.projects.GroupListState
import app.groups.SetGroupDataJob
import app.organization.OrganizationPicture
import androidx.compose.material.BottomSheetScaffoldState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class GroupOverviewScreen(
    val screenState: MutableState<GroupSettingsPage>,
    val titleState: MutableState<String>,
    val descriptionState: MutableState<String>,
    val scope: CoroutineScope,
    val listState: GroupListState,
    val navController: () -> Unit,
    val classroom: OrganizationPicture,
    val group: Group?,
    val organization: Organization?,
    val userRole: UserRole,
    val leftPanel: BottomSheetScaffoldState,
    val rightPanel: BottomSheetScaffoldState,
    val items: List<*>,
    val expandedRef: Ref.BooleanRef,
    val onResult: (Boolean) -> Unit,
    val viewModel: SetGroupDataJob,
    val onNavigate: NavigateAndDismiss,
    val onRefresh: NavigateAndDismiss,
    val onSelect: () -> Unit,
    val onOpenStats: (Any?) -> Unit,
    val sheetState: BottomSheetScaffoldState,
    val isEditable: Boolean,
    val isLoading: Boolean,
):
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Reading the value during composition subscribes the caller to screenState. A page change
        // therefore recomposes this code and gives Crossfade its new target.
        val currentSection = screenState.value
        // The label only names the animation. The content object is rebuilt on each call with the
        // current field values, and the cast fits it to the content type Crossfade expects.
        val crossfade: @Composable () -> Unit = { Crossfade(
            targetState = currentSection,
            label = "GroupOverViewView",
                    content = GroupOverviewContent(screenState = screenState, titleState=titleState, descriptionState=descriptionState, scope=scope, listState=listState, navController=navController, classroom=classroom, group=group, organization=organization, userRole=userRole, leftPanel=leftPanel, rightPanel=rightPanel, items=items, expandedRef=expandedRef, onResult=onResult, viewModel=viewModel, onNavigate=onNavigate, onRefresh=onRefresh, onSelect=onSelect, onOpenStats=onOpenStats, sheetState=sheetState, isEditable=isEditable, isLoading=isLoading) as @Composable (GroupSettingsPage) -> Unit
        ) }
        // Runs the lambda in the given composer with a changed mask of 0; the incoming changed
        // value is unused.
        @Suppress("UNCHECKED_CAST")
        (crossfade as (Composer, Int) -> Unit)(composer, 0)
    }
}

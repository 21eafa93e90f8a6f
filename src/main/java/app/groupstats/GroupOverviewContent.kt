/*
 * Draws one page of the group overview for the section that the enclosing Crossfade passes in.
 * That page is the description editor, the statistics info wrapper, or the default page with a
 * header, a deletion notice, an action button and the group list. All inputs are captured as
 * fields when the screen builds this object, and pages change only by writing to screenState. When
 * sheetState.a.e() returns true, a dimming layer over the page passes taps to SheetStateAction.
 */
package app.groupstats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.ui2.StatsStateLambda
import app.util5.CollectionsHelper
import app.projects.GroupListState
import app.groups.SetGroupDataJob
import app.organization.OrganizationPicture
import androidx.compose.material.BottomSheetScaffoldState
import app.resources.ResourceMetadataParser
import app.sheet.SheetStateAction
import app.theme.AppColors
import app.ui.components.GroupListBuilder
import app.ui.components.SimpleHeader
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import com.dorbelia.library.R
import app.animation2.a
import app.animation2.e

/**
 * Holds every value the pages need. GroupOverviewScreen builds a fresh instance each time it
 * composes and hands it to Crossfade, which calls invoke for each section it is currently showing.
 */
class GroupOverviewContent(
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
    (GroupSettingsPage, Composer, Int) -> Unit {
    /**
     * The incoming changed mask is not used; the body always runs with a changed mask of 0.
     */
    override fun invoke(section: GroupSettingsPage, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
        // The section parameter is the one Crossfade is animating, and both checks read it, so
        // during a transition each section keeps drawing its own page.
        if (section == GroupSettingsPage.EditDescription) {
            // With a null group this branch draws nothing, so the description page stays blank
            // until a group is present.
            if (group != null) {
                // remember keeps one action instance across recompositions, so the callback
                // identity is stable; StatsStateLambda kinds 11 and 12 both return to the Content page.
                val onBackAction = remember { StatsStateLambda(11, screenState as MutableState<Any?>) } as () -> Unit
                CollectionsHelper.editDescription(
                    onBack = onBackAction,
                    setGroupViewModel = viewModel,
                    orgId = null,
                    group = group,
                    initialDescription = group.description,
                    composer = composer
                )
            }
        } else if (section == GroupSettingsPage.StatsInfo) { // ── Wrapper de información de estadísticas ──
                // This page does not read the group, so it is drawn even when group is null.
                val onDismiss = remember { StatsStateLambda(12, screenState as MutableState<Any?>) } as () -> Unit
                ResourceMetadataParser.InfoStatsWrapper(onDismiss, null, null, null, null, composer)
            } else {
            // Any section other than the two above, including Content, draws the default overview.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A missing group or organization falls back to an empty string, so the header is
                // always drawn.
                val groupName = group?.name ?: ""
                val orgName = organization?.name ?: ""
                SimpleHeader.ShowSimpleHeader(
                    modifier = null, title = groupName, subtitle = orgName, useAlternateTitleStyle = true, italicTitle = false, leadingIcon = R.drawable.group,
                    trailingIcon = null, onLeadingClick = classroom, onTrailingClick = null, composer = composer, changed = 0, defaults = 0
                )
                val role = userRole

                // Aviso de días restantes hasta el borrado de un grupo eliminado
                if (group != null && group.isDeleted && role <= UserRole.Teacher) {
                    val days = group.daysUntilDeletion?.toInt()
                    if (days != null) {
                        // The singular string is used only when days is exactly 1. A value of 0, 3
                        // or any other count uses group_pending_archive_days, and days is passed
                        // as the format argument.
                        val bannerText = ResourceMetadataParser.stringWithArgs(if (days == 1) R.string.group_pending_archive_day else R.string.group_pending_archive_days, arrayOf<Any>(days), composer)

                        Text(
                            text = bannerText,
                            modifier = Modifier
                                .width(200.dp)
                                .padding(bottom = 20.dp),
                            color = AppColors.archiveBanner,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                }

                // expandedRef.element is read once here, so a later change to the ref reaches the
                // button only when this page composes again.
                if (role <= UserRole.Teacher) {
                    GroupActionButton(navController, onNavigate, listState, expandedRef.element, composer)
                }

                // GroupListBuilder supplies the list items from the same states and callbacks; the
                // test tag lets UI tests locate the list.
                LazyColumn(
                    modifier = Modifier.testTag("groupOverviewContainer"),
                    content = GroupListBuilder(
                        group, role, titleState, descriptionState, isEditable, scope, onResult, sheetState,
                        screenState, items, leftPanel, rightPanel, onSelect, onRefresh, viewModel, isLoading, onOpenStats
                    )
                )
            }
        }

        // Capa semitransparente que cubre la pantalla y recoge los clics
        if (sheetState.a.e())
            Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
            .fillMaxSize()
            .clickable(onClick = SheetStateAction(scope, sheetState, 9))
) { }
        }
        // Casting to (Composer, Int) -> Unit runs the composable body directly in the given
        // composer with a changed mask of 0.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

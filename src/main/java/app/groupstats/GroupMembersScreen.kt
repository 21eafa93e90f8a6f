/*
 * Renders the group members screen inside a BoxWithConstraints scope: it reads the available
 * width, builds a composable body and runs it with the supplied Composer. The body shows a member
 * profile panel first, then a header with a back action, an edit or done button, and a scrolling
 * list of members. Shared MutableState objects link these parts. isEditing picks which button
 * appears and whether each row gets a remove icon. selectedPerson and showProfile are passed to
 * each row's icon action and are read by the profile panel.
 */
package app.groupstats

import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.animation2.LibraryText
import app.animation2.LibraryTypographyLocal
import app.ui.buttons.ActionIconButton
import app.ui.components.ShowSimpleHeader
import avatars.ProfileAvatar
import components.PrimaryButton
import components.SecondaryButton
import androidx.compose.ui.unit.dp

import androidx.compose.ui.Alignment

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.analytics.UiScreens
import app.main.MultiActionLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.foundation.ScrollState
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.RtdbGroupStatsPerson
import kotlin.jvm.functions.Function3
import com.dorbelia.library.R
import app.ui.loans.PaperStateActions
import androidx.compose.ui.Modifier

class GroupMembersScreen(
    val navController: () -> Unit,
    val contentInsets: ScrollState,
    val showProfile: androidx.compose.runtime.MutableState<Boolean>,
    val selectedPerson: androidx.compose.runtime.MutableState<RtdbGroupStatsPerson?>,
    val onRemove: GetJoinCodeByCode,
    val isEditing: androidx.compose.runtime.MutableState<Boolean>,
    val membersState: State<List<RtdbGroupStatsPerson>>,
    val avatarsByUid: Map<String, Avatar?>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // Widths up to 600 count as compact. At 400 the list below takes the full 400, while at
        // 800 it is held to 390.
        val isCompact = boxScope.maxWidth.value <= 600f
        val contentWidth = boxScope.maxWidth.value

        // The body is built as a composable lambda and then run with the given Composer and a
        // changed value of 0, so the incoming changed flags are not passed on.
        val content: @Composable () -> Unit = {
        Column {
            if (showProfile.value) {
                // Nothing shows if showProfile is true but no person is selected. The shown name
                // falls back to displayName when name is empty. The remembered PaperStateActions
                // is created once and kept across recompositions.
                selectedPerson.value?.let { person ->
                    UiScreens.GroupMemberContent(
                        remember { PaperStateActions(showProfile, selectedPerson, 13) },
                        person.name.ifEmpty { person.displayName },
                        person.uid,
                        onRemove
                    )
                }
            }
            ShowSimpleHeader(
                title = stringResource(R.string.group_members_title),
                leadingIcon = R.drawable.back_arrow,
                onLeadingClick = navController
            )
            // Only one of the two buttons appears. Their click handlers are remembered without
            // keys, so each is built once for its position and reused.
            if (isEditing.value) {
                PrimaryButton(
                    text = stringResource(R.string.group_members_done_editing),
                    modifier = Modifier.width(140.dp),
                    iconRes = R.drawable.checkmark,
                    onClick = remember { ResourceValueMatching(1, isEditing) }
                )
            } else {
                SecondaryButton(
                    text = stringResource(R.string.group_members_edit_members),
                    modifier = Modifier.width(140.dp),
                    iconRes = R.drawable.edit,
                    onClick = remember { ResourceValueMatching(2, isEditing) }
                )
            }
            Spacer(Modifier.height(20.dp))
            // the member list keeps a fixed width on wide screens
            Column(
                Modifier.verticalScroll(contentInsets).requiredWidth((if (isCompact) contentWidth else 390f).dp)
            ) {
                // Reading membersState.value here ties the list to that state; an empty list
                // leaves an empty scrolling column.
                membersState.value.forEach { member ->
                    Spacer(Modifier.height(10.dp))
                    Box(Modifier.fillMaxWidth()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Spacer(Modifier.width(10.dp))
                            // The avatar is skipped when the uid has no entry or a null one, while
                            // the 20 dp spacer after it still appears.
                            avatarsByUid[member.uid]?.let { avatar ->
                                ProfileAvatar(avatar, 50, member.name, member.displayName, false, false)
                            }
                            Spacer(Modifier.width(20.dp))
                            var label = member.name
                            if (label.isEmpty()) {
                                label = member.displayName
                            }
                            LibraryText.Text(label, modifier = Modifier.fillMaxWidth(0.8f), style = LibraryTypographyLocal.current.body)
                        }
                        // The remove icon sits at the top end of the Box, over the row. Each click
                        // builds a new MultiActionLambda for this member and calls it at once.
                        if (isEditing.value) {
                            ActionIconButton(
                                modifier = Modifier
                                    .padding(0.dp, 0.dp, 10.dp, 0.dp)
                                    .align(Alignment.TopEnd),
                                onClick = { MultiActionLambda(member, selectedPerson, showProfile, 23)() },
                                icon = R.drawable.cancelcircle
                            )
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    Divider()
                }
            }
        }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/*
 * Renders the group form's header as one centered column. It shows a title and an organization
 * line when present, then a text field bound to surfaceVisible and a select field showing
 * bookmarksManageMode. Below those are a toggle with its expandable section and a create button.
 * The composable keeps no state of its own: every value lives in MutableState holders passed in,
 * so typing or choosing writes into them and recomposition redraws the column. The create button's
 * action receives those same holders plus the task and callback functions, while
 * suppressFrameUntil drives the button's loading look.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task
import formcontent.SectionContent
import formcontent.SectionToggleContent
import forms.CreateGroupAction
import forms.SectionToggleAction
import inputs.AppTextField
import keyboard.KeyboardDoneAction
import kotlinx.coroutines.CoroutineScope
import sections.ExpandableSection
import selectors.SelectField
import sheets.SelectorClickAction
import theme.TitleTextColor
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import y0.b
import com.dorbelia.library.R

/** Header item of the group form: title, organization, name and size inputs, optional section and create button. */
@Composable
fun LazyItemScope.OrganizationHeaderItem(
    organization: Organization?,
    view: SoftwareKeyboardController?,
    width: Long,
    surfaceVisible: MutableState<String>,
    bookmarksManageMode: MutableState<Int?>,
    lastAddedBookmarkIndex: CoroutineScope,
    listFramePoint: ModalBottomSheetState,
    pendingOneTimeAction: MutableState<Boolean>,
    originalBookmarks: MutableState<String>,
    layoutCoordinatesRef: State<Any?>,
    suppressFrameUntil: MutableState<Boolean>,
    shouldAdjustScroll: (Group) -> Task<String>,
    maybeAutocorrectCandidate: (String) -> Task<JoinCode>,
    autocorrectFlush: (JoinCode) -> Unit,
    manageModeStatePropertyChanged: MutableState<String?>,
) {
    // Applies 44 dp of padding on each side, and every child is centered horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(68.dp))
        Text(
            text = stringResource(R.string.create_group_title),
            color = TitleTextColor,
            style = MaterialTheme.typography.h2,
        )

        Spacer(Modifier.height(8.dp))
        // With no organization this line is skipped, but the 8 dp spacer above still shows.
        if (organization != null) {
            val organizationText = buildAnnotatedString {
                // The prefix resource gets an empty string as its format argument, and the name
                // follows as a separate span. That span's Medium weight overrides the Text's
                // SemiBold for the name only.
                append(stringResource(R.string.organization_prefix, ""))
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(organization.name)
                }
            }
            Text(
                text = organizationText,
                color = TitleTextColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.h5,
            )
        }

        // The name field below remembers its done action per view, so a new keyboard controller
        // gets a new action. Its change handler is remembered once and writes each edit straight
        // into surfaceVisible.
        Spacer(Modifier.height(36.dp))
        // Group name input
        AppTextField(
            value = surfaceVisible.value,
            placeholder = stringResource(R.string.group_name_placeholder),
            textColor = MaterialTheme.colors.primary,
            modifier = Modifier.widthIn(300.dp, 400.dp),
            keyboardActions = KeyboardActions(onDone = remember(view) { KeyboardDoneAction(view, 4) }),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onValueChange = remember { { value: String -> surfaceVisible.value = value } },
        )

        Spacer(Modifier.height(36.dp))
        // Size selector, showing "<n>. <label>" once a value is chosen
        val count = bookmarksManageMode.value
        // For example, a count of 3 gives "3. " followed by the suffix string, while null gives
        // null and the field shows "".
        val countText = if (count == null) null else "$count. " + stringResource(R.string.school_class_suffix)
        // The arguments are positional, so their order must match SelectField's parameter list.
        // The click action receives the keyboard controller, the coroutine scope and the sheet
        // state.
        SelectField(
            stringResource(R.string.class_label),
            countText ?: "",
            Modifier.widthIn(300.dp, 400.dp),
            MaterialTheme.colors.primary,
            null,
            false,
            null,
            R.drawable.ic_chevron_down,
            SelectorClickAction(view, lastAddedBookmarkIndex, listFramePoint),
            false,
            null,
            null,
            width,
        )

        Spacer(Modifier.height(26.dp))
        Row(Modifier.fillMaxWidth()) {
            // Remembered per view, the action receives pendingOneTimeAction, the same state that
            // SectionToggleContent reads and that decides the section's visibility below.
            val onToggle = remember(view) { SectionToggleAction(view, pendingOneTimeAction, 1) }
            TextButton(onToggle) {
                SectionToggleContent(pendingOneTimeAction)
            }
        }

        // Visibility follows pendingOneTimeAction.value on each recomposition, animated with the
        // shared spec.
        ExpandableSection(
            visible = pendingOneTimeAction.value,
            spec = ExpandableSectionDefaults.spec,
        ) {
            // The section content gets originalBookmarks and layoutCoordinatesRef, so what it
            // edits is kept outside this composable.
            SectionContent(originalBookmarks, layoutCoordinatesRef)
        }

        Spacer(Modifier.height(26.dp))
        // isLoading reads suppressFrameUntil, which is also handed to CreateGroupAction. The
        // action is not remembered, so a new one is built on every recomposition.
        ActionButton(
            text = stringResource(R.string.create_group),
            isLoading = suppressFrameUntil.value,
            iconRes = R.drawable.ic_arrow_right,
            onClick = CreateGroupAction(
                view,
                lastAddedBookmarkIndex,
                shouldAdjustScroll,
                organization,
                maybeAutocorrectCandidate,
                autocorrectFlush,
                manageModeStatePropertyChanged,
                suppressFrameUntil,
                surfaceVisible,
                bookmarksManageMode,
                originalBookmarks,
            ),
        )

        Spacer(Modifier.height(180.dp))
    }
}

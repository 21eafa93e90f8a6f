/*
 * Builds the community screen's header inputs: a read-only organization field that opens a picker
 * when clicked, and a search text field. OrganizationInput keeps remembered copies of the search
 * text and the organization's name, and picks the field's prompt by whether that name is empty. It
 * lays both fields out in a padded Row or a centred Column, depending on isWide. The organization
 * field is drawn only while showOrganizationField is true, and the 20dp spacer follows the same
 * flag, so no gap is left when the field is hidden.
 */
package app.checkout.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login2.ValueSetter
import app.search.SearchChangeHandler
import app.theme.AppColors
import app.ui.components.OrganizationFieldIcon
import app.ui.components.OrganizationFieldLabel
import app.util.CallbackForwarder
import com.dorbelia.core.models.Organization
import com.dorbelia.library.R

// The organization and search fields of the community screen (moved out of AppConfigHolder.kt as they were).

/** Read-only field that opens the organization picker when clicked. */
@Composable
fun OrganizationNameField(organizationName: String, onOrgClick: () -> Unit, onValueChange: (String) -> Unit, value: Boolean, chooseOrg: String, enabled: Boolean) {
    // When value is false nothing is emitted; the caller's spacer is skipped under the same flag.
    if (value) {
        val modifier = Modifier.clickable(onClick = onOrgClick)
        // The enabled parameter only chooses the generic other-organization text over the real
        // name; it does not decide whether the field is enabled.
        val text = if (enabled) stringResource(R.string.other_organization) else organizationName
        // Disabled text and indicator colours are set to the dark colour so the permanently
        // disabled field does not look greyed out.
        val colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = AppColors.Dark,
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = AppColors.Dark,
        )
        // Because it is disabled and read-only, the field takes no typing or focus of its own,
        // which leaves taps to the clickable modifier that calls onOrgClick.
        TextField(
            value = text,
            onValueChange = CallbackForwarder(15, onValueChange),
            modifier = modifier,
            enabled = false,
            readOnly = true,
            label = { OrganizationFieldLabel(chooseOrg) },
            leadingIcon = { OrganizationFieldIcon(organizationName) },
            trailingIcon = CommunitySlots.organizationTrailingIcon,
            singleLine = true,
            shape = CircleShape,
            colors = colors,
        )
    }
}

/** Organization field and search field, side by side on wide layouts and stacked otherwise. */
@Composable
fun OrganizationInput(search: String, organization: Organization?, onChange: (String) -> Unit, onClick: () -> Unit, showOrganizationField: Boolean, onFocusEvent: (FocusState) -> Unit, isWide: Boolean, useChoosePrompt: Boolean) {
    // Keyed on search, so the local text resets to the caller's value whenever that argument
    // changes.
    val searchState = remember(search) { mutableStateOf(search) }
    // Keyed on organization; a null organization gives an empty name, which selects the
    // choose-school prompt below.
    val organizationName = remember(organization) { mutableStateOf(organization?.name ?: "") }
    val chooseText = if (organizationName.value.isEmpty()) {
        stringResource(R.string.choose_school)
    } else {
        stringResource(R.string.change_school)
    }
    if (isWide) {
        Row(
            Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.Surface, RectangleShape)
                .padding(start = 24.dp, bottom = 20.dp),
        ) {
            OrganizationNameField(organizationName.value, onClick, ValueSetter(27, organizationName), showOrganizationField, chooseText, useChoosePrompt)
            if (showOrganizationField) {
                Spacer(Modifier.width(20.dp))
            }
            // Here the change is forwarded with onChange alone, while the narrow layout also hands
            // searchState to its handler.
            SearchField(searchState.value, CallbackForwarder(16, onChange), onFocusEvent)
        }
    } else {
        Column(
            Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.Surface, RectangleShape)
                .padding(bottom = 20.dp),
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                OrganizationNameField(organizationName.value, onClick, ValueSetter(28, organizationName), showOrganizationField, chooseText, useChoosePrompt)
                if (showOrganizationField) {
                    Spacer(Modifier.height(20.dp))
                }
                SearchField(searchState.value, SearchChangeHandler(3, searchState, onChange), onFocusEvent)
            }
        }
    }
}

@Composable
fun SearchField(searchField: String, onChange: (String) -> Unit, onFocusEvent: (FocusState) -> Unit = {}) {
    // The test tag lets UI tests find this field; onFocusEvent defaults to a no-op, so callers
    // without focus handling can leave it out.
    val modifier = Modifier.onFocusEvent(CallbackForwarder(17, onFocusEvent)).testTag("communitySearchTextField")
    // Both indicator colours are dark, so the underline looks the same whether or not the field
    // has focus.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppColors.Dark,
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = AppColors.Dark,
        unfocusedIndicatorColor = AppColors.Dark,
    )
    TextField(
        value = searchField,
        onValueChange = CallbackForwarder(18, onChange),
        modifier = modifier,
        label = CommunitySlots.searchLabel,
        leadingIcon = CommunitySlots.searchLeadingIcon,
        trailingIcon = CommunitySlots.searchTrailingIcon,
        singleLine = true,
        shape = CircleShape,
        colors = colors,
    )
}

/*
 * Two composables for empty community states that read a GroupListState through canCreate and
 * isLocked and keep no state of their own. NoCommunitiesMessage fills a fixed-height column with
 * an icon, a headline and a join-code hint. It adds a create-group button only when creation is
 * allowed and the caller's flag is true. NoOrganizationView emits an icon, a text and a spacer
 * straight into the caller's layout, and adds a join-code button unless the state is locked.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.access.canCreate
import app.access.isLocked
import app.projects.GroupListState
import app.theme.AppColors
import app.ui.components.AppButton
import com.dorbelia.library.R
import elridex.ElriDexFragmentReference

// Moved out of AppConfigHolder.kt: these two messages read the access state's canCreate and
// isLocked, which stand nowhere (nor does the access state's own type); the file stays out of the
// build until they are found.

@Composable
fun NoCommunitiesMessage(accessState: GroupListState, onClick: () -> Unit, value: Boolean) {
    // The fixed 400dp height with centered arrangement keeps the content in the middle of that
    // band however many children are shown; the test tag lets UI tests find the column.
    Column(
        Modifier.height(400.dp).fillMaxWidth().testTag("communityNoCommunitiesAvailable"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One black value tints the icon and colors the headline; the hint below sets no color and
        // takes the ambient default.
        val black = Color.Black
        // A null content description marks the icon as decorative for accessibility services.
        Icon(painterResource(R.drawable.img_no_communities), null, tint = black)
        Spacer(Modifier.height(20.dp))
        Text(
            stringResource(R.string.no_communities),
            Modifier.padding(horizontal = 24.dp),
            color = black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(10.dp))
        // The hint is limited to 70 percent of the column width, so long text wraps within that
        // narrower band.
        Text(
            stringResource(R.string.join_code_hint),
            Modifier.fillMaxWidth(0.7f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // Both the access check and the caller's flag must hold; if either is false, both the 40dp
        // spacer and the button are left out.
        if (accessState.canCreate() && value) {
            Spacer(Modifier.height(40.dp))
            AppButton(text = stringResource(R.string.create_group_short), onClick = onClick)
        }
    }
}

/**
 * Emits its children with no container of its own, so the caller's layout decides how they are
 * arranged.
 */
@Composable
fun NoOrganizationView(reference: ElriDexFragmentReference, accessState: GroupListState) {
    // Padding applied after size sits inside the 114dp box, which leaves the image a 114 by 74dp
    // area after the 30dp and 10dp vertical padding.
    Icon(
        painterResource(R.drawable.img_no_organization),
        null,
        Modifier.size(114.dp).padding(top = 30.dp, bottom = 10.dp),
        AppColors.Dark,
    )
    Text(
        stringResource(R.string.no_groups_text),
        color = AppColors.Muted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle2,
    )
    // This spacer is emitted even when the button is not, so a locked state still ends with 20dp
    // of blank space.
    Spacer(Modifier.height(20.dp))
    if (!accessState.isLocked()) {
        // Taps go to a NavigationAction built from the fragment reference with kind 1; the button
        // uses the theme's primary color and the add icon.
        AppButton(
            text = stringResource(R.string.enter_join_code),
            color = MaterialTheme.colors.primary,
            iconRes = R.drawable.ic_add,
            onClick = NavigationAction(reference, 1),
        )
    }
}

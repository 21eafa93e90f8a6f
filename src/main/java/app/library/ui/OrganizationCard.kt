/*
 * Draws one organization entry in three parts. First comes an OrganizationHeader, then either a
 * pending-membership label whose click does nothing (when showBanner is true) or a member-status
 * button wired to onSettingsClick and this organization, and last a row with the organization icon
 * and the members text. Each colored part uses primaryColor from the AppThemeData held in
 * themeState. invoke emits these nodes one after another without a wrapping layout, so the
 * caller's layout decides how they are arranged.
 */
package app.library.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import app.theme.Dimens
import app.ui.theme.ThemeDimens
import app.ordering.MultiActionLambda
import com.dorbelia.library.R

class OrganizationCard(
    private val showBanner: Boolean,
    private val organization: Organization,
    private val groups: List<Group>,
    private val themeState: MutableState<*>,
    private val onSettingsClick: ActionLambda
) {
    @Composable
    operator fun invoke() {
        val outerModifier = Modifier
        // RoundedCornerShape with an Int takes a percent of the shorter side, so a 100 by 300 dp
        // card gets 4 dp corners. Because clip comes before padding, the bottom padding lies
        // inside the clipped area.
        val cardModifier = outerModifier.clip(RoundedCornerShape(4)).padding(bottom = Dimens.spacing.standard)
        // The cast throws a ClassCastException if themeState holds anything other than
        // AppThemeData, including null.
        val themeData = themeState.value as AppThemeData
        OrganizationHeader(cardModifier, showBanner, organization, themeData, false, false, null, groups)
        if (showBanner) {
            val statusText = ResourceMetadataParser.stringResource(R.string.membership_pending)
            val color = themeData.primaryColor

            // SimpleLambda.noop just returns Unit, so tapping the pending label has no effect.
            ResourceMetadataParser.TextAction(
                text = statusText,
                color = color,
                onClick = SimpleLambda.noop,
                isSelected = false
            )
        } else {
            val statusText = ResourceMetadataParser.stringResource(R.string.member_status)
            val statusColor = themeData.primaryColor

            val params = ButtonDefaults.buttonColors(statusColor, ThemeDimens.contentColor)

            ResourceMetadataParser.IconTextButton(
                text = statusText,
                drawableRes = R.drawable.ic_organization_button,
                onClick = MultiActionLambda(26, onSettingsClick, organization),
                colors = params
            )
        }

        val rowModifier = Modifier.padding(vertical = Dimens.spacing.standard)

        Row(
            modifier = rowModifier,
            verticalAlignment = AlignmentCompanion.rowAlignment
        ) {
            // Padding comes before size, so the 24 dp size applies to the icon itself and the end
            // gap is added outside it.
            val iconModifier = Modifier.padding(end = Dimens.spacing.standard).size(24.dp)
            val organizationIcon = AccountSetupFlow.painterResource(R.drawable.ic_organization)
            val iconTint = themeData.primaryColor

            Icon(
                organizationIcon,
                ResourceMetadataParser.stringResource(R.string.organization_description),
                iconModifier,
                iconTint
            )

            val memberText = ResourceMetadataParser.stringResource(R.string.members_text)
            val primaryColor = themeData.primaryColor

            val memberTextSize = 14.sp

            Text(
                text = memberText,
                color = primaryColor,
                fontSize = memberTextSize
            )
        }
    }
}

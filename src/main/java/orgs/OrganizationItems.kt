package orgs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Organization
import com.dorbelia.library.R

/**
 * The rows of the organization picker (OrganizationList): a progress indicator while [isLoading],
 * then one row per organization of [list], the current [organization] in bold, a click choosing it
 * through [onOrgClick]; with [showOther], a last row that calls [onOtherClick].
 */
fun LazyListScope.organizationItems(
    list: List<Organization>,
    isLoading: Boolean,
    organization: Organization?,
    onOrgClick: (Organization) -> Unit,
    onOtherClick: () -> Unit,
    showOther: Boolean,
) {
    if (isLoading) {
        item { CircularProgressIndicator(modifier = Modifier.padding(16.dp)) }
    }
    items(list) { org ->
        Text(
            text = org.name,
            modifier = Modifier.fillMaxWidth().clickable { onOrgClick(org) }.padding(vertical = 12.dp, horizontal = 8.dp),
            style = MaterialTheme.typography.body1,
            fontWeight = if (org.id == organization?.id) FontWeight.Bold else FontWeight.Normal,
        )
    }
    if (showOther) {
        item {
            TextButton(onClick = onOtherClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.other_organization))
            }
        }
    }
}

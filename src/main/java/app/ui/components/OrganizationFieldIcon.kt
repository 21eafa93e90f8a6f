package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Leading part of the organization field: the chosen organization's name (nothing while none is chosen). */
@Composable
fun OrganizationFieldIcon(organizationName: String) {
    if (organizationName.isNotEmpty()) {
        Text(organizationName)
    }
}

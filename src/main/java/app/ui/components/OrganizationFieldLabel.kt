package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Label of the organization field: the prompt text it is given. */
@Composable
fun OrganizationFieldLabel(text: String) {
    Text(text)
}

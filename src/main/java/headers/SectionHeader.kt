/*
 * Lays out a settings section's heading as a padded column of one or two Material texts, with the
 * title in the h6 style.
 */
package headers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens

/** A settings section's heading: [title], and [subtitle] under it when given. */
@Composable
fun SectionHeader(title: String, subtitle: String? = null) {
    Column(Modifier.padding(horizontal = Dimens.spacing.medium)) {
        Text(title, style = MaterialTheme.typography.h6)
        // Only null drops the second line; an empty subtitle still adds an empty body2 text.
        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.body2)
    }
}

package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Underlined read-button text for a row, using the secondary colour at 16sp on the bodyLarge
 * style.
 */
object ReadButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The text comes from a resource referenced by its raw integer id, so this id must match
        // the generated resource table.
        Text(
            text = stringResource(2131886499),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 16.sp,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

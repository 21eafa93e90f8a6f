/*
 * Shows the read button label as underlined 16 sp text in the theme's secondary colour, with the
 * body large style.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.dorbelia.library.R

object ReadButtonLabel {
    /**
     * The composable invoke takes a RowScope, so this object can be passed where row content is
     * expected.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.read_button_label),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 16.sp,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@file:Suppress("UNCHECKED_CAST")
package app.groupstats

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * A status icon (its restart lambda is StatusIconFrame): the drawable [iconRes] described by the
 * string [descriptionRes], in the primary colour while [state] is on and dimmed while it is off.
 */
fun StatusIcon(iconRes: Int, descriptionRes: Int, state: Boolean, composer: Composer, changed: Int) {
    val block: @Composable () -> Unit = {
        Icon(
            painterResource(iconRes),
            stringResource(descriptionRes),
            tint = if (state) MaterialTheme.colors.primary else LocalContentColor.current.copy(alpha = ContentAlpha.disabled),
        )
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}

/*
 * Draws the icon inside an icon button. The stored enabled flag decides which icon is drawn, or
 * whether one is drawn at all.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import com.dorbelia.library.R

// Kind 0 shows the back arrow while disabled; other kinds show the password visibility icon.
class IconButtonContent(
    private val enabled: Boolean,
    private val kind: Int
) {
    @Composable
    operator fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                // With kind 0 and enabled true, nothing is drawn.
                if (!enabled) {
                    Icon(
                        painter = painterResource(R.drawable.arrow_back),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(1f).padding(start = Dimens.contentPadding),
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
            else -> {
                Icon(
                    painter = painterResource(if (enabled) R.drawable.visibility else R.drawable.visibility_off),
                    contentDescription = stringResource(R.string.showPassword),
                    tint = Color.Gray
                )
            }
        }
    }
}

/*
 * Draws the outlined counterpart of PrimaryButton with the same parameters. One tint colours the 1
 * dp border, the text, the icon and the loading spinner; it is the given colour, or the theme
 * primary when unspecified. Loading also disables the button, so onClick is not called until
 * loading ends.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The app's second button, the outlined companion of [PrimaryButton]: [text] (after the icon [iconRes],
 * if any) outlined in [color] (the theme's primary colour when unspecified); while [isLoading] it shows a
 * progress circle and takes no clicks.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    iconRes: Int? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The tint is computed once so the border, content colour and spinner always match; an
    // explicit Color.Transparent would hide the border as well.
    val tint = if (color.isSpecified) color else MaterialTheme.colors.primary
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        shape = CircleShape,
        border = BorderStroke(1.dp, tint),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = tint),
    ) {
        if (isLoading) {
            // Unlike PrimaryButton's spinner, this one is given the tint explicitly, so it matches
            // the outline.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = tint, strokeWidth = 2.dp)
        } else {
            if (iconRes != null) {
                Icon(painter = painterResource(iconRes), contentDescription = null)
                Spacer(modifier = Modifier.padding(start = 8.dp))
            }
            Text(text = text)
        }
    }
}

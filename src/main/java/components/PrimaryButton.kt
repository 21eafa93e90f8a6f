/*
 * Draws the app's filled, pill-shaped primary button. The background falls back to the theme
 * primary when no colour is passed, and the content uses the theme's on-primary colour. The
 * loading flag swaps the content for a spinner and also disables the button, so no click reaches
 * onClick while loading.
 */
package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The app's main button: [text] (after the icon [iconRes], if any) in the theme's on-primary colour on
 * [color] (the theme's primary colour when unspecified); while [isLoading] it shows a progress circle and
 * takes no clicks.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    iconRes: Int? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Color.Unspecified is the default, so a call without a colour gets the theme primary. Any
    // explicit colour, even Color.Transparent, is used as it is.
    val background = if (color.isSpecified) color else MaterialTheme.colors.primary
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = background, contentColor = MaterialTheme.colors.onPrimary),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            if (iconRes != null) {
                Icon(painter = painterResource(iconRes), contentDescription = null)
                // This Spacer's start padding puts an 8 dp gap between the icon and the text in
                // the button's row.
                Spacer(modifier = Modifier.padding(start = 8.dp))
            }
            Text(text = text)
        }
    }
}

/*
 * Draws a pill-shaped Material button whose content is either a 20 dp progress circle or an
 * optional icon followed by the label. The call works out a tint, a minimum height and a drawable,
 * then builds one row content lambda and hands it to either an outlined or a filled button, chosen
 * by the style. The tint colours the border and the default colours. A caller-supplied colours
 * object therefore replaces only the button's colours, never the border. While loading, the button
 * takes no clicks whatever enabled says.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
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
 * The app's text button: [text] after the drawable [iconRes] (or [icon]) if one is given, filled with
 * [color] (the theme's primary colour when unspecified) or, for [ButtonStyle.Outlined], outlined in it.
 * [colors] replaces the computed colours. While [loading] it shows a progress circle and takes no clicks.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    color: Color = Color.Unspecified,
    size: ButtonSize? = null,
    loading: Boolean = false,
    icon: Int? = null,
    iconRes: Int? = null,
    enabled: Boolean = true,
    showBorder: Boolean = true,
    colors: ButtonColors? = null,
    onClick: () -> Unit,
) {
    // An unspecified colour, the default, falls back to the theme's primary colour, so a call with
    // no colour gets a primary border and fill.
    val tint = if (color.isSpecified) color else MaterialTheme.colors.primary
    // This is only a minimum height through heightIn, so content can make the button taller; no
    // size gives 48 dp, between Small's 36 and Large's 56.
    val height = when (size) {
        ButtonSize.Small -> 36.dp
        ButtonSize.Large -> 56.dp
        null -> 48.dp
    }
    // When both are given, iconRes wins: icon = A with iconRes = B draws B.
    val drawable = iconRes ?: icon
    val content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        if (loading) {
            // Loading replaces both the icon and the label, so the button's width can change while
            // it spins.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            if (drawable != null) {
                Icon(painter = painterResource(drawable), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text = text)
        }
    }
    // Any style other than Outlined falls through to the filled button.
    if (style == ButtonStyle.Outlined) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.heightIn(min = height),
            enabled = enabled && !loading,
            shape = CircleShape,
            border = if (showBorder) BorderStroke(1.dp, tint) else null,
            colors = colors ?: ButtonDefaults.outlinedButtonColors(contentColor = tint),
            content = content,
        )
    } else {
        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = height),
            enabled = enabled && !loading,
            shape = CircleShape,
            border = if (showBorder) BorderStroke(1.dp, tint) else null,
            colors = colors ?: ButtonDefaults.buttonColors(backgroundColor = tint),
            content = content,
        )
    }
}

/*
 * Puts a drawable resource, painted in one colour, inside a Material 3 icon button; the click and
 * the modifier go straight to the button.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button showing the drawable [icon], tinted [color]. */
@Composable
fun ReaderIconButton(modifier: Modifier = Modifier, onClick: () -> Unit, color: Color, icon: Int) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The description is null, so accessibility services read no label for this icon.
        Icon(painter = painterResource(icon), contentDescription = null, tint = color)
    }
}

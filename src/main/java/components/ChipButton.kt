/*
 * Draws a pill-shaped chip button whose look is picked by ChipStyle. Filled gives a solid button
 * in the given colour with white text. Outlined gives a button with a 1 dp border and text in that
 * colour. Both branches share the padding and minimum height worked out from size before the
 * branch.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import chips.ChipSize
import chips.ChipStyle

/**
 * A rounded chip showing [text]: filled with [color] ([ChipStyle.Filled]) or outlined in it
 * ([ChipStyle.Outlined]); a click calls [onClick].
 */
@Composable
fun ChipButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ChipStyle = ChipStyle.Filled,
    color: Color,
    size: ChipSize = ChipSize.Small,
    onClick: () -> Unit,
) {
    // Only ChipSize.Small is handled, so this when expression compiles only while Small is the
    // sole constant; Small gives 12 dp at the sides and 4 dp at top and bottom.
    val padding = when (size) {
        ChipSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    }
    // This is a minimum, not a fixed height: the caller's modifier can still make the chip taller.
    val sized = modifier.defaultMinSize(minHeight = 32.dp)
    when (style) {
        ChipStyle.Filled -> Button(
            onClick = onClick,
            modifier = sized,
            shape = CircleShape,
            contentPadding = padding,
            colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White),
        ) {
            Text(text = text)
        }
        ChipStyle.Outlined -> OutlinedButton(
            onClick = onClick,
            modifier = sized,
            shape = CircleShape,
            contentPadding = padding,
            border = BorderStroke(1.dp, color),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
        ) {
            Text(text = text)
        }
    }
}

package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The app's indeterminate spinner [size] wide, as ChipContent sizes it (half the chip's height). */
@Composable
fun LoadingIndicator(size: Dp, color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(size), color = color)
}

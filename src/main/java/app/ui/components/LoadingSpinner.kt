package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified

/**
 * The app's loading spinner (compiled as Ya.b_2.n): an indeterminate circular indicator in [color];
 * a specified [size] fixes its diameter.
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    color: Color = MaterialTheme.colors.primary,
    size: Dp = Dp.Unspecified,
) {
    CircularProgressIndicator(if (size.isSpecified) modifier.size(size) else modifier, color, strokeWidth)
}

package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's indeterminate spinner: [size] is given as a plain number of dp. */
@Composable
fun LoadingIndicator(size: Int, color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(size.dp), color = color)
}

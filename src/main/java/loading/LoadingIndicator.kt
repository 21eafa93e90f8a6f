package loading

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An indeterminate spinner in [color], placed by [modifier] (the Feide login's wait). */
@Composable
fun LoadingIndicator(modifier: Modifier, color: Color) {
    CircularProgressIndicator(modifier = modifier, color = color)
}

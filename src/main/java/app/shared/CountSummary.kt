package app.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** The three counts it is given side by side, dimmed while not [enabled]. */
@Composable
fun CountSummary(modifier: Modifier, primaryCount: Int, secondaryCount: Int, tertiaryCount: Int, enabled: Boolean) {
    Row(modifier.alpha(if (enabled) 1f else 0.5f), horizontalArrangement = Arrangement.SpaceEvenly) {
        Text(primaryCount.toString())
        Text(secondaryCount.toString())
        Text(tertiaryCount.toString())
    }
}

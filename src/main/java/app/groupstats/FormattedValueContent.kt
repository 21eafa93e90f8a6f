/*
 * Draws the formatted value text, then stacks a full-width, 60 dp tall Surface over it in the same
 * Box.
 */
package app.groupstats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.FormattedValueText
import java.text.DecimalFormat

@Composable
fun FormattedValueContent(
    value: Long,
    formatter: DecimalFormat,
    targetValue: Int,
    progress: Int,
    minDigits: Int,
    fraction: Float,
) {
    Box {
        FormattedValueText(
            value,
            formatter,
            targetValue,
            progress,
            minDigits,
        )
        // Declared after the text, so in Box order the Surface is drawn above it. fraction is the
        // only parameter not passed to the text, and it goes into this modifier.
        Surface(
            modifier = Ya.b_2.s(Modifier.fillMaxWidth().height(60.dp), fraction),
        ) {}
    }
}

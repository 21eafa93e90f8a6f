/*
 * Captures the arguments of one ArcGradient call. Invoking the object in composition draws that
 * gradient arc again with the same modifier, angles, radius and colors.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.graphics.ArcGradient

class ArcGradientWrapper(
    private val modifier: Modifier,
    private val startAngle: Float,
    private val sweep: Float,
    private val radius: Float,
    private val startColor: Color,
    private val endColor: Color,
    private val changed: Int,
    private val defaultFlags: Int,
) {

    @Composable
    operator fun invoke() {
        // Only the first flag word gets its lowest bit set, which requests recomposition.
        // defaultFlags is passed unchanged.
        ArcGradient(
            modifier,
            startAngle,
            sweep,
            radius,
            startColor,
            endColor,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}

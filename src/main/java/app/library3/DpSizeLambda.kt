package app.library3

import androidx.compose.runtime.FloatState
import androidx.compose.ui.unit.Dp

// Lambda: the source's size when fixed, else the fallback size, as a dimension
class DpSizeLambda(
    val useFixedSize: Boolean,
    val sizeSource: FloatState,
    val fallbackSize: Float
) : () -> Any {

    override fun invoke(): Any {
        val size = if (useFixedSize) {
            // The source is read on every call, so later changes to it show up.
            sizeSource.floatValue
        } else {
            fallbackSize
        }
        return Dp(size)
    }

}

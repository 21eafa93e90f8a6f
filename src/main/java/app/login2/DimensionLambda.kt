/*
 * Returns a size from scale: derived in mode 0, else scale itself.
 */
package app.login2

import kotlin.jvm.internal.Lambda
import app.theme.Dimens

class DimensionLambda(
    private val mode: Int,
    private val scale: Float
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return if (mode == 0) {
            val baseSize = 180.0f
            // Scale 1 gives 900 times the medium spacing.
            baseSize / (scale * 0.2f) * Dimens.spacing.medium.value
        } else {
            scale
        }
    }
}

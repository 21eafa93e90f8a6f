/*
 * Composable lambda that passes the headphones drawable and the listen string to V0_2.a. It uses
 * the given tint when enabled is true and AppColors.disabled converted to Long otherwise, and it
 * skips when changed masked with 11 equals 2 and the composer can skip.
 */
package app.reader.ui

import app.theme.AppColors
import androidx.compose.runtime.Composer
import com.dorbelia.library.R

class ReaderIconLabel(
    tint: Long,
    enabled: Boolean,
) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    @JvmField
    val enabled: Boolean = enabled

    @JvmField
    val tint: Long = tint

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            app.animation2.V0_2.a(
                W.e_2.y0(R.drawable.ic_headphones, composer),
                X8.r_2.I(R.string.listen, composer),
                null,
                if (enabled) tint else AppColors.disabled.value.toLong(),
                composer,
                8,
                4
            )
            return
        }
        composer.skipToGroupEnd()
    }
}

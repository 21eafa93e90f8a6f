package app.reader.ui

import A0.p_2
import theme.AppColors

class ReaderIconLabel(
    tint: Long,
    enabled: Boolean,
) : kotlin.jvm.internal.Lambda<Unit>(2), (p_2, Int) -> Unit {
    @JvmField
    val enabled: Boolean = enabled

    @JvmField
    val tint: Long = tint

    /**
     * Skips when the composer allows it and nothing has changed; otherwise draws the icon.
     */
    override fun invoke(composer: p_2, changed: Int) {
        if ((changed and 11) != 2 || !composer.D()) {
            app.animation2.V0_2.a(
                W.e_2.y0(2131231369, composer),
                X8.r_2.I(2131887130, composer),
                null,
                if (enabled) tint else AppColors.disabled,
                composer,
                8,
                4
            )
            return
        }
        composer.P()
    }
}

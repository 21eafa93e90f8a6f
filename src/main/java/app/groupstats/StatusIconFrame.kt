package app.groupstats

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

private class StatusIconFrame(
    val state: Boolean,
    val iconRes: Int,
    val id_: Int,
    val size_: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, size: Int) {
        val method = size_
        // Setting bit 0 forces it on in the flags passed to StatusIcon, whatever size_ holds.
        val length = method or 1
        StatusIcon(iconRes, id_, state, composer, length)
    }
}

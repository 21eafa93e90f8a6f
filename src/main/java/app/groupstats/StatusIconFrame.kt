package app.groupstats

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

private class StatusIconFrame(
    val state: Boolean,
    val iconRes: Int,
    val descriptionRes: Int,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 forces it on in the flags passed to StatusIcon, whatever changedFlags holds.
        val updatedFlags = changedFlags or 1
        StatusIcon(iconRes, descriptionRes, state, composer, updatedFlags)
    }
}

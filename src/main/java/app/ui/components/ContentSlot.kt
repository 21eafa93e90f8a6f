package app.ui.components

import app.util2.AppHelpers
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry that forwards the captured arguments to AppHelpers.PlaceholderBox with the
 * low changed bit forced on.
 */
internal class ContentSlot(val modifier: N0.m_2, val seed: Long, val changedFlags: Int, val defaultFlags: Int
) : Lambda<Unit>(2), Function2<A0.p_2, Int, Unit> {
    override fun invoke(rememberedValue: A0.p_2, changed: Int) {
        val updatedFlags = A0.r_2.V(changedFlags or 1)
        AppHelpers.PlaceholderBox(modifier, seed, rememberedValue, updatedFlags, defaultFlags)
    }
}

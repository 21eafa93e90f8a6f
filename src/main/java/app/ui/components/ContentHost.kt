package app.ui.components

import app.util2.AppHelpers
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry that passes every captured argument to AppHelpers.PlayerSection unchanged,
 * adding only the composer and the updated flag words.
 */
internal class ContentHost(val modifier: N0.m_2, val dispatcher: Kc.j_2, val selected: Function1<Any?, Unit>?, val onClick: Function1<Any?, Unit>?, val enabled: Boolean, val onLongClick: Boolean, val onDismiss: Function1<Any?, Unit>?, val interaction: Function1<Any?, Unit>?, val clip: A0.g1_2<*>, val bool: Boolean, val shape: X4.a_2, val colors: A0.e0_2<*>, val onValueChange: Function1<Any?, Unit>?, val valueState: A0.e0_2<*>, val pressState: A0.g1_2<*>, val block: Function2<A0.p_2, Int, Unit>?, val label: Function1<Any?, Unit>?, val onFocus: Function2<A0.p_2, Int, Unit>?, val tag: String, val durationMillis: Long, val icon: I0.a_2, val changed: Int, val changed1: Int, val changed2: Int, val defaults: Int
) : Lambda<Unit>(2), Function2<A0.p_2, Int, Unit> {
    override fun invoke(value: A0.p_2, changed: Int) {
        // Only the first changed word gets its low bit forced on; the other two are converted as
        // they are, and defaults passes through untouched.
        val updatedFlags = A0.r_2.V(this.changed or 1)
        val updatedFlags1 = A0.r_2.V(changed1)
        val updatedFlags2 = A0.r_2.V(changed2)
        AppHelpers.PlayerSection(modifier, dispatcher, selected, onClick, enabled, onLongClick, onDismiss, interaction, clip, bool, shape, colors, onValueChange, valueState, pressState, block, label, onFocus, tag, durationMillis, icon, value, updatedFlags, updatedFlags1, updatedFlags2, defaults)
    }
}

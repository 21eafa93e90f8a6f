@file:Suppress("INVISIBLE_REFERENCE")
package app.avatar

import com.dorbelia.core.models.Avatar
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class HairSectionContent(
    private val avatar: Avatar,
    private val onChange: (Avatar) -> Unit,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val variant: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Re-invokes one picker composable for restart; variant chooses which one.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()

        if (variant == 0) {
            // OR-ing in 1 forces the restarted call to recompose, not skip; A0.r_2.V then adjusts the
            // stored flags for that call.
            val changed = updateChangedFlags(changedFlags or 1)
            glassesPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 1) {
            val changed = updateChangedFlags(changedFlags or 1)
            surfaceContainer(avatar, onChange, enabled, composer, changed)
        } else if (variant == 2) {
            val changed = updateChangedFlags(changedFlags or 1)
            bodyPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 3) {
            val changed = updateChangedFlags(changedFlags or 1)
            facePicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 4) {
            val changed = updateChangedFlags(changedFlags or 1)
            hairColorPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 5) {
            val changed = updateChangedFlags(changedFlags or 1)
            hairStylePicker(avatar, onChange, enabled, composer, changed)
        } else {
            val changed = updateChangedFlags(changedFlags or 1)
            skinTonePicker(avatar, onChange, enabled, composer, changed)
        }

        return Unit
    }
}

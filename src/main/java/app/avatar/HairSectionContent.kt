package app.avatar

import A0.r_2
import com.dorbelia.core.models.Avatar
import kotlin.jvm.internal.Lambda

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
        val composer = p1 as A0.p_2
        (p2 as Number).toInt()

        if (variant == 0) {
            // OR-ing in 1 forces the restarted call to recompose, not skip; r_2.V then adjusts the
            // stored flags for that call.
            val changed = r_2.V(changedFlags or 1)
            glassesPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 1) {
            val changed = r_2.V(changedFlags or 1)
            surfaceContainer(avatar, onChange, enabled, composer, changed)
        } else if (variant == 2) {
            val changed = r_2.V(changedFlags or 1)
            bodyPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 3) {
            val changed = r_2.V(changedFlags or 1)
            facePicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 4) {
            val changed = r_2.V(changedFlags or 1)
            hairColorPicker(avatar, onChange, enabled, composer, changed)
        } else if (variant == 5) {
            val changed = r_2.V(changedFlags or 1)
            hairStylePicker(avatar, onChange, enabled, composer, changed)
        } else {
            val changed = r_2.V(changedFlags or 1)
            skinTonePicker(avatar, onChange, enabled, composer, changed)
        }

        return Unit
    }
}

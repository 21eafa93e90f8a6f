/*
 * Re-enters one of seven avatar picker composables with a composer supplied at recomposition time.
 * The constructor keeps the avatar, the onChange callback, the enabled flag and the changed flags
 * of the first call. invoke casts the composer, picks the picker by variant and runs it through
 * invokeComposable with the stored flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.avatar

import com.dorbelia.core.models.Avatar
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composable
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
     * composerArg must be a Composer, or the cast throws before any picker runs.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()

        // Variants 0 to 5 map to GlassesPicker, SurfaceContainer, BodyPicker, FacePicker,
        // HairColorPicker and HairStylePicker; any other value runs SkinTonePicker.
        if (variant == 0) {
            // OR-ing in 1 forces the restarted call to recompose, not skip; A0.r_2.V then adjusts the
            // stored flags for that call.
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { GlassesPicker(avatar, onChange, enabled) }
        } else if (variant == 1) {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { SurfaceContainer(avatar, onChange, enabled) }
        } else if (variant == 2) {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { BodyPicker(avatar, onChange, enabled) }
        } else if (variant == 3) {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { FacePicker(avatar, onChange, enabled) }
        } else if (variant == 4) {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { HairColorPicker(avatar, onChange, enabled) }
        } else if (variant == 5) {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { HairStylePicker(avatar, onChange, enabled) }
        } else {
            val changed = updateChangedFlags(changedFlags or 1)
            invokeComposable(composer, changed) { SkinTonePicker(avatar, onChange, enabled) }
        }

        return Unit
    }
}

// Runs a source composable from this hand-written restart lambda with the given composer.
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/*
 * Replays one of three placeholder composables, chosen by screenId. Values 0 and 1 each have their
 * own call, and any other value uses ScreenPlaceholderLast. colorScheme is passed through, and
 * isHeader, with its lowest bit set, becomes the changed flags through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.elridex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.CommonHelper

class ScreenPlaceholderContent(
    private val colorScheme: Int,
    private val isHeader: Int,
    private val screenId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val freeFlagsToUse: Int = updateChangedFlags(this.isHeader or 1)
        if (this.screenId == 0) {
            CommonHelper.ScreenPlaceholder(this.colorScheme, freeFlagsToUse, composer)
        } else if (this.screenId == 1) {
            com.bumptech.glide.c.c(this.colorScheme, freeFlagsToUse, composer)
        } else {
            CommonHelper.ScreenPlaceholderLast(this.colorScheme, freeFlagsToUse, composer)
        }
    }
}

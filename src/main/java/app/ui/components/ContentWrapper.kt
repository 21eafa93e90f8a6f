/*
 * Stores every argument of one `CoverImage` call, so that calling this object with a composer
 * composes the cover again with the same values. The object keeps no other state.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import books.CoverImage
import covers.CoverData

/**
 * Restart lambda that invokes [CoverImage] again with the stored arguments.
 */
class ContentWrapper(
    val item: CoverData,
    val isEnabled: Boolean,
    val shape: CornerBasedShape,
    val width: Dp,
    val height: Dp,
    val isActive: Boolean,
    val label: String,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming change mask is ignored. The stored `changed` value, with its lowest bit set,
     * goes through `updateChangedFlags`, and `defaultFlags` is passed on unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        CoverImage(
            item,
            isEnabled,
            shape,
            width,
            height,
            isActive,
            label,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}

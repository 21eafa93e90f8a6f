/*
 * Replays one of two composable calls with the arguments captured when that call was first made,
 * so the Compose runtime can run the scope again. Each public constructor stores a mode and packs
 * its arguments into untyped fields, and invoke casts them back by position; the runtime's own
 * changed value is ignored in favour of the captured mask.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import bookviews.BookTypeLabel
import com.dorbelia.core.models.BookType
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import ranges.Bound
import androidx.compose.runtime.MutableFloatState

/** Recomposes either a book type label (mode 0) or a range control (mode 1) with the captured arguments. */
class BookTypeLabelRestart private constructor(
    val mode: Int,
    val subject: Serializable,
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
    val size: Float,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(model: PickerModel, start: Bound, end: Bound, state: MutableFloatState, size: Float, changedFlags: Int) :
            this(1, model, start, end, state, size, changedFlags)

    /**
     * Mode 0 moves size behind the label and style; invoke reads subject, primary, secondary and
     * extra back as type, shape, label and style, so this order must match those casts.
     */
    constructor(type: BookType, shape: CornerBasedShape, size: Float, label: String, style: LabelStyle, changedFlags: Int) :
            this(0, type, shape, label, style, size, changedFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                val label = secondary as String
                BookTypeLabel(subject as BookType, primary as CornerBasedShape, size, label, extra as LabelStyle, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                y0.r2_2.d(subject as PickerModel, primary as Bound, secondary as Bound, extra as MutableFloatState, size, composer, flags)
            }
        }
    }
}

/*
 * Returns a float progress value, computed from a lazy list or a drawer according to which
 * constructor built it. The list form scales the second visible item's offset by ratio; the drawer
 * form maps a value read from the drawer state into 0..1.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package app.reader.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.DrawerState
import settle.a
import settle.g

class ReaderProgressCalculator private constructor(
    val mode: Int,
    val ratio: Float,
    val target: Any
) : Function0<Float> {
    constructor(ratio: Float, state: DrawerState) : this(1, ratio, state)

    constructor(listState: LazyListState, ratio: Float) : this(0, ratio, listState)

    override fun invoke(): Float {
        var result = 0.0f
        when (mode) {
            0 -> {
                val listState = target as LazyListState
                val currentPosition = listState.layoutInfo.visibleItemsInfo.getOrNull(1)
                if (currentPosition != null) {
                    val item = listState.layoutInfo.visibleItemsInfo.getOrNull(1)
                    // A zero offset returns 0 directly, which also avoids computing 0 / 0 when
                    // ratio is 0.
                    if (item != null && item.offset == 0) {
                        return result
                    }
                    // For example, offset 150 with ratio 300 gives 0.5; with fewer than two
                    // visible items the result stays 0.
                    result = currentPosition.offset / ratio
                }
                return result
            }
            else -> {
                // For example, ratio -400 and a read value of -100 give 300 / 400 = 0.75.
                val offset = (target as DrawerState).a.g()
                // Fraction of the way from ratio towards zero, kept within 0..1
                return ((offset - ratio) / (0.0f - ratio)).coerceIn(0.0f, 1.0f)
            }
        }
    }
}

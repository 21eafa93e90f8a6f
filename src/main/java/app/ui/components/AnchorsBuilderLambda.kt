/*
 * Builds draggable anchors for keyed items, ignoring their labels. Each key's position grows by
 * itemSpacing minus startOffset per index.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

@OptIn(ExperimentalFoundationApi::class)
internal class AnchorsBuilderLambda(
    private val items: List<Pair<Any?, String>>,
    private val itemSpacing: Float,
    private val startOffset: Float,
) : (DraggableAnchorsConfig<Any?>) -> Unit {

    override fun invoke(config: DraggableAnchorsConfig<Any?>) {
        items.forEachIndexed { idx, (key, _) ->
            with(config) {
                // With spacing 300 and offset 20, index 2 lands at 600 - 40 = 560, and index 0 is
                // always at 0.
                key at itemSpacing * idx - startOffset * idx
            }
        }
    }
}

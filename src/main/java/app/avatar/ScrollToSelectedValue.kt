/*
 * Animates the list to the index held in selectedState, with scroll offset 25; that value must be
 * a Number, or the cast throws.
 */
package app.avatar

import androidx.compose.foundation.lazy.LazyListState

import androidx.compose.runtime.MutableState

suspend fun ScrollToSelectedValue(
    listState: LazyListState,
    selectedState: MutableState<Any?>
) {
    val index = (selectedState.value as Number).toInt()
    listState.animateScrollToItem(index, 25)
}

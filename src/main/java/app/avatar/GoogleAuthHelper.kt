package app.avatar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler of one avatar-picker item (HairOptionItem): while [enabled], the clicked item
 * becomes the selection and the row scrolls it to the snap position (ScrollToSelectedValue).
 * The glasses row ([variant] 0) counts its items from one, after its leading "no glasses" item.
 */
class GoogleAuthHelper(
    private val index: Int,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Any?>,
    private val listState: LazyListState,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        if (!enabled) return
        selectedState.value = if (variant == 0) index + 1 else index
        scope.launch { ScrollToSelectedValue(listState, selectedState) }
    }
}

/** The selection as HairOptionItem reads it: a state holding the item number. */
@JvmName("readIndexOfAny")
fun readIndex(indexState: MutableState<Any?>): Int = (indexState.value as Number).toInt()

package paging

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * A page indicator's change callback; [kind] tells the call sites apart. Kind 1 (the member stats
 * list): the new page goes into [pageState] and the second value into [selectionState].
 */
class PageChangeLambda(
    @JvmField val pageState: MutableIntState,
    @JvmField val selectionState: MutableState<*>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(page: Any?, value: Any?) {
        pageState.intValue = (page as Number).toInt()
        (selectionState as MutableState<Any?>).value = value
    }
}

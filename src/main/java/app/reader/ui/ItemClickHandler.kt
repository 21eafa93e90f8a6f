/*
 * Dispatches a click by variant. Variant 0 treats the clicked value as a navigation item; variant
 * 1 and every other value treat it as a bookmark. Each case wraps the item and the action in a
 * coroutine object and hands it, with scope, to Hc.F_2.x. Only variant 0 calls hideSheet here,
 * right after the hand-off and without waiting for navigation. In the bookmark cases the sheet
 * objects are passed into the coroutine objects instead.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import com.dorbelia.core.models.BookmarkV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/** Handles a click on a navigation item or a bookmark, depending on [variant]. */
class ItemClickHandler(
    val scope: kotlinx.coroutines.CoroutineScope,
    action: Function<*>,
    val sheetState: ModalBottomSheetState,
    val sheetVisibleState: MutableState<Any?>,
    val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The function type it needs depends on variant: Function3 for 0 and for the else branch,
     * Function2 for 1. A mismatch fails the cast in invoke.
     */
    val action: Any = action

    @Suppress("UNCHECKED_CAST")
    override fun invoke(clicked: Any?): Any? {
        when (variant) {
            0 -> {
                val item = clicked as ReaderPublicationNavigationItemData
                val navigation = NavigationItemSuspend(item, action as Function3<Any?, Any?, Any?, Any?>, null)
                Hc.F_2.x(scope, null, 0, navigation, 3)
                hideSheet(scope, sheetState, sheetVisibleState)
                return Unit
            }
            1 -> {
                val bookmark = clicked as BookmarkV2
                Hc.F_2.x(scope, null, 0, BookmarkSuspend(action as Function2<Any?, Any?, Any?>, bookmark, scope, sheetState, sheetVisibleState, null), 3)
                return Unit
            }
            else -> {
                val bookmark = clicked as BookmarkV2
                Hc.F_2.x(scope, null, 0, BookmarkLocatorSuspend(action as Function3<Any?, Any?, Any?, Any?>, bookmark, scope, sheetState, sheetVisibleState, null), 3)
                return Unit
            }
        }
    }
}

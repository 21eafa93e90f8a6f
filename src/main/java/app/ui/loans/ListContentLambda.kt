/*
 * Builds lazy grid and list content and handles a slider release, choosing among three behaviours
 * by a kind number that the chosen constructor fixes. Each public constructor stores its arguments
 * in the untyped fields by position, so a field's name does not tell what it holds, and invoke
 * casts each field back to the type its kind expects. Kind 0 fills a grid with paged reservations.
 * Kind 1 fills a list with a bookmarked organization and a companion list. Any other kind moves a
 * slider to the nearest target and animates there.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.loans

import app.animation2.SwipeAnimation
import app.animation2.SwipeDefaults
import app.animation2.SwipeState
import app.composition.TrackedLambda
import app.coroutines.CoroutineLauncher
import app.lazygrid.GridScope
import lazylist.LazyItems
import app.lazylist.ListScope
import app.lazypaging.PagingItems
import app.library.ui.ComposeBlock
import app.library.ui.ListEdges
import app.mathutil.Interpolation
import app.ordering.BookmarkState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SliderState
import app.paging.LoadStateLoading
import kotlinx.coroutines.CoroutineScope
import app.ui.AppNavContentLambda
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.Reservation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef
import app.state.CollectState

/**
 * The fields are untyped slots shared by all kinds, and the constructor that filled them decides
 * how invoke must cast them, so a constructor and its branch must change together or the casts
 * fail at run time.
 */
class ListContentLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val callback: Any?,
    private val items: Any?,
    private val handler: Any?,
    private val list: Any?,
    private val state2: Any?,
    private val state3: Any?
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Kind 2: dragA lands in callback and dragB in list, and both are read back as the two
     * FloatRef values passed to Interpolation.interpolate.
     */
    constructor(sliderState: SliderState, items: List<Float>, dragA: FloatRef, dragB: FloatRef, handler: CoroutineScope, swipe: SwipeState, onEnd: Function0<Unit>?) : this(2, sliderState, dragA, items, handler, dragB, swipe, onEnd)
    /**
     * Kind 0: the paging items go in state and the collapse continuation goes in items, which
     * matches the casts in the grid branch.
     */
    constructor(items: PagingItems<Reservation>, collapse: CollapseToStartContinuation, callback: Function1<Reservation, Unit>, scope: CoroutineScope, collect: CollectState, dispatch: DispatchingFunction2, state: MutableState<Reservation?>) : this(0, items, callback, collapse, scope, collect, dispatch, state)
    constructor(state: BookmarkState, callback: Function1<Organization, Unit>, items: Function1<Organization, Unit>, handler: MultiActionLambda, list: List<*>, state2: BookmarkState, state3: BookmarkState) : this(1, state, callback, items, handler, list, state2, state3)
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val grid = value as GridScope
                val pagingItems = state as PagingItems<Reservation>
                // While the refresh load is loading, a single loading cell is added ahead of the
                // reservation cells.
                if (pagingItems.loadState().refresh == LoadStateLoading.INSTANCE) {
                    LazyItems.gridItem(grid, null, null, ReservationGridContent.loadingItem, 7)
                }
                // One cell is added for each entry counted by itemCount(), and each cell's content
                // is a ScreenContentLambda2 built from the kind 0 fields.
                LazyItems.gridItems(grid, pagingItems.itemCount(), null, TrackedLambda(
                    ScreenContentLambda2(
                        pagingItems, 
                        items as CollapseToStartContinuation, 
                        callback as Function1<Any?, Unit>, 
                        handler as CoroutineScope, 
                        list as CollectState, 
                        state2 as DispatchingFunction2, 
                        state3 as MutableState<*>
                    ), 
                    true, 
                    -257550687
                ), 14)
            }
            1 -> {
                val scope = value as ListScope
                // The ListEdges.leading item goes first and the ListEdges.trailing item goes last,
                // so all content added in this branch sits between them.
                LazyItems.listItem(scope, null, ListEdges.leading, 3)
                val organization = (state as BookmarkState).getValue() as Organization?
                val multiAction = handler as MultiActionLambda
                // A null bookmarked value adds no organization item; when a value is present, the
                // item is keyed by the organization's id.
                if (organization != null) {
                    LazyItems.listItem(scope, organization.getId(), 
                        TrackedLambda(
                            ComposeBlock(
                                callback as Function1<Any?, Unit>, 
                                organization, 
                                items as Function1<Any?, Unit>, 
                                multiAction, 
                                list as List<*>, 
                                state2 as BookmarkState
                            ), 
                            true, 
                            1069768696
                        ), 
                        2
                    )
                }
                // The third bookmark state must hold a List, and its size gives the row count, so
                // an empty list adds no rows.
                val companions = ((state3 as BookmarkState).getValue() as List<*>)
                scope.items(companions.size, IndexedItemLambda(11, companions), IndexedItemLambda(12, companions), 
                    TrackedLambda(
                        AppNavContentLambda(
                            companions, 
                            callback as Function1<Any?, Unit>, 
                            items as Function1<Any?, Unit>, 
                            multiAction, 
                            list as List<*>, 
                            state2 as BookmarkState, 
                            2
                        ), 
                        true, 
                        -632812321
                    )
                )
                LazyItems.listItem(scope, null, ListEdges.trailing, 3)
            }
            else -> {
                // The invoked number, converted to a Float, is handed to SwipeAnimation as its
                // fourth argument.
                val intValue = (value as Number).toFloat()
                val dragA = (state as SliderState).currentValue()
                val factor = (callback as FloatRef).element
                val intValue2 = (list as FloatRef).element
                val distance = SwipeDefaults.threshold
                val targetItems = items as List<Float>
                // Snap to the item nearest to the current value
                val closestItem = targetItems.minByOrNull { Math.abs(Interpolation.interpolate(factor, intValue2, it) - dragA) }
                // With an empty target list, minByOrNull gives null, so the current slider value
                // becomes the target and the equal branch below runs.
                val closestPoint = if (closestItem != null) Interpolation.interpolate(factor, intValue2, closestItem) else dragA
                // For example, if the targets interpolate to 0, 50 and 100 and the slider reads
                // 40, the closest point is 50 and an animation runs from 40 to 50; at exactly 50,
                // no animation starts.
                if (dragA == closestPoint) {
                    // onEnd runs right away only when the swipe state is not already animating;
                    // otherwise nothing happens in this branch.
                    if (!((state2 as SwipeState).animating.getValue() as Boolean)) {
                        (state3 as Function0<Unit>?)?.invoke()
                    }
                } else {
                    // The animation is launched in the stored scope and receives onEnd itself, so
                    // onEnd is not called directly on this path.
                    CoroutineLauncher.launch(handler as CoroutineScope, null, 0, 
                        SwipeAnimation(
                            state2 as SwipeState, 
                            dragA, 
                            closestPoint, 
                            intValue, 
                            state3 as Function0<Unit>?, 
                            null
                        ), 
                        3
                    )
                }
            }
        }
    }
}

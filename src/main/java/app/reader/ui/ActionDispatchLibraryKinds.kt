/*
 * Routes one-argument callbacks from many unrelated Compose, credential and file-cache call sites
 * through a single function object, with kind choosing the branch. Each branch casts target and
 * the argument p1 to its own types, so a mismatched pairing fails with a ClassCastException at the
 * first cast. Kinds 1, 8 and 16 turn a scroll delta into the amount actually consumed and return
 * it as a Float. Kinds 1 and 8 first try to move already placed items in place and otherwise fall
 * back to a slower path. Most other branches call one method on target and return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PageInfo
import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.credentials.exceptions.GetCredentialException
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Group
import com.dorbelia.library.MainActivity
import com.dorbelia.library.community.CommunityFragment
import com.dorbelia.library.group_overview.GroupOverviewFragment
import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import effects.DisposeResult
import groups.GroupViewModel
import kotlin.math.roundToInt
import views.ContentView
import kotlin.reflect.KProperty0
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import app.reader.d0
import S0.a
import app.animation2.a
import app.animation2.b
import androidx.compose.material.BottomSheetState

/**
 * The library-internal kinds R8 merged into ActionDispatchLambda (Compose scroll/pager/semantics,
 * Credentials, the file cache...), moved here so the app's own kinds stand apart; this file stays
 * out of the build.
 * kind selects which branch invoke runs; target is cast to a different type in each branch, so a
 * kind must be paired with its matching target.
 */
class ActionDispatchLibraryKinds(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Always builds kind 14, which wraps target in DisposeResult; the key argument is not stored.
     */
    constructor(target: u7.a_2, key: h.g_2) : this(target, 14)

    /**
     * Only kinds 1, 3 through 16 and 19 through 22 have their own branch, so 0, 2, 17, 18 and any
     * other value run the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            // The incoming delta is negated here, and the final result is negated back, so callers
            // see their own sign convention.
            val delta: Float = -(p1 as Number).toFloat()
            val dragState = target as LazyGridState

            // When the state reports no room in the delta's direction (a() for negative, c() for
            // positive), nothing is consumed and the field d is left unchanged.
            if ((delta < 0 && !dragState.a()) || (delta > 0 && !dragState.c())) {
                -0f
            } else {
                // The check requires d to be back within 0.5 of zero before each call; the tail of
                // this branch resets it to 0 whenever more than that is left.
                if (!(kotlin.math.abs(dragState.d) <= 0.5f)) {
                    error("entered drag with non-zero pending scroll: ${dragState.d}")
                }

                dragState.d += delta

                val currentDelta = dragState.d
                // Anything within half a pixel is kept in d without touching the layout, so tiny
                // drags add up until they round to a whole pixel.
                if (kotlin.math.abs(currentDelta) > 0.5f) {
                    val requireState = dragState.b
                    val scrollRange = requireState.value as p0.t_2
                    // For example, a d of 3.6 rounds to a dragChange of 4, and b − 4 must stay
                    // within [0, g) of totalRowExtent for the in-place shift to be tried.
                    val dragChange = currentDelta.roundToInt()
                    var handledDrag = false

                    if (!scrollRange.e) {
                        val row = scrollRange.f as List<*>
                        if (row.isNotEmpty()) {
                            val totalRowExtent = scrollRange.a
                            if (totalRowExtent != null) {
                                val rowIndex = scrollRange.b - dragChange
                                if (rowIndex >= 0 && rowIndex < totalRowExtent.g) {
                                    val firstRowRange = row.first() as p0.u_2
                                    val lastRowRange = row.last() as p0.u_2

                                    if (!firstRowRange.t && !lastRowRange.t) {
                                        val rowPadding = scrollRange.j
                                        val rowWidth = scrollRange.h
                                        val maxItemsInEachRow = scrollRange.g

                                        // Moving by dragChange must leave strictly more than that
                                        // amount of space at both the first and the last item;
                                        // otherwise the shift is skipped.
                                        val canConsumeScroll = if (dragChange < 0) {
                                            val availableSpace = Math.min(
                                                f8.a_2.R(firstRowRange, rowPadding) + firstRowRange.m - maxItemsInEachRow,
                                                f8.a_2.R(lastRowRange, rowPadding) + lastRowRange.m - rowWidth,
                                            )
                                            availableSpace > -dragChange
                                        } else {
                                            val availableSpace = Math.min(
                                                maxItemsInEachRow - f8.a_2.R(firstRowRange, rowPadding),
                                                rowWidth - f8.a_2.R(lastRowRange, rowPadding),
                                            )
                                            availableSpace > dragChange
                                        }

                                        if (canConsumeScroll) {
                                            // From here the shift is committed: b, every placed
                                            // item and its animations all move by the same
                                            // dragChange, so they stay in step with each other.
                                            scrollRange.b -= dragChange

                                            // Shift the placed items and their running animations without a remeasure
                                            val size = row.size
                                            for (index in 0 until size) {
                                                val item = row[index] as p0.u_2
                                                if (!item.t) {
                                                    val itemOffset = item.q
                                                    // Each packed offset keeps its high 32 bits and has
                                                    // dragChange added to its low 32 bits. For example,
                                                    // halves (5, 100) with dragChange 4 are passed as
                                                    // (5, 104) to S6.h_2.h, and its result replaces q.
                                                    item.q = S6.h_2.h(
                                                        (itemOffset shr 32).toInt(),
                                                        (itemOffset and 0xffffffffL).toInt() + dragChange,
                                                    )
                                                    val placeableCount = item.h.size
                                                    for (placeableIndex in 0 until placeableCount) {
                                                        val key = item.b
                                                        val animations = item.k.e as f0.q_2
                                                        // The animation map is only looked up when its e
                                                        // count is non-zero; with no entry for this key or
                                                        // slot, the item's animation offset is left alone.
                                                        val animation = if (animations.e != 0) {
                                                            (animations.e(key) as p0.f_2?)?.c?.get(placeableIndex)
                                                        } else {
                                                            null
                                                        }
                                                        if (animation != null) {
                                                            val animationOffset = animation.e
                                                            animation.e = S6.h_2.h(
                                                                (animationOffset shr 32).toInt(),
                                                                (animationOffset and 0xffffffffL).toInt() + dragChange,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            scrollRange.d = dragChange

                                            // Once set, c is never cleared here; it only turns
                                            // true on a positive dragChange.
                                            if (!scrollRange.c && dragChange > 0) {
                                                scrollRange.c = true
                                            }
                                            dragState.f(scrollRange, true)
                                            dragState.s.value = Unit
                                            // The consumed amount is whatever part of the original
                                            // d that f and the state update took off it.
                                            val consumed = currentDelta - dragState.d

                                            dragState.g(consumed, scrollRange)
                                            handledDrag = true
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This fallback runs when any check above fails. It calls j() on l when
                    // present and still reports the consumed part through g.
                    if (!handledDrag) {
                        dragState.l?.j()
                        dragState.g(currentDelta - dragState.d, requireState.value as p0.t_2)
                    }
                }

                // If d ended within 0.5 of zero, the whole delta counts as consumed. Otherwise the
                // leftover is subtracted and d is reset. For example, a delta of −10 with −2 left
                // gives −8, and 8 is returned.
                val newDelta = if (kotlin.math.abs(dragState.d) <= 0.5f) {
                    delta
                } else {
                    delta - dragState.d.also { dragState.d = 0f }
                }
                -newDelta
            }
        }
        // Applies the value from target.i.m() to the graphics layer through b; p1 must be a
        // GraphicsLayerScope.
        3 -> {
            (p1 as GraphicsLayerScope).b((target as q0.p_2).i.m())
            Unit
        }
        // Kinds 4, 5 and 14 ignore p1 and wrap target in a DisposeResult tagged 9, 10 or 11.
        4 -> DisposeResult(target as q0.z_2, 9)
        5 -> DisposeResult(target as app.home.compose.H_2, 10)
        // Reads the list through the property reference on each call, so it sees the property's
        // current value.
        6 -> {
            val list = (target as KProperty0<*>)() as app.home.compose.B_2
            var resultIndex = -1
            val size = list.a()
            // Linear search by equality that stops at the first match. For items [x, y, y] and p1
            // = y the result is 1; with no match it is −1.
            for (i in 0 until size) {
                val item = list.c(i)
                if (item == p1) {
                    resultIndex = i
                    break
                }
            }
            resultIndex
        }
        7 -> {
            // target is called with 2 only while a() on the focus state returns true; otherwise
            // nothing happens.
            if ((p1 as FocusState).a()) (target as (Int) -> Unit)(2)
            Unit
        }
        8 -> {
            val offset = (p1 as Number).toFloat()
            val scrollableState = target as PagerState
            val viewportSize = (scrollableState.e.d as MutableIntState).m()
            val scrollTooltipOrValue = (scrollableState.e.e as MutableFloatState).m() + viewportSize
            // The current position is e.e plus viewportSize, scaled by the int from c_2's m() and
            // rounded to a whole number.
            val contentPaddingStart = (scrollTooltipOrValue * (scrollableState.e.c_2 as PagerState).m()).roundToInt()
            // i carries the fraction left over from the previous call, so sub-pixel offsets are
            // not lost between calls.
            val contentPaddingEnd = contentPaddingStart + offset + scrollableState.i
            // The target is held in [0, h]. For example, start 990, offset 30 and i 0 give 1020,
            // which is clamped to 1000, so 10 is consumed.
            val clampedOffset = contentPaddingEnd.coerceIn(0.0f, scrollableState.h)
            // This is true when the sum already lay within [0, h]; in that case the caller's
            // offset is returned unchanged.
            val isOffsetClamped = contentPaddingEnd == clampedOffset
            val consumed = clampedOffset - contentPaddingStart.toFloat()
            scrollableState.j = consumed
            if (kotlin.math.abs(consumed) != 0.0f) {
                // Direction is recorded only for a non-zero move, so a zero move keeps the last
                // direction.
                scrollableState.d.value = consumed > 0.0f
            }
            val thresholdVisible = consumed.roundToInt()
            val layoutInfo = scrollableState.p.value as PagerLayoutInfo
            val pageDelta = -thresholdVisible
            val pageSpan = layoutInfo.b + layoutInfo.c
            var handledScroll = false

            if (!layoutInfo.m) {
                val items = layoutInfo.a as List<*>
                if (items.isNotEmpty() && layoutInfo.h != null) {
                    val newPage = layoutInfo.k - pageDelta
                    // The in-place page shift is only tried while the moved index stays inside [0,
                    // pageSpan) and the new fraction stays strictly between −0.5 and 0.5.
                    if (newPage >= 0 && newPage < pageSpan) {
                        // A zero pageSpan gives a fraction of 0 instead of dividing by zero.
                        val fraction = if (pageSpan != 0) {
                            pageDelta.toFloat() / pageSpan
                        } else {
                            0.0f
                        }
                        val newFraction = layoutInfo.j - fraction
                        if (layoutInfo.i != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                            val firstItem = items.first() as PageInfo
                            val lastItem = items.last() as PageInfo
                            val endSpace = layoutInfo.f
                            val startSpace = layoutInfo.e
                            val canConsumeScroll = if (pageDelta < 0) {
                                Math.min(firstItem.m + pageSpan - startSpace, lastItem.m + pageSpan - endSpace) > -pageDelta
                            } else {
                                Math.min(startSpace - firstItem.m, endSpace - lastItem.m) > pageDelta
                            }
                            if (canConsumeScroll) {
                                layoutInfo.j -= fraction
                                layoutInfo.k -= pageDelta
                                // Shift the placed pages along the main axis without a remeasure
                                val size = items.size
                                for (index in 0 until size) {
                                    val item = items[index] as PageInfo
                                    item.m += pageDelta
                                    val offsets = item.l
                                    val length = offsets.size
                                    for (slot in 0 until length) {
                                        val vertical = item.j
                                        // Slots in l alternate between two axes. Vertical items
                                        // shift their odd slots and horizontal items shift their
                                        // even slots, so only one coordinate of each pair moves.
                                        if (vertical && slot % 2 == 1 || !vertical && slot % 2 == 0) {
                                            offsets[slot] += pageDelta
                                        }
                                    }
                                }
                                // l, like c in kind 1, only ever turns true here, on a positive
                                // pageDelta.
                                if (!layoutInfo.l && pageDelta > 0) {
                                    layoutInfo.l = true
                                }
                                scrollableState.h(layoutInfo, true)
                                scrollableState.B.value = Unit
                                handledScroll = true
                            }
                        }
                    }
                }
            }

            // The fallback adds the rounded move divided by c_2's m() to e.e, or adds 0 when that
            // value is 0, and then calls j() on the node held in x.
            if (!handledScroll) {
                val scrollTooltipOrValue2 = if ((scrollableState.e.c_2 as PagerState).m() == 0) {
                    0.0f
                } else {
                    thresholdVisible.toFloat() / (scrollableState.e.c_2 as PagerState).m()
                }

                val scrollTooltipOrValue3 = scrollableState.e.e as MutableFloatState
                scrollTooltipOrValue3.n(scrollTooltipOrValue3.m() + scrollTooltipOrValue2)
                (scrollableState.x.value as LayoutNode?)?.j()
            }
            // For example, start 200, offset 30.4 and i 0.2 give a consumed amount of 30.6 and a
            // rounded move of 31. The −0.4 is stored for the next call, and 30.4 is returned.
            scrollableState.i = consumed - thresholdVisible
            if (isOffsetClamped) offset else consumed
        }
        9 -> {
            // Passes the progress to n on target.b.b and returns Unit.
            val progress = (p1 as Number).toFloat()
            val state = (target as r0.J_2).b
            state.b.n(progress)
            Unit
        }
        // Ignores p1 and returns target itself, cast to ContentView.
        10 -> target as ContentView
        // Hands the semantics receiver and target to n1.q_2.B.a.
        11 -> {
            val semanticsPropertyReceiver = p1 as n1.j_2
            n1.q_2.B.a(
                semanticsPropertyReceiver,
                target as o1.a_2,
            )
            Unit
        }
        12 -> {
            val e = p1 as GetCredentialException
            // The follow-up t2.b_2, built with the manager, the exception and 0, runs on the
            // executor returned by d() instead of on the calling thread.
            val manager = target as t2.c
            manager.d().execute(t2.b_2(manager, e, 0))
            Unit
        }
        // Builds a copy of the input with its first argument set to null and b through e kept,
        // then returns the value of target.a on that copy.
        13 -> {
            (p1 as u1.H_2).run { u1.H_2(null, b, c, d, e) }.let { newInput ->
                (target as u1.o_2).a(newInput).value
            }
        }
        14 -> DisposeResult(target as u7.a_2, 11)
        15 -> {
            // Hands the colour matrix's values array and the node to x() on the root coordinates,
            // which are looked up on every call.
            val values = (p1 as ColorMatrix).a
            val node = target as LayoutCoordinates
            node.findRootCoordinates().x(node, values)
            Unit
        }
        // Keeps a plus the delta within [0, b]. For example, with a = 90 and b = 100, 25 becomes
        // 10 and a ends at 100. With −120, the delta becomes −90 and a ends at 0. The applied
        // delta is returned.
        16 -> {
            var progressOrPercentage = (p1 as Number).toFloat()
            val scrollDerivedState = target as v0.l0_2
            val newValue = scrollDerivedState.a.m() + progressOrPercentage
            val maxValue = scrollDerivedState.b
            if (newValue > maxValue.m()) {
                progressOrPercentage = maxValue.m() - scrollDerivedState.a.m()
            } else if (newValue < 0.0f) {
                progressOrPercentage = -scrollDerivedState.a.m()
            }
            val scrollTooltipOrValue = scrollDerivedState.a
            scrollTooltipOrValue.n(scrollTooltipOrValue.m() + progressOrPercentage)
            progressOrPercentage
        }
        // Ignores the numeric argument and calls T with U_2.b on the object returned by
        // BottomSheetState.a for target.
        19 -> {
            (p1 as Number).toFloat()
            BottomSheetState.a(target as BottomSheetState).T(
                app.animation2.U_2.b
            )
        }
        // Kinds 20 and 21 behave the same: read the offset's a, run target and return Unit.
        20 -> { (p1 as Offset).a
            (target as () -> Any?).invoke()
            Unit }
        21 -> { (p1 as Offset).a
            (target as () -> Any?).invoke()
            Unit }
        // Wraps the renderer configuration in a SetRendererOptions notification and passes it to a
        // on target.a.
        22 -> {
            val rendererConfiguration = p1 as RendererConfiguration
            (target as yb.x0_2).a.a(ViewOutgoingNotification.SetRendererOptions(rendererConfiguration))
            Unit
        }
        else -> {
            // A non-null throwable is first passed to f.n together with null, wrapped in z2.h_2.
            val throwable = p1 as Throwable?
            if (throwable != null) {
                val fileCacheManager = target as z2.D_2
                fileCacheManager.f.n(null, z2.h_2(throwable))
            }
            // Every call that reaches this branch, with or without a throwable, removes this
            // manager's absolute path from the shared i map. Holding the lock j keeps this removal
            // from overlapping other users of that lock.
            synchronized(z2.D_2.j) {
                z2.D_2.i.remove((target as z2.D_2).c().absolutePath)
            }
            Unit
        }
    }
}

/*
 * Handles drag gestures over a list, one gesture at a time. When auto-scroll is on, every pointer
 * event is consumed until all pointers lift, so the drag changes nothing. Otherwise each move's
 * delta in dp goes to d_2.G with visibleRange and to scrollOffset. Each time the distance from the
 * first touch passes another multiple of a line-spacing threshold, bounds are recomputed, and a
 * horizontal extent that differs by at least 5 dp launches shakeAnimation, which shares two Ref
 * cells with this loop. On release, scrollOffset resets and the bounds are recomputed once more.
 */
package app.reader.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.calculateHorizontalExtent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

private suspend fun listenLoopCoroutine(
    input: PointerInputScope,
    autoScrollEnabled: MutableState<Boolean>,
    isScrolling: MutableState<Boolean>,
    density: Density,
    lineSpacing: Int,
    visibleRange: MutableState<Pair<Dp, Dp>>,
    scrollOffset: MutableState<Dp>,
    items: List<*>,
    startBounds: State<Any?>,
    endBounds: State<Any?>,
    scope: CoroutineScope,
    lastRangeList: MutableState<List<*>?>,
    currentIndices: MutableState<List<*>?>
) {
    input.awaitEachGesture {
        // Set only from the first processed change and never updated, so the distances below are
        // measured from where the drag began.
        var previousY: Float? = null

        // Local mutable state equivalents:
        var moveAfterScrollStart = 1
        // Shared with the range animation launched below
        val userScrollingInProgress = Ref.BooleanRef()
        // Once an animation is launched, drag deltas accumulate here instead of moving the range;
        // shakeAnimation receives this same Ref.
        val animatedOffset = Ref.FloatRef()
        animatedOffset.element = 0.0f

        // awaitEachGesture runs this block again for the next gesture after all pointers lift.
        awaitFirstDown()

        // In this branch nothing is updated, so isScrolling and scrollOffset keep their values.
        if (autoScrollEnabled.value) {

            while (true) {
                // Wait for pointer events
                val pointerEvent = awaitPointerEvent()

                // Mark all changes as consumed
                pointerEvent.changes.forEach { it.consume() }

                // If no pointer is down, exit
                if (pointerEvent.changes.none { it.pressed }) break
            }
        } else {
            // Stays true for the whole drag and is cleared only after all pointers lift.
            isScrolling.value = true
            var pointerEvent = awaitPointerEvent()

            while (true) {

                // Process all changes in the pointer event
                for (change in pointerEvent.changes) {
                    change.consume()

                    val currentY = change.position.y
                    // Pixels divided by density give dp; for example, a 30 px move at density 3.0
                    // is a 10 dp delta.
                    val dragDelta = (currentY - change.previousPosition.y) / density.density

                    if (previousY == null) {
                        previousY = currentY
                    }

                    // This loop never clears the flag, so after a launch the remaining deltas of
                    // the gesture skip visibleRange and scrollOffset.
                    if (userScrollingInProgress.element) {
                        animatedOffset.element += dragDelta
                    } else {
                        com.bumptech.glide.d_2.G(visibleRange, dragDelta)

                        // Update scroll offset
                        val newOffset = scrollOffset.value.value + dragDelta
                        scrollOffset.value = Dp(newOffset)

                        // Despite its name, this holds the absolute vertical distance in pixels
                        // from the first touch to the current position.
                        val previousYIsGreater = abs((previousY ?: 0.0f) - currentY)

                        val threshold = 14.dp.toPx() * lineSpacing
                        // The bar rises by one threshold per crossing. At density 3 and
                        // lineSpacing 2 the threshold is 84 px, so checks fire at 84, 168 and 252
                        // px from the start.
                        val shouldCenter = previousYIsGreater > threshold * moveAfterScrollStart

                        if (shouldCenter) {
                            moveAfterScrollStart++

                            val boundsResult = com.bumptech.glide.d_2.D(
                                items, lineSpacing, visibleRange, startBounds, endBounds
                            )
                            if (boundsResult != null) {
                                val (sortedIndices, currentRangeList) = boundsResult

                                // Skips the work when d_2.D gives no list or the list already
                                // applied, so the same extent is not animated twice.
                                if (currentRangeList != null && currentRangeList != lastRangeList.value) {

                                    val (minStart, maxEnd) = calculateHorizontalExtent(currentRangeList)
                                    val contentWidth = maxEnd - minStart

                                    val (currentStart, currentEnd) = visibleRange.value
                                    val visibleWidth = currentEnd.value - currentStart.value

                                    val extra = contentWidth.toFloat() - visibleWidth
                                    // Half of the width difference is applied at each end, so the
                                    // range stays centred on the same point.
                                    val adjustment = abs(extra / 2)

                                    // Differences under 5 dp are ignored
                                    if (!(adjustment < 5.0f)) {
                                        // For example, a range of 100 to 300 dp with a content
                                        // width of 160 gives extra -40 and adjustment 20,
                                        // narrowing it to 120 to 280. A content width of 260 gives
                                        // adjustment 30, widening it to 70 to 330.
                                        val newRange = if (extra < 0) {
                                            Pair(Dp(currentStart.value + adjustment),
                                                Dp(currentEnd.value - adjustment))
                                        } else {
                                            Pair(Dp(currentStart.value - adjustment),
                                                Dp(currentEnd.value + adjustment))
                                        }

                                        // Launches nothing when neither edge would move.
                                        if (newRange.first != currentStart || newRange.second != currentEnd) {
                                            // The flag is set before the launch so that the next
                                            // deltas go to animatedOffset.
                                            userScrollingInProgress.element = true
                                            scrollOffset.value = Dp(0f)
                                            currentIndices.value = sortedIndices
                                            lastRangeList.value = currentRangeList

                                            scope.launch { shakeAnimation(extra, adjustment, newRange, userScrollingInProgress, animatedOffset, visibleRange) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // If no pointers are down, exit loop
                if (pointerEvent.changes.none { it.pressed }) break

                // The next event is awaited only after the pressed check, so the release event
                // itself is still processed above.
                pointerEvent = awaitPointerEvent()
            }

            // When drag ends
            isScrolling.value = false
            // After every release, the final recomputation replaces currentIndices with its first
            // value. A non-null list becomes lastRangeList and is passed to d_2.y with scope and
            // visibleRange.
            scrollOffset.value = Dp(0f)
            // Re-calculate bounds, resetting state
            val boundsResult = com.bumptech.glide.d_2.D(
                items, lineSpacing, visibleRange,
                startBounds, endBounds
            )
            if (boundsResult != null) {
                val (min, currentRangeList) = boundsResult

                currentIndices.value = min

                if (currentRangeList != null) {
                    lastRangeList.value = currentRangeList
                    com.bumptech.glide.d_2.y(scope, visibleRange, currentRangeList)
                }
            }

        }
    }
}

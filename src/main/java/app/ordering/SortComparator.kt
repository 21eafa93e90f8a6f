/*
 * Orders objects for sorting by a rule fixed through the constructor's type. Each branch of
 * compare casts both arguments to one expected type, so arguments of another type throw
 * ClassCastException. Several branches sort in descending order by swapping the operands. Branches
 * 26 to 28 compare whole lists through one representative element each. Any type outside 0 to 28,
 * including the 29 that branch 27 builds, falls to RankedOption.compareOptions.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ordering

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.o0
import androidx.compose.ui.node.o
import androidx.compose.ui.node.p0
import androidx.compose.ui.node.s
import app.chains.ResultChain
import com.facebook.internal.instrument.errorreport.ErrorReportHandler as ReportHandler
import app.instrument.InstrumentRecord
import app.items.SortKeyItem
import app.keys.KeyedValue
import app.layers.LayerEntry
import app.media.TimedItem
import app.media.WrappedItem
import app.migration.GroupMigrationState
import app.nodes.PositionedNode
import app.pairs.ValuePair
import app.records.OrderedValue
import app.records.RecordKey
import app.records.RecordKeys
import app.records.TimedRecord
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.scoring.ScoredItem
import app.sort.ComparableEntry
import app.sort.ComparatorSet
import app.sort.GroupItem
import app.sort.RankedOption
import app.timeline.TimedEvent
import app.tracks.RankedEntry
import java.util.Collections

/** Comparator whose ordering is chosen by [type]. */
class SortComparator(val type: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when (type) {
            0 -> {
                val left = o1 as IndexedEntry
                val right = o2 as IndexedEntry
                // Ascending by index.
                return compareValues(left.index, right.index)
            }
            1 -> {
                val left = o1 as KeyedValue
                val right = o2 as KeyedValue
                return left.key.compareTo(right.key)
            }
            2 -> {
                val left = o1 as ScoredItem
                val right = o2 as ScoredItem
                // Operands are swapped, so higher scores sort first.
                return right.score.compareTo(left.score)
            }
            3 -> {
                val left = o1 as ValuePair
                val right = o2 as ValuePair
                val compare = left.primary.compareWith(right.primary)
                // The primary value decides first, and GroupMigrationState.compare on the
                // secondary value breaks ties.
                return if (compare == 0) GroupMigrationState.compare(left.secondary, right.secondary) else compare
            }
            4 -> {
                val left = o1 as ValuePair
                val right = o2 as ValuePair
                // The same fields as type 3, but with the secondary value taking priority.
                val d = GroupMigrationState.compare(left.secondary, right.secondary)
                return if (d == 0) left.primary.compareWith(right.primary) else d
            }
            5 -> {
                // Longs are sorted in descending order.
                return (o2 as Long).compareTo(o1 as Long)
            }
            6 -> {
                val left = o1 as TimedRecord
                val right = o2 as TimedRecord
                val compare2 = left.stamp.value.compareTo(right.stamp.value)
                // Ascending by stamp.value, with label breaking ties.
                return if (compare2 == 0) left.label.compareTo(right.label) else compare2
            }
            7 -> {
                val left = o1 as SortKeyItem
                val right = o2 as SortKeyItem
                return GroupMigrationState.compare(left.key, right.key)
            }
            8 -> {
                val left = o1 as WrappedItem
                val right = o2 as WrappedItem
                return left.item.position.compareTo(right.item.position)
            }
            9 -> {
                val left = o1 as TimedItem
                val right = o2 as TimedItem
                return left.time.compareTo(right.time)
            }
            10 -> {
                return (o1 as OrderedValue).compareWith(o2 as OrderedValue)
            }
            11 -> {
                val left = o1 as RecordKey
                val right = o2 as RecordKey
                // Both keys are first derived through RecordKeys.keyOf, and those keys are then
                // compared.
                return RecordKeys.keyOf(left).compareWith(RecordKeys.keyOf(right))
            }
            12 -> {
                val left = o1 as PositionedNode
                val right = o2 as PositionedNode
                val leftPosition = left.position
                val rightPosition = right.position
                return leftPosition.compareWith(rightPosition)
            }
            13 -> {
                val left = o1 as RankedEntry
                val right = o2 as RankedEntry
                // Descending by secondRank, with ties broken by name and then by detail, both
                // ascending.
                var compare3 = right.secondRank.compareTo(left.secondRank)
                if (compare3 == 0) {
                    compare3 = left.name.compareTo(right.name)
                    if (compare3 == 0) {
                        compare3 = left.detail.compareTo(right.detail)
                    }
                }
                return compare3
            }
            14 -> {
                val left = o1 as RankedEntry
                val right = o2 as RankedEntry
                // Every step is descending: firstRank, then name, then detail.
                var compare4 = right.firstRank.compareTo(left.firstRank)
                if (compare4 == 0) {
                    compare4 = right.name.compareTo(left.name)
                    if (compare4 == 0) {
                        compare4 = right.detail.compareTo(left.detail)
                    }
                }
                return compare4
            }
            15 -> {
                // Types 15 and 16 both use the natural ordering of the first argument.
                return (o1 as Comparable<Any>).compareTo(o2 as Comparable<Any>)
            }
            16 -> {
                return (o1 as Comparable<Any>).compareTo(o2 as Comparable<Any>)
            }
            17 -> {
                // The two-argument function's result is cast to Number and truncated with toInt.
                return (androidx.compose.ui.platform.G_2.c.invoke(o1, o2) as Number).toInt()
            }
            18 -> {
                // Equal-length arrays compare element by element, otherwise by length.
                val leftBytes = o1 as ByteArray
                val rightBytes = o2 as ByteArray
                if (leftBytes.size == rightBytes.size) {
                    val size = leftBytes.size
                    for (index in 0 until size) {
                        val leftByte = leftBytes[index]
                        val rightByte = rightBytes[index]
                        if (leftByte != rightByte) {
                            // Bytes are signed, so a negative byte sorts before a positive one.
                            // For example, [1, -1] against [1, 2] returns -1 - 2 = -3.
                            return leftByte - rightByte
                        }
                    }
                    return 0
                }
                // Only reached when lengths differ, so the shorter array sorts first. Sizes 2 and
                // 3 give -1.
                return leftBytes.size - rightBytes.size
            }
            19 -> {
                val left = o1 as TimedEvent
                val right = o2 as TimedEvent
                val f = left.time
                val f2 = right.time
                // Returns -1, 0 or 1 without subtraction. Any pair that is neither less nor equal
                // yields 1.
                return if (f < f2) {
                    -1
                } else if (f != f2) {
                    1
                } else {
                    0
                }
            }
            20 -> {
                val left = o1 as LayoutNode
                val right = o2 as LayoutNode
                val leftDepth = left.o0.o.p0
                val rightDepth = right.o0.o.p0
                // Ordered by the p0 value reached through o0.o, with compareValues on s() breaking
                // ties.
                return if (leftDepth == rightDepth) compareValues(left.s(), right.s()) else leftDepth.compareTo(rightDepth)
            }
            21 -> {
                val left = o1 as InstrumentRecord
                val right = o2 as InstrumentRecord
                var result = 0
                // While the handler class is marked as crashing, every pair compares as 0. If
                // compareTo throws, the exception goes to CrashShield.handle and result also stays
                // 0.
                if (!CrashShield.isCrashing(ReportHandler::class.java)) {
                    try {
                        var order = -1
                        val timestamp = left.timestamp
                        if (timestamp != null) {
                            // A null left timestamp gives -1 even when the right one is null too.
                            // A non-null left against a null right gives 1. Otherwise the operands
                            // are swapped, so later timestamps sort first.
                            order = if (right.timestamp == null) 1 else right.timestamp!!.compareTo(timestamp)
                        }
                        result = order
                    } catch (e: Throwable) {
                        CrashShield.handle(e, ReportHandler::class.java)
                    }
                }
                return result
            }
            22 -> {
                val left = o1 as InstrumentRecord
                val right = o2 as InstrumentRecord
                var order = -1
                val timestamp = left.timestamp
                if (timestamp != null) {
                    // The same ordering as type 21, but without the crash guard, so exceptions
                    // propagate to the caller.
                    order = if (right.timestamp == null) 1 else right.timestamp!!.compareTo(timestamp)
                }
                return order
            }
            23 -> {
                val left = o1 as LayerEntry
                val right = o2 as LayerEntry
                // Deeper entries sort first, because right.depth minus left.depth is positive when
                // left is shallower.
                return right.depth - left.depth
            }
            24 -> {
                // -1 sorts before every other value.
                val left = o1 as Int
                val right = o2 as Int
                // For example, compare(-1, 5) is -1, compare(5, -1) is 1, compare(-1, -1) is 0 and
                // compare(3, 7) is 3 - 7 = -4.
                return if (left != -1) {
                    if (right == -1) {
                        1
                    } else left - right
                } else if (right == -1) {
                    0
                } else -1
            }
            25 -> {
                // Every pair is equal, so a stable sort leaves the input order unchanged.
                return 0
            }
            26 -> {
                // Each list is represented by its largest entry. An empty list makes
                // Collections.max throw NoSuchElementException.
                val max = Collections.max(o1 as List<ComparableEntry>) as ComparableEntry
                return max.compareWith(Collections.max(o2 as List<ComparableEntry>) as ComparableEntry)
            }
            27 -> {
                val list = o1 as List<RankedOption>
                val list2 = o2 as List<RankedOption>
                // SortComparator(29) has no branch of its own, so it falls to
                // RankedOption.compareOptions when picking each list's best option.
                val crities = RankedOption.compareOptions(
                    Collections.max(list, SortComparator(29)) as RankedOption,
                    Collections.max(
                        list2, SortComparator(29)
                    ) as RankedOption
                )
                // The best-option result goes to ResultChain.start. The two list sizes, then the
                // ComparatorSet(0) maxima with that same comparator, go to compareInts and
                // compareUsing, and result() gives the return value.
                return ResultChain.start(crities).compareInts(list.size, list2.size).compareUsing(
                    Collections.max(
                        list, ComparatorSet(0)
                    ) as RankedOption, Collections.max(
                        list2, ComparatorSet(0)
                    ) as RankedOption, ComparatorSet(0)
                ).result()
            }
            28 -> {
                val list3 = o1 as List<GroupItem>
                val list4 = o2 as List<GroupItem>
                // Only the first element of each list is compared. An empty list makes get(0)
                // throw IndexOutOfBoundsException.
                return list3.get(0).compareWith(list4.get(0))
            }
            else -> return RankedOption.compareOptions(o1 as RankedOption, o2 as RankedOption)
        }
    }
}

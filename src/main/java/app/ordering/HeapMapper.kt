/*
 * Holds one mutable list that serves two uses. The first is a max-heap of ints, filled by offer
 * and emptied by poll. The second is a source of organizations that apply either looks up or
 * merges with its argument, depending on mode. For heap use, the list must hold only ints in heap
 * order. The TimedLookup methods return fixed values, except valuesOf, which returns that same
 * list.
 */
package app.ordering

import com.dorbelia.core.models.Mapper
import app.timing.TimedLookup
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization

import java.util.ArrayList
import java.util.HashSet

/**
 * Binary max-heap of ints kept in [set]; [mode] selects what [apply] does with its input.
 */
class HeapMapper(val mode: Int, val set: MutableList<Any>) : Mapper, TimedLookup {
    override fun apply(o: Any): Any {
        when (mode) {
            1 -> {
                // Name of the selected organization, else of the first one, else empty.
                val baseProfile = o as BaseProfile
                // Every element of set is cast to Organization, so this mode needs set to hold
                // only organizations.
                val selected = set.find { (it as Organization).id == baseProfile.selectedOrg } as Organization?
                return selected?.name ?: (set.firstOrNull() as Organization?)?.name ?: ""
            }
            else -> {
                // Merges both lists, keeping the first organization for each id.
                val list = o as List<Organization>
                // Elements of set come first, so when an id repeats, the organization already in
                // set wins over the incoming one.
                var entries = set + list
                val hashSet = HashSet<Any?>()
                val arrayList = ArrayList<Any>()
                for (organization in entries) {
                    // HashSet.add returns false for an id already seen, which drops the later
                    // duplicate and keeps first-seen order in arrayList.
                    if (hashSet.add((organization as Organization).id)) {
                        arrayList.add(organization)
                    }
                }
                return arrayList
            }
        }
    }

    /**
     * Mode 0 with an empty list, so apply takes its merge branch.
     */
    constructor() : this(0, mutableListOf<Any>())

    fun offer(i: Int) {
        if (!set.isEmpty()) {
            val first = set.first() as Int
            val last = set.get(set.size - 1) as Int
            // A value equal to the current top or last element is ignored, but equal values deeper
            // in the heap can still be added.
            if (first == i || last == i) {
                return
            }
        }
        var index = set.size
        set.add(i)
        while (index > 0) {
            // The parent of slot index is ((index + 1) ushr 1) - 1. For example, index 4 gives 5
            // ushr 1 = 2, so the parent is slot 1.
            val parentPosition = (index + 1) ushr 1
            val parentValue = set.get(parentPosition - 1) as Int
            if (i <= parentValue) {
                break
            }
            // The smaller parent moves down into the hole instead of being swapped, and i is
            // written once, at its final slot, after the loop.
            set.set(index, parentValue)
            index = parentPosition - 1
        }
        set.set(index, i)
    }

    fun poll(): Int {
        if (set.size <= 0) {
            AuthService.fail("Set is empty")
            throw NullPointerException()
        }
        val it = set.first() as Int
        // The removal repeats while the new top still equals the removed value, so every copy of
        // the maximum that rises to the top is taken out.
        while (!set.isEmpty() && (set.first() as Int).toInt() == it) {
            var target = set.last() as Int
            set.set(0, target)
            set.removeAt(set.size - 1)
            val size = set.size
            val half = set.size ushr 1
            var parent = 0
            // Only slots below size / 2 have a left child. With size 5, half is 2, so parents 0
            // and 1 are sifted.
            while (parent < half) {
                val parentValue = set.get(parent) as Int
                val rightChild = (parent + 1) * 2
                val leftChild = rightChild - 1
                var leftValue = set.get(leftChild) as Int
                if (rightChild < size) {
                    val rightValue = set.get(rightChild) as Int
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            set.set(parent, rightValue)
                            set.set(rightChild, parentValue)
                            parent = rightChild
                            continue
                        } else {
                            break
                        }
                    } else {
                        target = leftChild
                    }
                } else {
                    target = leftChild
                }
                if (leftValue > parentValue) {
                    set.set(parent, leftValue)
                    set.set(target, parentValue)
                    parent = target
                } else {
                    break
                }
            }
        }
        return it
    }

    override fun find(l: Long): Int {
        return -1
    }
    override fun keyAt(i: Int): Long {
        return 0
    }
    override fun valuesOf(l: Long): List<Any> {
        return set
    }
    override fun count(): Int {
        return 1
    }
}

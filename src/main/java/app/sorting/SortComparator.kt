package app.sorting

import com.dorbelia.core.models.RtdbGroupStatsPerson

/**
 * Orders a group's members by the stats column picked (PaperStateActions kind 12): 14 by name, A to Z;
 * 15 by time read, 16 by stars and 17 by day streak, each highest first.
 */
class SortComparator(private val kind: Int) : Comparator<RtdbGroupStatsPerson> {
    override fun compare(left: RtdbGroupStatsPerson, right: RtdbGroupStatsPerson): Int = when (kind) {
        14 -> left.name.compareTo(right.name)
        15 -> right.secondsRead.compareTo(left.secondsRead)
        16 -> right.stars.compareTo(left.stars)
        else -> right.dayStreak.compareTo(left.dayStreak)
    }
}

/*
 * Holds one person's reading totals, and the plus operator merges two of them.
 */
package com.dorbelia.core.models

data class RtdbGroupStatsPerson(
    val uid: String,
    val secondsRead: Long,
    val stars: Int,
    val name: String = "",
    val displayName: String = "",
    val dayStreak: Int = 0,
) {
    /**
     * Adds secondsRead and stars and keeps uid, the names and dayStreak from the left operand. For
     * example, 30 s and 2 stars plus 45 s and 1 star gives 75 s and 3 stars. A null operand
     * returns this unchanged.
     */
    operator fun plus(other: RtdbGroupStatsPerson?): RtdbGroupStatsPerson {
        return if (other == null) {
            this
        } else {
            RtdbGroupStatsPerson(
                uid = uid,
                secondsRead = secondsRead + other.secondsRead,
                stars = stars + other.stars,
                name = name,
                displayName = displayName,
                dayStreak = dayStreak
            )
        }
    }
}

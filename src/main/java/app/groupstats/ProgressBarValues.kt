/*
 * Computes four bar segment lengths from a person's total and from goal, pace and limit figures,
 * or four zeros when the total is zero.
 */
package app.groupstats

import kotlin.jvm.functions.Function0
import com.dorbelia.core.models.GroupStats

private class ProgressBarValues(
    val person: GroupStats,
    val dailyGoal: Int,
    val fullDays: Int,
    val averagePaceX100: Int,
    val healthyLimitX100: Int,
    val totalWeeks: Int
) : Function0<List<Float>> {
    override fun invoke(): List<Float> {
        val total = person.total.toFloat()
        if (person.total != 0) {
            // segment lengths on a scale of 200, weighted by the total relative to totalWeeks
            val dailyFactor = total / totalWeeks
            // Total cancels out, so each width is 200 times its figure divided by totalWeeks; e.g.
            // dailyGoal 4, totalWeeks 5 gives 160.
            val dailyWidth = (dailyGoal / total) * 200f * dailyFactor
            val paceWidth = 200f * (averagePaceX100 / total) * dailyFactor
            val overLimitWidth = (healthyLimitX100.toFloat().coerceAtMost(fullDays.toFloat()) / total) * 200f * dailyFactor
            // Only the excess of fullDays over healthyLimitX100 counts, never negative; e.g. 30
            // and 20 with totalWeeks 5 give 400.
            val boundedGapWidth = ((fullDays.toFloat() - healthyLimitX100) / total).coerceAtLeast(0.0f) * 200f * dailyFactor
            return listOf(dailyWidth, paceWidth, overLimitWidth, boundedGapWidth)
        } else {
            return listOf(0.0f, 0.0f, 0.0f, 0.0f)
        }
    }
}

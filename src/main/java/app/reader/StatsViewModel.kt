package app.reader

import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.core.models.stat
import org.joda.time.DateTime

/** The reader's reading of today (ReaderViewState.todaysReading), from the day buckets of the year's stats. */
object StatsViewModel {
    /** The stat of [today]'s bucket (buckets are keyed yyyy-MM-dd); an empty stat when nothing was read today. */
    fun fromStatsResponse(stats: Map<String, StatsDayBucket>, today: DateTime): Stat {
        val day = today.toString("yyyy-MM-dd")
        return stats[day]?.stat ?: Stat.fromMap(emptyMap(), day)
    }
}

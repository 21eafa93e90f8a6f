package app.library2

import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.StatsDayBucket
import io.reactivex.rxjava3.functions.Function
import org.joda.time.Interval

/** Pairs a member with the day buckets of their stats in [interval]. */
class StatsWithUser(val kind: Int, val member: PublicUserInfo, val interval: Interval) :
    Function<Map<String, StatsDayBucket>, Pair<PublicUserInfo, Map<String, StatsDayBucket>>> {
    override fun apply(days: Map<String, StatsDayBucket>) = member to days
}

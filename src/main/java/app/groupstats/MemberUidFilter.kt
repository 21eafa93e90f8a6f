package app.groupstats

import com.dorbelia.core.models.RtdbGroupStatsPerson

/**
 * Mode 0 keeps the persons whose uid is in [uids]; any other mode keeps the persons whose uid is not.
 */
class MemberUidFilter(
    @JvmField val persons: List<RtdbGroupStatsPerson>,
    @JvmField val uids: List<String>,
    @JvmField val filterMode: Int
) : Function0<List<RtdbGroupStatsPerson>> {

    /**
     * Order follows persons; a uid listed more than once in uids makes no difference, and an empty
     * uids gives nothing in mode 0 and everyone otherwise.
     */
    override fun invoke(): List<RtdbGroupStatsPerson> = when (filterMode) {
        0 -> persons.filter { it.uid in uids }
        else -> persons.filter { it.uid !in uids }
    }
}

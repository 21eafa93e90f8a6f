package app.paging

import androidx.compose.runtime.State

/**
 * The community screen's paging of its filtered groups (CommunityDetailScreen's derivedStateOf):
 * whether more groups remain beyond [visibleCount], and the first [visibleCount] groups to show now.
 * [kind] tells the call sites apart.
 */
class GroupPager(
    val groups: State<List<*>>,
    val visibleCount: State<*>,
    val kind: Int,
) : () -> Pair<Boolean, List<*>> {
    override fun invoke(): Pair<Boolean, List<*>> {
        val all = groups.value
        val count = visibleCount.value as Int
        return Pair(all.size > count, all.take(count))
    }
}

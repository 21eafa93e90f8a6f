/*
 * Combines favorite entries and all groups into the groups whose id is a favorite, in the order of
 * the group list, with repeated ids kept once.
 */
package community.groups

import com.dorbelia.core.models.FavoriteGroup
import com.dorbelia.core.models.Group

import io.reactivex.rxjava3.functions.BiFunction

object FavoriteGroupFilter : BiFunction<Any, Any, Any> {

    override fun apply(favoriteGroupsVal: Any, allGroupsVal: Any): Any {
        val favorites = favoriteGroupsVal as List<FavoriteGroup>
        val groupList = allGroupsVal as List<Group>
        // Membership is a linear scan of this list per group; for example, favorites [a, b] and
        // groups [a, c, a] give [a, a], then [a] after the dedupe below.
        val favoriteGroupIds = favorites.map(FavoriteGroup::groupId)
        val favoriteGroupsList = mutableListOf<Group>()
        for (element in groupList) {
            if (favoriteGroupIds.contains(element.id)) {
                favoriteGroupsList.add(element)
            }
        }

        val seenIds = kotlin.collections.HashSet<String?>()

        val distinctList = mutableListOf<Group>()
        val iterator = favoriteGroupsList.iterator()
        var groupElement: Group
        while (iterator.hasNext()) {
            groupElement = iterator.next()
            if (seenIds.add(groupElement.id)) {
                distinctList.add(groupElement)
            }
        }
        return distinctList
    }
}

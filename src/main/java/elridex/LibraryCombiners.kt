package elridex

import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.FavoriteGroup
import com.dorbelia.core.models.Group

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Function that joins the user's orgs outside the organisation with all org groups. */
internal val outsideOrgsMerger = BiFunction<List<Group>, Map<String, List<Group>>, List<Group>> { userOwnedOutsideOrgsVal: List<Group>, orgGroupsVal: Map<String, List<Group>> ->
    userOwnedOutsideOrgsVal + orgGroupsVal.values.flatten()
}

/**
 * A function that can filter a list of for example Group to only return
 * groups matching FavoriteGroup.groupId
 */
internal val favoriteGroupsFilter = BiFunction<List<Group>, List<FavoriteGroup>, List<Group>> { allGroupsVal: List<Group>, favoriteGroupsVal: List<FavoriteGroup> ->
    val favgroupsKeys = favoriteGroupsVal.map { it.groupId }
    // Keeps the order of the full group list, not of the favorites list; a group listed twice
    // stays twice.
    val toMutableList = mutableListOf<Group>()
    allGroupsVal.forEach { group ->
        if (favgroupsKeys.contains(group.id)) {
            toMutableList.add(group)
        }
    }
    // The mutable list is returned typed as a read-only List.
    toMutableList
}

/** Turns an array of pairs into a map; a null element fails the cast. */
internal val defaultCombiner = Function<Array<Any?>, Map<Any, Any>> {
    // Each element must be a Pair; with duplicate first values, toMap keeps the last one.
    val pairs = it.map {
        @Suppress("UNCHECKED_CAST")
        it as Pair<Any, Any>
    }
    pairs.toMap()
}

/**
 * Only statuses in the Finished state pass.
 */
internal val downloadedFilter = Predicate<DownloadStatus> {
    it.state == DownloadState.Finished
}

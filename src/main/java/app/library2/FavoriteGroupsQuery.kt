package app.library2

import app.ui.compose.mapFlow
import com.dorbelia.core.models.FavoriteGroup
import io.reactivex.rxjava3.core.Observable

class FavoriteGroupsQuery(val host: UserRepository) : io.reactivex.rxjava3.functions.Function<String, Observable<List<FavoriteGroup>>> {
    /**
     * The incoming value is a user id; the result streams that user's "favorite_groups"
     * collection.
     */
    override fun apply(uid: String): Observable<List<FavoriteGroup>> {
        val favoriteGroupsRef = host.firestoreRefs.userDocument(uid).collection("favorite_groups")
        // Each snapshot is mapped with FavoriteGroup.fromMap.
        return mapFlow(favoriteGroupsRef) { data, id -> FavoriteGroup.fromMap(data, id) }
    }
}

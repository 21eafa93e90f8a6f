/*
 * Turns a user id into an Observable of that user's favorite groups. It reads the favorite_groups
 * collection under the user's document and hands it to mapFlow together with a fromMap function
 * reference.
 */
package app.library2

import app.ui.compose.mapFlow
import com.dorbelia.core.models.FavoriteGroup
import io.reactivex.rxjava3.core.Observable

class FavoriteGroupsQuery(val host: UserRepository) : io.reactivex.rxjava3.functions.Function<String, Observable<List<FavoriteGroup>>> {
    override fun apply(uid: String): Observable<List<FavoriteGroup>> {
        // The reference is built from the uid given to each apply call, so every id reads its own
        // collection.
        val favoriteGroupsRef = host.firestoreRefs.userDocument(uid).collection("favorite_groups")
        // Arity 2 matches fromMap's map and id parameters, and the companion is passed as receiver
        // because invoke casts to it.
        val function = FavoriteGroupFromMapFunction(
            2,
            0,
            FavoriteGroup.Companion::class.java,
            FavoriteGroup.Companion,
            "fromMap",
            "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/FavoriteGroup;"
        )
        // Each snapshot is mapped with FavoriteGroup.fromMap through the function reference.
        @Suppress("UNCHECKED_CAST")
        return mapFlow(favoriteGroupsRef, function as (Map<String, Any>, String) -> FavoriteGroup)
    }
}

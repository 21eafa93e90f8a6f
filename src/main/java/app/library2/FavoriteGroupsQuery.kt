package app.library2

import app.listeners.CollectionListenerAction
import app.rx.RxFunctionAdapter
import app.sources.CollectionSnapshotSource
import com.dorbelia.core.models.FavoriteGroup

class FavoriteGroupsQuery(val host: UserRepository) : io.reactivex.rxjava3.functions.Function {
    /**
     * The incoming value is a user id; the result streams that user's "favorite_groups"
     * collection.
     */
    override fun apply(uid: Any): Any {
        val favoriteGroupsRef = host.firestoreRefs.userDocument(uid as String).b("favorite_groups")
        val function = FavoriteGroupFromMapFunction(
            2,
            0,
            FavoriteGroup.Companion::class.java,
            FavoriteGroup.Companion,
            "fromMap",
            "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/FavoriteGroup;"
        )
        val source = CollectionSnapshotSource(favoriteGroupsRef, 27)
        // Each snapshot is mapped with FavoriteGroup.fromMap through the function reference, and
        // the listener action is attached to the same collection.
        val observable = Xb.h_2(source, 0).j(
            CollectionListenerAction(favoriteGroupsRef, 17)
        ).n(RxFunctionAdapter(function, 1))
        return observable
    }
}

package data

import app.home.MyListShelf
import com.dorbelia.core.models.MyListBook

/** Turns a change of the my-list shelf's store (its documents as id and data) into the shelf's books (HomeScreens.HomeScreen). */
class ShelfMapper(private val shelf: MyListShelf) : io.reactivex.rxjava3.functions.Function<List<Pair<String, Map<String, Any>>>, List<MyListBook>> {
    override fun apply(documents: List<Pair<String, Map<String, Any>>>): List<MyListBook> =
        documents.mapNotNull { (id, data) -> shelf.bookFromMap(data, id) }
}

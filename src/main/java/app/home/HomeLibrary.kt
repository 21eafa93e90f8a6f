package app.home

import app.books.repo.MyListRepository
import app.library2.FirestoreSource
import com.dorbelia.core.models.MyListBook
import io.reactivex.rxjava3.core.Observable

// The view model's library as HomeScreens.HomeScreen reads it: library.repositories.shelves is the
// signed-in user's my-list shelf, whose store's changes it maps to books (data.ShelfMapper).

class HomeLibrary(myListRepository: MyListRepository) {
    val repositories = HomeRepositories(MyListShelf(myListRepository))
}

class HomeRepositories(val shelves: MyListShelf)

class MyListShelf(private val repository: MyListRepository) {
    val store = ShelfStore(repository)

    fun bookFromMap(data: Map<String, Any>, id: String): MyListBook? = MyListBook.fromMap(data, id)
}

/** The shelf's documents: [changes] emits the signed-in user's my-list entries (id and data, as added) on each change, read live. */
class ShelfStore(private val repository: MyListRepository) {
    @Suppress("UNCHECKED_CAST")
    val changes: Observable<List<Pair<String, Map<String, Any>>>>
        get() = repository.authService.flow.switchMap { uid: String ->
            Observable.create(FirestoreSource(repository.firestoreRefs.myListCollection(uid).orderBy("added"), 3))
        }.map { it as List<Pair<String, Map<String, Any>>> }
}

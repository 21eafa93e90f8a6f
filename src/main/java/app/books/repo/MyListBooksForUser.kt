/*
 * Maps a user id to an observed query of that user's list, which returns the 50 earliest entries
 * by "added".
 */
package app.books.repo

class MyListBooksForUser(val repository: MyListRepository) : io.reactivex.rxjava3.functions.Function<String, Any> {
    override fun apply(uid: String): Any {
        val query = repository.firestoreRefs.myListCollection(uid).orderBy("added").limit(50L)
        
        return repository.firestoreService.observeQuery(query, MyListBookFromMapRef()::invoke)
    }
}

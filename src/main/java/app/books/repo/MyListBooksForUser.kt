package app.books.repo

class MyListBooksForUser(val repository: MyListRepository) : Qb.f_2<String, Any> {
    override fun apply_2(uid: String): Any {
        // Only the first 50 entries ordered by "added" are observed.
        val query = repository.firestoreRefs.myListCollection(uid).g("added").e(50L)
        
        return repository.firestoreService.observeQuery(query, MyListBookFromMapRef())
    }
}

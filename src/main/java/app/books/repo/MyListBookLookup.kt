package app.books.repo

import app.ui.compose.transformFlow

class MyListBookLookup(
    val repository: MyListRepository,
    val isbn: String,
) : Qb.f_2<String, Any> {
    /**
     * Observes the single list entry for this ISBN, mapped to a MyListBook.
     */
    override fun apply_2(uid: String): Any {
        val entryFlow = repository.firestoreRefs.myListEntry(uid, isbn)
        
        return entryFlow.transformFlow(MyListBookFromMapRefOther())
    }
}

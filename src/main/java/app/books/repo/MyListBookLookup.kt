/*
 * Maps a user id to the transformFlow of that user's list entry for the fixed isbn, converting it
 * with MyListBookFromMapRefOther.
 */
package app.books.repo

import app.ui.compose.transformFlow

class MyListBookLookup(
    val repository: MyListRepository,
    val isbn: String,
) : io.reactivex.rxjava3.functions.Function<String, Any> {
    override fun apply(uid: String): Any {
        val entryFlow = repository.firestoreRefs.myListEntry(uid, isbn)
        
        return transformFlow(entryFlow, MyListBookFromMapRefOther())
    }
}

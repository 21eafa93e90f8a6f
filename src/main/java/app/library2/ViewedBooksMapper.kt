/*
 * Maps each Result<User> to an Observable of that user's viewed books, read from Firestore through
 * mapFlow.
 */
package app.library2

import app.downloads.Result
import app.ui.compose.mapFlow
import com.dorbelia.core.models.User
import com.dorbelia.core.models.ViewedBook
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ViewedBooksMapper(
  private val dataSources: UserDataSources
) : Function<Result<User>, Observable<List<ViewedBook>>> {
  /**
   * The Firestore query returns the ten newest entries in ascending timestamp order, so the newest
   * one comes last.
   */
  override fun apply(result: Result<User>): Observable<List<ViewedBook>> {
    // A Result without a value emits one empty list and never queries Firestore.
    val user = result.value ?: return Observable.just(emptyList())

    // The ten latest entries of the user's "viewed_books" collection, ordered by timestamp
    return mapFlow(dataSources.firestoreRefs.usersCollection
      .document(user.uid)
      .collection("viewed_books")
      .orderBy("timestamp")
      .limitToLast(10),
      ViewedBook.Companion::fromMap)
  }
}

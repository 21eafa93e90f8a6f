/*
 * Maps a user result to a Single that looks up one paper-book checkout stored under that user's
 * document, decoding it with EvmeRiaCheckout.fromMap.
 */
package app.library2

import app.downloads.Result
import app.ui.compose.combineFlows
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.Single

class CheckoutLookupMapper(
    private val repository: EvmeRiaCheckoutRepository,
    private val checkoutId: String,
) : io.reactivex.rxjava3.functions.Function<Result<User?>, Single<Result<EvmeRiaCheckout?>>> {
    override fun apply(result: Result<User?>): Single<Result<EvmeRiaCheckout?>> {
        val user = result.value
        // The checkout path is users/{uid}/paper_book_checkouts/{checkoutId}, so it needs a user;
        // with none, the Single emits Result(null) at once and does not fail.
        return if (user != null) {
            val docRef = repository.firestoreRefs.usersCollection
                .document(user.uid)
                .collection("paper_book_checkouts")
                .document(checkoutId)
            docRef.combineFlows(EvmeRiaCheckout.Companion::fromMap)
        } else {
            io.reactivex.rxjava3.core.Single.just(Result(null))
        }
    }
}

/*
 * Stores arguments and defers GroupListUtils._setMyListBook until invoked; ConfirmBookBoxLambda
 * passes its checkoutId as myListId.
 */
package app.checkout.confirm

import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaSearchResult
import app.support.GroupListUtils

internal class SetMyListBookRef(
    private val book: EvmeRia,
    private val myListId: String,
    private val onUpdated: (EvmeRiaSearchResult) -> Unit,
    private val searchResult: EvmeRiaSearchResult,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        GroupListUtils._setMyListBook(book, myListId, onUpdated, searchResult)
    }
}

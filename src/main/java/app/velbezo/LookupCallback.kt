/*
 * Routes stream values into EvmeRiaViewModel by kind: 0 stores one checkout from a list, 1 stores
 * the list entry's book, and any other kind starts a search for a String.
 */
package app.velbezo

import app.downloads.Result
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.MyListBook

class LookupCallback(private val viewModel: EvmeRiaViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val checkouts = input as List<EvmeRiaCheckout>
                // An active checkout wins; otherwise first() picks one from a non-empty list, and
                // an empty list stores null.
                var active = checkouts.firstOrNull { it.active }
                if (active == null) {
                    // For example, [inactive A, inactive B] stores A, while [inactive A, active B]
                    // already stored B above.
                    active = if (checkouts.isEmpty()) null else checkouts.first()
                }
                viewModel.checkout.value = active
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val res = input as Result<MyListBook>
                // A null res.value clears book, which setMyListBook then treats as not listed.
                viewModel.book.value = res.value
                Unit
            }
            else -> {
                val query = input as String
                // The Single is returned, not subscribed, so the search runs only once a caller
                // subscribes.
                viewModel.search(query)
            }
        }
    }
}

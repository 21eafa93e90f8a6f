package app.velbezo

import app.downloads.Result
import com.dorbelia.core.models.EvmeRiaCheckout
import xc.l_2

class LookupCallback(private val viewModel: EvmeRiaViewModel, private val kind: Int) : l_2<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val checkouts = input as List<EvmeRiaCheckout>
                // An active checkout wins; otherwise lc.n.C0 picks one from a non-empty list, and
                // an empty list stores null.
                var active = checkouts.firstOrNull { it.active }
                if (active == null) {
                    active = if (checkouts.isEmpty()) null else lc.n.C0(checkouts)
                }
                viewModel.checkout.value = active
                Unit
            }
            1 -> {
                val res = input as Result
                viewModel.book.value = res.value
                Unit
            }
            else -> {
                // Any other kind returns the search itself rather than Unit, so callers get the
                // stream.
                val q = input as String
                viewModel.search(q)
            }
        }
    }
}

// Settles R8-renamed names of the app's merged function references: the first commit's calls stay as written.
package D5

import com.dorbelia.library.search.SearchFragment

/**
 * D5.b_2: R8's merged class of no-argument function references on the search fragment
 * (compiled as kotlin FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) plus the id;
 * here a plain function object that keeps those arguments):
 * 16 = fragment::openProfile, 17 = fragment::openHelp.
 */
class b_2(
    private val arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String,
    private val signature: String, private val flags: Int, private val id: Int,
) : () -> Unit {
    override fun invoke() {
        val fragment = receiver as SearchFragment
        when (id) {
            16 -> fragment.openProfile()
            17 -> fragment.openHelp()
        }
    }
}

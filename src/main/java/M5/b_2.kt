// Settles R8-renamed names of the app's merged function references: the first commit's calls stay as written.
package M5

import com.dorbelia.library.search.SearchFragment

/**
 * M5.b_2: R8's merged class of one-argument function references (compiled as kotlin
 * FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) plus the id; here a plain
 * function object that keeps those arguments):
 * 8 = searchFragment::openElriDex(isbn).
 */
class b_2(
    private val arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String,
    private val signature: String, private val flags: Int, private val id: Int,
) : (String) -> Unit {
    override fun invoke(isbn: String) {
        when (id) {
            8 -> (receiver as SearchFragment).openElriDex(isbn)
        }
    }
}

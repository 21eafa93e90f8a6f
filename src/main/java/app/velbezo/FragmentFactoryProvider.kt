/*
 * Lazily supplies the fragment itself for kind 0, or its viewModelFactory for any other kind.
 */
package app.velbezo

import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment

class FragmentFactoryProvider(private val fragment: AddEvmeRiaFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}

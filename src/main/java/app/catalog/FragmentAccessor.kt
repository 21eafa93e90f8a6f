/*
 * Returns, by id, either the LibraryFragment itself (id 0) or its viewModelFactory (any other id).
 */
package app.catalog

import com.dorbelia.library.library.LibraryFragment

internal class FragmentAccessor(private val id: Int, private val fragment: LibraryFragment) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.id) {
            0 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}

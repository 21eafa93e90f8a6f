/*
 * Returns a value from the about-book fragment chosen by id: 0 navigates up and yields Unit, 1
 * yields the fragment itself, and any other id yields its view-model factory.
 */
package elridex

import com.dorbelia.library.about_book.ElriDexFragment

class ElriDexFragmentAccessor(
    private val fragment: ElriDexFragment,
    private val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                this.fragment.getNavController().navigateUp()
                Unit
            }
            1 -> {
                this.fragment
            }
            else -> {
                this.fragment.viewModelFactory
            }
        }
    }
}

/*
 * Supplies, by mode, either the fragment itself (mode 0) or the fragment's view model factory.
 */
package community.groups

import com.dorbelia.library.community.CommunityFragment

class CommunityViewModelFactoryProvider(
    private val fragment: CommunityFragment,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}

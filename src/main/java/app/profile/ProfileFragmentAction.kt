/*
 * Zero-argument profile callback chosen by kind. Kind 0 signs out through MainActivity, and does
 * nothing if the host is another activity. Kind 1 returns the fragment; any other kind returns its
 * viewModelFactory.
 */
package app.profile

import com.dorbelia.library.MainActivity
import com.dorbelia.library.profile.ProfileFragment

class ProfileFragmentAction(fragment: ProfileFragment, private val kind: Int) : () -> Any? {
    private val fragment = fragment

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (fragment.activity as? MainActivity)?.signOut()
                return Unit
            }
            1 -> return fragment
            else -> return fragment.viewModelFactory
        }
    }
}

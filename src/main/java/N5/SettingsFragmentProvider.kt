/*
 * Runs one settings action chosen by branch. 0 clears every stored WebView cookie, 1 opens the
 * main activity's bottom sheet, 2 returns the fragment itself, and any other value returns its
 * view model factory. Branches 0 and 1 yield Unit, so all results fit Any?.
 */
package N5

import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.dorbelia.library.MainActivity
import com.dorbelia.library.profile.settings.SettingsFragment

class SettingsFragmentProvider
	(private val fragment: SettingsFragment,
	 val branch: Int
    ): Function0<Any?> {
    override operator fun invoke() = when(branch){
        0 -> {
            // Remove all cookies across domains
            fragment.requireContext().also { context ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // A null callback means the removal is not awaited; flush then writes the
                    // emptied cookie store to storage.
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    // Before API 22, cookies are cleared between startSync and stopSync, and the
                    // final sync pushes the removal to storage.
                    @Suppress("DEPRECATION")
                    CookieSyncManager.createInstance(context)
                        .also { cookieSyncMngr ->
                            cookieSyncMngr.startSync()
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.removeAllCookie()
                            cookieManager.removeSessionCookie()
                            cookieSyncMngr.stopSync()
                            cookieSyncMngr.sync()
                        }
                }
            }
            Unit
        }
        1 -> {
            fragment.activity?.run {
                // A detached fragment or another activity type makes this branch do nothing.
                if (this is MainActivity) {
                    this.showBottomSheet()
                }
            }
            Unit
        }
        2 -> fragment
        else -> fragment.viewModelFactory
    }
}

/*
 * Hands the login fragment one of several values through a single Function0, with the kind fixed
 * at construction choosing which; callers cast the Any? result.
 */
package app.login

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.dorbelia.library.login.LoginFragment

/**
 * The kind selects what invoke returns: 0 clears cookies and returns Unit, 1 returns the shared
 * preferences, 2 returns the fragment, anything else returns the view model factory.
 */
class LoginFragmentProvider(val fragment: LoginFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                // On API level 22 and above, all cookies are removed and flushed, and the older
                // path below is skipped.
                if (Build.VERSION.SDK_INT >= 22) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                    return Unit
                }

                // On older releases, the sync manager runs around the removal of all cookies and
                // session cookies, then is stopped and synced.
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()

                return Unit
            }
            1 -> {
                // A private preferences file named "dorbelia".
                return fragment.requireActivity().getSharedPreferences(
                    "dorbelia",
                    Context.MODE_PRIVATE
                )
            }
            2 -> {
                return fragment
            }
            else -> {
                return fragment.viewModelFactory
            }
        }
    }
}

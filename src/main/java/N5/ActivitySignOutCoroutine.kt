/*
 * When run as a suspend call, forces the activity to reload its country data with no load
 * callback, ignoring a null activity.
 */
package N5

import com.dorbelia.library.MainActivity
import com.dorbelia.library.profile.settings.SettingsFragment

class ActivitySignOutCoroutine(
	private val activity: MainActivity?,
	private val fragment: SettingsFragment
) {
	suspend operator fun invoke() {
		try {
			activity?.run {
				this.fetchCountryData(doOnLoad = null, forceReload = true)
			}
        } catch (exc: Exception) {
            // A failed reload is ignored
        }
    }
}

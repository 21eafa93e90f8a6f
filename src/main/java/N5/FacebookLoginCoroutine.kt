/*
 * Links Facebook as an auth provider through the fragment's auth view model, using the login
 * session's token.
 */
package N5

import G5.KeyCollectState
import R6.LoginSession
import com.dorbelia.library.profile.settings.SettingsFragment

class FacebookLoginCoroutine(
	private val fragment: SettingsFragment,
	private val session: LoginSession
) {
	suspend operator fun invoke() {
		fragment.authViewModel.linkAuthProvider(
			KeyCollectState.Facebook,
			session.token
		)
	}
}

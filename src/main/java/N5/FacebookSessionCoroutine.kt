/*
 * Links Facebook as an auth provider through the fragment's auth view model, taking the token from
 * the wrapped session.
 */
package N5

import G5.KeyCollectState
import com.dorbelia.library.profile.settings.SettingsFragment
import o7.SessionWrapper

class FacebookSessionCoroutine(
	private val fragment: SettingsFragment,
	private val sessionWrapper: SessionWrapper
) {
	suspend operator fun invoke() {
		fragment.authViewModel.linkAuthProvider(
			KeyCollectState.Facebook,
			sessionWrapper.session.token
		)
	}
}

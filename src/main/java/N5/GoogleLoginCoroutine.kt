/*
 * Links Google as an auth provider through the fragment's auth view model with the given token.
 */
package N5

import G5.KeyCollectState
import com.dorbelia.library.profile.settings.SettingsFragment

class GoogleLoginCoroutine(
	private val fragment: SettingsFragment,
	private val token: String
) {
	suspend operator fun invoke() {
		fragment.authViewModel.linkAuthProvider(
			KeyCollectState.Google,
			token
		)
	}
}

/*
 * Handles one result value, chosen by branch and cast to the type that branch expects, so a value
 * of the wrong type throws ClassCastException. Branch 1 launches the One Tap sign-in intent,
 * branch 3 sets the app language, and branch 4 restarts Google or Facebook login.
 */
package N5

import app.login.LoginProvider
import com.google.android.gms.auth.api.identity.BeginSignInResult
import android.content.IntentSender
import android.util.Log
import com.dorbelia.library.profile.settings.SettingsFragment

class SettingsResultHandler(
	private val fragment: SettingsFragment,
	val branch: Int
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (branch) {
			0 -> {
				val state = p1 as Boolean
			}
			1 -> {
				val signInResult = p1 as BeginSignInResult

				try {
					// 998 is the request code of the One Tap sign-in result
					@Suppress("DEPRECATION")
					fragment.startIntentSenderForResult(
						signInResult.pendingIntent.intentSender,
						998,
						null,
						// No fill-in Intent, flags or options
						0, 0, 0, null
					)
				} catch (e: IntentSender.SendIntentException) {
					// A failed launch is only logged under the fragment's tag and is not retried.
					Log.e(fragment.tag, "Couldn't start One Tap UI: ${e.localizedMessage}")
				}

			}
			2 -> {
				val state = p1 as Boolean
			}
			3 -> {
				val stateValue = p1 as String
				// A null mainActivity skips the language change.
				fragment.mainActivity?.setLanguage(stateValue)
			}
			4 -> {
				// Providers other than Google and Facebook fall to else and do nothing.
				when (p1 as LoginProvider) {
					LoginProvider.Google -> fragment.loginWithGoogle(true)
					LoginProvider.Facebook -> fragment.loginWithFacebook(true)
					else -> Unit
				}
			}
			else -> {
				val state = p1 as Boolean
			}
		}
	}
}

/*
 * Each call returns a new ProfileSettingsModel; the shared instance holds no state.
 */
package N5

import app.facebook.ProfileSettingsModel

class DefaultModelFactory :
	Function0<ProfileSettingsModel> {
	override fun invoke() = ProfileSettingsModel()

	companion object {
		@JvmField
		val instance = DefaultModelFactory()
	}
}

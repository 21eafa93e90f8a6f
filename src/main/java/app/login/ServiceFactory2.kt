package app.login

import app.facebook.ProfileSettingsModel

/**
 * Each call returns a new ProfileSettingsModel.
 */
object ServiceFactory2 : Function0<ProfileSettingsModel> {
    override fun invoke(): ProfileSettingsModel = ProfileSettingsModel()
}

/*
 * Builds a new ProfileSettingsModel each time it is invoked.
 */
package app.login

import app.facebook.ProfileSettingsModel

object ProfileSettingsModelFactory : Function0<ProfileSettingsModel> {
    override fun invoke(): ProfileSettingsModel = ProfileSettingsModel()
}

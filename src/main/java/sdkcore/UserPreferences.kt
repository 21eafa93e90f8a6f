@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package sdkcore

import com.facebook.UserSettingsManager

/** The Facebook SDK user settings. */
object UserPreferences {
    val shared: UserPreferences get() = this

    /** The codeless event setup setting. */
    val codelessSetup = Setting()

    fun initializeIfNeeded() {
        UserSettingsManager.getAutoInitEnabled()
    }

    class Setting {
        fun isEnabled(): Boolean = UserSettingsManager.getCodelessSetupEnabled()
    }
}

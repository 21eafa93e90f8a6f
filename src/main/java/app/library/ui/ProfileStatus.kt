package app.library.ui

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderOrigin

/** How a linked profile of the settings list (ProfileListContent) is held: the provider it came from. */
enum class ProfileStatus {
    UNILogin,
    Skolon,
    Dorbelia;

    companion object {
        /** The status of [profile], from its origin. */
        fun of(profile: BaseProfile): ProfileStatus = when (profile.origin) {
            ProviderOrigin.UNILogin -> UNILogin
            ProviderOrigin.Skolon -> Skolon
            ProviderOrigin.Dorbelia -> Dorbelia
        }
    }
}

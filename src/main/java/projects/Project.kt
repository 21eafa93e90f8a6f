package projects

import com.dorbelia.core.models.Country

/**
 * One Firebase project per country; its id is "dorbelia-prod-<country code>". Default, with no
 * country, stands until one is chosen: its id names the default Firebase app.
 */
enum class Project(val country: Country) {
    Default(Country.NotSupported),
    Denmark(Country.Dk),
    Norway(Country.No),
    Finland(Country.Fi),
    Germany(Country.De),
    Sweden(Country.Se);

    val id: String get() = if (this == Default) com.google.firebase.FirebaseApp.DEFAULT_APP_NAME else "dorbelia-prod-${country.code}"

    /** The Remote Config of this project's Firebase app (the app named by the project id). */
    fun remoteConfig(): com.google.firebase.remoteconfig.FirebaseRemoteConfig =
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance(com.google.firebase.FirebaseApp.getInstance(id))

    /** The terms this project shows ("terms"), built by LibraryFunctions.termsConfigBuilder. */
    fun layout(remoteConfigUtil: app.downloads.RemoteConfigManager): com.dorbelia.core.models.TermsConfig =
        app.library2.LibraryFunctions.termsConfigBuilder.apply(remoteConfig().all) as com.dorbelia.core.models.TermsConfig

    companion object {
        fun fromId(id: String): Project? = entries.firstOrNull { it.id == id }
    }
}

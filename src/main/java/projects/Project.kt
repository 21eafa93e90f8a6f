package projects

import com.dorbelia.core.models.Country

/**
 * One Firebase project per country; its id is "dorbelia-prod-<country code>".
 */
enum class Project(val country: Country) {
    Denmark(Country.Dk),
    Norway(Country.No),
    Finland(Country.Fi),
    Germany(Country.De),
    Sweden(Country.Se);

    val id: String get() = "dorbelia-prod-${country.code}"

    /** The Remote Config of this project's Firebase app (the app named by the project id). */
    fun remoteConfig(): com.google.firebase.remoteconfig.FirebaseRemoteConfig =
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance(com.google.firebase.FirebaseApp.getInstance(id))

    /** The search service settings held as JSON under [key] in this project's Remote Config. */
    fun search(key: String, remoteConfigUtil: app.downloads.RemoteConfigManager): com.dorbelia.core.models.AppSearchConfig {
        val json = org.json.JSONObject(remoteConfig().getString(key))
        return com.dorbelia.core.models.AppSearchConfig.fromMap(json.keys().asSequence().associateWith { json.get(it) })
    }

    /** How the app's version stands against the versions this project supports ("supported_versions"). */
    fun versions(baseline: com.dorbelia.core.models.BaselineVersions): com.dorbelia.core.models.AppVersionFreshness {
        val json = remoteConfig().getString("supported_versions").takeIf { it.isNotEmpty() }?.let { org.json.JSONObject(it) }
        val versions = json?.let { o -> com.dorbelia.core.models.BaselineVersions.fromMap(o.keys().asSequence().associateWith { o.get(it) }) } ?: baseline
        return if (versions.compareMinimumVersion(baseline) > 0) com.dorbelia.core.models.AppVersionFreshness.BelowMinimum
        else if (versions.compareRecommendedVersion(baseline) > 0) com.dorbelia.core.models.AppVersionFreshness.BelowRecommended
        else com.dorbelia.core.models.AppVersionFreshness.FreshEnough
    }

    /** The terms this project shows ("terms"), built by LibraryFunctions.termsConfigBuilder. */
    fun layout(remoteConfigUtil: app.downloads.RemoteConfigManager): com.dorbelia.core.models.TermsConfig =
        app.library2.LibraryFunctions.termsConfigBuilder.apply(remoteConfig().all) as com.dorbelia.core.models.TermsConfig

    companion object {
        fun fromId(id: String): Project? = entries.firstOrNull { it.id == id }
    }
}

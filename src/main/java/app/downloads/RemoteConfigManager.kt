package app.downloads

import app.projects.ProjectRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject
import projects.Project

class RemoteConfigManager(
    val projects: ProjectRepository,
) {
    /**
     * Declared before remoteConfig, so the remoteConfig initializer reads this property fully
     * built.
     */
    val settings: FirebaseRemoteConfigSettings = run {
        val builder = FirebaseRemoteConfigSettings.Builder()
        val minimumFetchInterval = 3600L
        // Guards the fetch interval: a negative value throws before the builder is used; 3600
        // seconds is one hour between fetches.
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            )
        }
        builder.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
        builder.build()
    }
    var remoteConfig: FirebaseRemoteConfig = run {
        val firebaseApp = FirebaseApp.getInstance(FirebaseApp.DEFAULT_APP_NAME)
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp)

        // settings is already assigned at this point
        remoteConfig.setConfigSettingsAsync(this.settings).addOnCompleteListener(RemoteConfigCompleteListener(this, remoteConfig, 0))
        remoteConfig
    }
    val fetchedFlow: BehaviorSubject<Map<String, FirebaseRemoteConfigValue>> = BehaviorSubject.createDefault(emptyMap())
    val updatedFlow: BehaviorSubject<Map<String, FirebaseRemoteConfigValue>> = BehaviorSubject.createDefault(emptyMap())
    val isFetching: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val tag: String = RemoteConfigManager::class.java.simpleName
    private var updateRegistration: ConfigUpdateListenerRegistration? = null

    init {
        // Replays the latest mapped project update and subscribes to it right away
        val source = projects.currentProject.distinctUntilChanged().map { fetchFor(it) }
        // Only the latest mapped project update is kept for late subscribers.
        val replayed = source.replay(1)
        // Connects immediately with default handlers, so the upstream is subscribed at
        // construction, not on first observer.
        replayed.subscribe()
        replayed.connect()
    }

    /**
     * Declared after init, so isFetching and the manager's fields exist before this chain is
     * built.
     */
    val configStream: Observable<Map<String, FirebaseRemoteConfigValue>> =
        isFetching.filter { fetching -> !fetching }.switchMap { fetchedFlow }

    /** The installed app's version name. */
    val appVersion: Observable<String> = Observable.fromCallable {
        projects.context.packageManager.getPackageInfo(projects.context.packageName, 0).versionName ?: ""
    }

    /** The recommended app version of supported_versions, "" when unset. */
    val latestAppVersion: Observable<String> = configStream.map { config ->
        config["supported_versions"]?.asString()?.takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it).optString("recommended_app_version") } ?: ""
    }

    /** The home categories (home_categories, a JSON array), empty when unset. */
    val homeCategories: Observable<List<String>> = configStream.map { config ->
        val array = config["home_categories"]?.asString()?.takeIf { it.isNotEmpty() }?.let { JSONArray(it) }
        if (array == null) emptyList() else List(array.length()) { array.getString(it) }
    }

    /** The announcement text (announcement), "" when unset. */
    val announcement: Observable<String> = configStream.map { config -> config["announcement"]?.asString() ?: "" }

    /** The age span of the search filters (age_span), after a fetch; "" when the fetch fails. */
    suspend fun getFilterSpan(): String = try {
        remoteConfig.fetchAndActivate().await()
        remoteConfig.getString("age_span")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ""
    }

    /**
     * The selected project's Remote Config: takes its settings, listens for updates into
     * fetchedFlow and fetches once, isFetching being true meanwhile.
     */
    private fun fetchFor(project: Project): FirebaseRemoteConfig {
        val config = FirebaseRemoteConfig.getInstance(projects.firebaseApp)
        remoteConfig = config
        isFetching.onNext(true)
        config.setConfigSettingsAsync(settings)
        updateRegistration?.remove()
        updateRegistration = config.addOnConfigUpdateListener(RemoteConfigListener(this, config, 1))
        config.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(this, config, 1))
        return config
    }
}

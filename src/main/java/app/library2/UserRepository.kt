/*
 * Turns the auth service's signed-in account and its Firestore user document into Rx streams of
 * sign-in state, profile, memberships and settings, and sends profile edits through callable
 * functions. Each uid from authService.flow switches the profile stream to that user's document,
 * and fetchProfile builds every profile while merging entries into the local preferences store.
 * The init block runs after every property above it is initialized, and it forwards the auth state
 * into stateSubject, the profile into profileSubject and the mapped state into resultSubject. The
 * subject-based streams fill only once those subscriptions exist.
 */
package app.library2

import android.content.Context
import android.util.Log
import app.auth.AuthService
import app.auth.FirestorePaths
import app.downloads.RemoteConfigManager
import app.downloads.cryptoDataStore
import app.profiles.ProfileRepository
import app.projects.ProjectRepository
import com.dorbelia.core.models.AppSettings
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.IdAndNameObject
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.SetSelectedOrganizationResponse
import com.dorbelia.core.models.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.SetOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.tasks.await
import com.dorbelia.core.models.Organization
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.compose.filterFlow
import app.ui.compose.transformFlow
import kotlinx.coroutines.rx3.rxSingle

class UserRepository(
    internal val authService: AuthService,
    internal val firestoreRefs: FirestorePaths,
    private val projects: ProjectRepository,
    private val remoteConfigUtil: RemoteConfigManager,
    val context: Context
) : ProfileRepository {

    private val logTag = this::class.java.simpleName

    /**
     * Starts with an empty query, so combinedSearchState already has a query value before anything
     * is typed.
     */
    val searchQuerySubject = BehaviorSubject.createDefault("")
    val stateSubject = BehaviorSubject.create<State<User>>()
    val resultSubject = BehaviorSubject.create<SearchState>()
    /** The last loaded profile of the signed-in user, fed from [profile]. */
    val profileSubject: BehaviorSubject<BaseProfile> = BehaviorSubject.create()
    /** The profile on each change (its reading velocity, age, selected organization...). */
    val statusFlow: Observable<BaseProfile> get() = profileSubject
    /** The memberships of the signed-in profile. */
    val membershipsFlow: Observable<MergedMemberships> get() = memberships
    /** The profile each time it differs from the one before. */
    val changes: Observable<BaseProfile> get() = profileSubject.distinctUntilChanged()

    /**
     * Maps each auth state to a search state. For LoadingData, only a nested Error becomes an
     * error result; every other nested state reads as Loading.
     */
    val searchQueryResults: Observable<SearchState> = stateSubject.map { state ->
        when (state) {
            is State.Data -> Success<User>().result(user = state.data)
            is State.LoadingData -> {
                when (val state2 = state.data) {
                    is State.Loading -> Loading()
                    is State.Data -> Loading()
                    is State.Error -> Success<User>().result(error = state2.throwable)
                    is State.LoadingData -> Loading()
                }
            }
            is State.Error -> Success<User>().result(error = state.throwable)
            is State.Loading -> Loading()
        }
    }

    /**
     * combineLatest emits only after both sources have a value, so nothing arrives until the first
     * profile reaches profileSubject. After that, each new query or profile is paired with the
     * latest value of the other through ANONYMOUS_NAME_PICKER.
     */
    val combinedSearchState = Observable.combineLatest(
        searchQuerySubject,
        profileSubject,
        ProfileMembershipFunctions.ANONYMOUS_NAME_PICKER
    )

    /** The profile's organizations, roles and groups, as the shelves read them. */
    val organizationsStream: Observable<MergedMemberships> get() = memberships

    /**
     * Emits the Remote Config of each project that projects.selected emits.
     */
    val remoteConfigStream: Observable<FirebaseRemoteConfig> =
        projects.selected.map { it.remoteConfig() }

    /**
     * Emits false once and completes; setSelectedOrganization takes this single value as its
     * starting point.
     */
    val disabledFlag: Observable<Boolean> = Observable.just(false)

    /** The sign-in providers of the signed-in user, on each loaded user. */
    val providersSubject: Observable<List<ProviderData>> =
        stateSubject.filter { it is State.Data }.map { (it as State.Data).data.providerData }

    /**
     * Emits true once and completes.
     */
    val enabledFlag: Observable<Boolean> = Observable.just(true)

    /** The signed-in user's profile (users/{uid}), built by fetchProfile on each change. */
    val profile: Observable<BaseProfile> = authService.flow.switchMap { uid ->
        filterFlow(firestoreRefs.userDocument(uid)) { data, id -> fetchProfile(ProviderOrigin.Dorbelia, data, id) }
    }.filter(data.transform.ResultUnwrapper.FILTER).map(data.transform.ResultUnwrapper.MAPPER as io.reactivex.rxjava3.functions.Function<Any, Any>) as Observable<BaseProfile>

    /** The profile of the user [uid] (users/{uid}), Result(null) while it does not exist. */
    fun getUser(uid: String): Observable<app.downloads.Result<BaseProfile>> =
        filterFlow(firestoreRefs.userDocument(uid)) { data, id -> fetchProfile(ProviderOrigin.Dorbelia, data, id) }

    /** The signed-in profile's organizations, roles and groups. */
    val memberships: Observable<MergedMemberships> = profile.map { p ->
        MergedMemberships(
            p.organizations.map { it to p.origin },
            buildMap { p.organizationRoles.forEach { (id, role) -> if (role != null) put(id, role) } },
            p.organizationOrigins,
            p.groups.map { it to p.origin },
            p.groupOrganizations,
        )
    }

    /** Whether a user is signed in. */
    val loggedIn: Observable<Boolean> = authService.userSubject.map { it.value != null }

    /** The identity-provider profiles (UNI-Login, Skolon) linked to the signed-in profile. */
    val profiles: Observable<List<BaseProfile>> = profile.switchMap(ProfileToIdentityLinks(this))

    /** The signed-in user's app settings (users/{uid}/private/app_settings, as saveAppSettings writes them). */
    val settings: Observable<AppSettings> = authService.flow.switchMap { uid ->
        transformFlow(firestoreRefs.userDocument(uid).collection("private").document("app_settings"), AppSettingsMapper.instance as (Map<String, Any>, String) -> AppSettings)
    }.map { it.value ?: AppSettings(null) }

    /** The e-mail of the profile, else the one of the sign-in account. */
    fun getEmail(user: User): Observable<String> = profile.map { it.email.ifEmpty { user.email } }

    /** Reloads the signed-in account and publishes it again. */
    fun refresh(): Observable<Boolean> = rxSingle {
        // Safe calls skip the reload when no one is signed in. A reload failure ends the Single
        // with that error before anything is published.
        authService.firebaseAuth.currentUser?.reload()?.await()
        // Publishing after the reload lets userSubject subscribers, stateSubject among them
        // through init, see the reloaded account. Whatever currentUser() returns is published, and
        // init maps a null user to Loading.
        authService.userSubject.onNext(app.downloads.Result(authService.currentUser()))
        // The emitted value is always true; failures arrive as errors, not as false.
        true
    }.toObservable()

    /**
     * subscribe(subject) also forwards completion and errors, so an error in profile would
     * terminate profileSubject for all of its observers.
     */
    init {
        val authState = authService.userSubject
            .map<State<User>> { result ->
                val user = result.value
                // A signed-out account maps to Loading, so this path never yields an Error state.
                if (user != null) State.Data(user) else State.Loading()
            }
        // doOnSubscribe runs before the first upstream value, so stateSubject holds Loading before
        // any auth value arrives.
        val setupProfileStream = authState
            .doOnSubscribe { stateSubject.onNext(State.Loading()) }

        // Unlike searchQueryResults, this treats every LoadingData as Loading, even one that wraps
        // an error.
        val searchProfileStream = stateSubject
            .map { state ->
                when (state) {
                    is State.Data -> Success<User>().result(user = state.data)
                    is State.Error -> Success<User>().result(error = state.throwable)
                    else -> Loading()
                }
            }

        // stateSubject replays its latest state, so resultSubject receives the current state even
        // though its subscription is made after this one.
        setupProfileStream.subscribe(stateSubject)
        // This one standing subscription keeps profileSubject, and therefore statusFlow and
        // changes, holding the latest profile. memberships and profiles subscribe to profile on
        // their own.
        profile.subscribe(profileSubject)
        searchProfileStream.subscribe(resultSubject)
    }

    // Builds the profile with the locally stored preferences and persists them again if the profile added entries.
    internal suspend fun fetchProfile(
        resultOrigin: ProviderOrigin,
        resultData: Map<String, Any?>,
        userId: String
    ): BaseProfile {
        // The preferences here are both read by the profile builder and extended by it.
        val dataStore = context.cryptoDataStore
        // first() takes one snapshot as a mutable copy, so Profile.fromMapOrigin can add entries
        // without touching the store until updateData.
        val preferences = dataStore.data.map { it.toMutablePreferences() }.first()
        // This is the entry count before the profile is built; the check below writes only when
        // the count has grown.
        val size = preferences.asMap().size

        // fromMapOrigin(resultOrigin) yields the builder for that origin, and the builder receives
        // the preferences along with the document data and id.
        val profile = Profile.fromMapOrigin(resultOrigin)(resultData, userId, preferences)

        // Example: 3 entries before and 4 after triggers a write, while 3 and 3 returns at once. A
        // value changed under an existing key therefore is not saved here.
        if (preferences.asMap().size <= size) {
            return profile
        }

        // The transform ignores the currently stored value and writes the whole copy read above,
        // new entries included.
        dataStore.updateData { preferences }

        return profile
    }

    override suspend fun reauthenticate(
        authEmail: String,
        password: String
    ): Boolean {

        // With no signed-in user, false is returned before any call is made.
        val currentUser = authService.currentUser()

        return if (currentUser != null) {
            try {
                // Runs before updatePassword, so if this throws, the password change is skipped.
                authService.reauthenticate(currentUser.email, authEmail)
                val firebaseUser = authService.updatePassword(password)
                // The result is updatePassword's own Boolean.
                firebaseUser
            } catch (error: Exception) {
                // Any exception is logged and turned into false, so a caller cannot tell a failed
                // reauthentication from a failed password update.
                Log.e(logTag, error.message.toString())
                false
            }
        } else {
            false
        }
    }

    override suspend fun deleteUser(): Boolean {
        return try {
            // Calls Users-delete_user with no data; any completed call counts as success, whatever
            // its response.
            projects
                .functions
                .getHttpsCallable("Users-delete_user")
                .call()
                .await()
            true
        } catch (error: Exception) {
            // Failures are rethrown as a new plain Exception carrying only the message text, so
            // the original type and cause do not reach callers.
            throw Exception(error.message.toString())
        }
    }

    override suspend fun setSelectedOrganization(
        organizationId: String,
        dryRun: Boolean
    ): SetSelectedOrganizationResponse {

        // ORGANIZATION_CONTEXT_PICKER maps the single false to an Observable, and awaitFirst
        // suspends for that Observable's first value. If it completes empty, awaitFirst throws
        // before the function is called.
        val remoteConfigState = disabledFlag
            .switchMap(ProfileMembershipFunctions.ORGANIZATION_CONTEXT_PICKER)
            .awaitFirst()

        // These are the keys the function receives; remoteConfigState.value is sent as "context"
        // and dryRun as "dry".
        val resultData = mapOf(
            "organizationId" to organizationId,
            "context" to remoteConfigState.value,
            "dry" to dryRun
        )

        try {
            val userResult = projects
                .functions
                .getHttpsCallable("Users-set_selected_organization")
                .call(resultData)
                .await()

            // The response data is read only as a map; any other shape yields an empty removed
            // list.
            val payload = userResult.data as? Map<*, *>

            // Example: {"removedOrganizations": [map, "x"]} keeps only the map entry, and only if
            // IdAndNameObject.fromMap returns non-null for it. A missing or non-list key gives an
            // empty list.
            val removed = if (payload != null) {
                (payload["removedOrganizations"] as? List<*>)
                    ?.mapNotNull { item ->
                        @Suppress("UNCHECKED_CAST")
                        (item as? Map<String, Any?>)?.let { IdAndNameObject.fromMap(it) }
                    }
                    ?: listOf()
            } else {
                listOf()
            }

            return SetSelectedOrganizationResponse(removedOrganizations = removed)

        } catch (error: Exception) {
            // The error is logged and rethrown unchanged, unlike deleteUser, which wraps it.
            Log.e(logTag, error.message.toString())

            throw error
        }
    }

    override suspend fun saveAppSettings(settings: AppSettings): Boolean {
        try {

            val authResult = authService
                .userSubject
                .value
            // With no signed-in user, nothing is written and true is returned.
            val user = authResult?.value ?: return true

            val resultData = settings.toMap()

            // This is the same path the settings stream reads. Merge keeps any stored fields that
            // the map omits.
            firestoreRefs
                .userDocument(user.uid)
                .collection("private")
                .document("app_settings")
                .set(resultData, SetOptions.merge())
                .await()

            return true
        } catch (error: Exception) {
            // Failures are logged and sent to Crashlytics, then reported as false instead of being
            // thrown.
            Log.e(logTag, error.message.toString())
            FirebaseCrashlytics.getInstance().recordException(error)
            return false
        }
    }

    override suspend fun updateGender(
        genderType: Gender,
        customName: String?
    ): Boolean {

        val genderMap = mutableMapOf(
            "gender_type" to genderType.value
        )

        // Example: a null customName sends {"gender": {"gender_type": genderType.value}}; with a
        // name, the inner map also gains "gender_custom_name".
        customName?.let { genderMap["gender_custom_name"] = it }

        val resultData = mapOf("gender" to genderMap)
        // This goes through updateUserProfile, so failures are thrown rather than returned as
        // false.
        return updateUserProfile(resultData)
    }

    override suspend fun updateEmail(email: String): Boolean {
        val resultData = mapOf(
            "email" to email
        )

        try {
            // True is returned only after Users-update_email completes; any error is logged and
            // rethrown.
            projects
                .functions
                .getHttpsCallable("Users-update_email")
                .call(resultData)
                .await()
            return true

        } catch (error: Exception) {
            Log.e(logTag, error.message.toString())

            throw error
        }
    }

    override suspend fun updateUserProfile(resultData: Map<String, Any>): Boolean {
        try {
            // updateGender uses this too; the map is passed to Users-update_user_profile
            // unchanged, and a completed call returns true.
            projects
                .functions
                .getHttpsCallable("Users-update_user_profile")
                .call(resultData)
                .await()
            return true
        } catch (error: Exception) {
            Log.e(logTag, error.message.toString())

            throw error
        }
    }
}

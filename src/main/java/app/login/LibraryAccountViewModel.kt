package app.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.common.LoginActionHandler
import app.downloads.RemoteConfigManager
import app.downloads.Result
import app.support.requireValue
import app.library2.LibraryCardService
import app.library2.OrganizationRepository
import app.library2.GeoLocationRepository
import app.library2.UserRepository
import app.library2.VersionRepository
import app.library3.BookIdType
import app.library3.IsbnScanAnalyzer
import app.library3.CreateUserTaskCoroutine
import app.library3.ReaderAction
import app.library3.runUnique
import kotlinx.coroutines.coroutineScope
import app.profiles.ProfileRepository
import app.projects.ProjectRepository
import app.ui.rx.RxViewModel
import app.ui3.LoginViewState
import net.openid.appauth.AuthorizationResponse
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.LibraryCardAuthResponse
import com.dorbelia.core.models.SupportPaths
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import com.dorbelia.library.R

class LibraryAccountViewModel(
    val authService: AuthService,
    configRepository: VersionRepository,
    val profileRepository: ProfileRepository,
    val libraryCardRepository: LibraryCardService,
    connectionStateRepository: ConnectivityMonitor,
    private val geoLocationRepository: GeoLocationRepository,
    private val searchRepository: SearchRepository,
    private val remoteConfigUtil: RemoteConfigManager,
    projects: ProjectRepository,
    val microsoftAuthHelper: LoginController,
    private val googleAuthHelper: GoogleLoginHelper,
    val organizationRepository: OrganizationRepository
) : RxViewModel() {
    val project = projects.currentProject

    /**
     * The country code is read once from the current project, so the project must have a value
     * when this view model is built.
     */
    val uiState = mutableStateOf(
        LoginViewState(
            selectedCountry = project.requireValue().country,
        )
    )

    val resultSubject = BehaviorSubject.create<Result<*>>()
    val eventSubject = BehaviorSubject.create<LoginEvent>()
    val searchQuery = BehaviorSubject.createDefault("")

    val isLoading = mutableStateOf(false)
    val birthDateInput = InputSubject<Result<String>>()
    val authState = mutableStateOf(false)
    val loginError = BehaviorSubject.create<Result<Throwable>>()

    /** The countries the login may offer (Remote Config "enabled_countries"). */
    @Suppress("UNCHECKED_CAST")
    val availableCountries: Observable<List<Country>> =
        remoteConfigUtil.configStream.map { EnabledCountriesMapper.INSTANCE.apply(it) as List<Country> }

    /** The first offered country, the fallback when the device's country is not offered. */
    val countryOptions: Observable<Country> = availableCountries.map { it.first() }

    /** The offered country the device is in; fails when it is not offered. */
    val geoLocation: Single<Country>
        get() = Single.zip(geoLocationRepository.geoLocation, availableCountries.firstOrError(), ProfileFilters.NON_EMPTY)
            .map { it.value!! }

    val connectionState = connectionStateRepository.connectedSubject
    val errorMessage = BehaviorSubject.createDefault("")
    val remoteConfigValue = remoteConfigUtil.fetchedFlow.map { it.toJsonString() }
        .doOnSubscribe { isLoading.value = true }
    val remoteConfigFlag = remoteConfigUtil.updatedFlow.map { it.toJsonString() }
        .doOnSubscribe { isProcessing.value = false }
    /**
     * Each query waits for 300 ms of quiet, and switchMapSingle drops the result of an older
     * search once a newer query arrives, so stale results never overwrite newer ones.
     */
    val searchDebounce = searchQuery.debounce(300, TimeUnit.MILLISECONDS)
        .switchMapSingle { query -> organizationRepository.searchOrganizations(query) }
    val currentUser = authService.userSubject

    val libraryCardTrigger = IsbnScanAnalyzer(BookIdType.LibraryCard)

    /**
     * The sign-up's library-card scanner under the name AccountSetupScreen reads: the one analyzer
     * this view model holds, passed on through the sign-up flow to its library-card step.
     */
    val languageManager: IsbnScanAnalyzer get() = libraryCardTrigger

    val microsoftAuthState = microsoftAuthHelper.authState

    // --------------------------------------------------------------------------
    // Profile Properies
    // --------------------------------------------------------------------------

    val profileFlow = (profileRepository as UserRepository).profileSubject
        .filter(ProfileFilters.HAS_ID)
        .distinctUntilChanged()
        .share()

    val isProcessing = mutableStateOf(false)

    /**
     * Each new profile that has organizations clears the processing flag.
     */
    val organizationStream = (profileRepository as UserRepository).profileSubject
        .filter(ProfileFilters.HAS_ID_AND_ORGANIZATIONS)
        .doOnNext { isProcessing.value = false }

    val googleSignInState = googleAuthHelper.loadingState
    private val readerScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    val configUpdates = configRepository.sharedVersion

    /** The sign-in providers Remote Config offers (login_providers), as ProfileFilters reads them. */
    val loginProviders = remoteConfigUtil.configStream.map(ProfileFilters.NON_EMPTY)

    /**
     * The sign-in providers Remote Config offers, as LoginProviders (UserMappers kind 2): the
     * provider list the login graph's provider route (ScreenLambda case 1) shows.
     */
    val providerList = remoteConfigUtil.configStream.map(app.profile.UserMappers.REMOTE_LOGIN_PROVIDERS)

    val strictOrgFlow = remoteConfigUtil.configStream.map { mapping ->
        mapping.getSupportingItems(SupportPaths.StrictOrganizations)
    }

    init {
        // The scanner may expose no result stream, in which case scanning never emits anything.
        (libraryCardTrigger.resultObservable as Observable<String>?)?.let { trigger ->
            subscribeTo(trigger) { result ->
                triggerAsyncOperation(
                    errorHandler = { e ->
                        eventSubject.onNext(LoginEvent.Failure(e))
                    }
                ) {
                    // Only the first organization matched by the scanned code is used; an empty
                    // result gives null and no event is sent.
                    val link = libraryCardRepository.searchAffiliations(uiState.value.copy(cardNumber = result)).cards.firstOrNull()
                    // A match without an organization id cannot be selected, so it is ignored
                    // without error.
                    if (link?.libraryId != null) {
                        eventSubject.onNext(LoginEvent.LibraryCardScanned(link))
                    }
                }
            }
        }
    }

    val eventHandler = app.login.ProfileRepository(this)
    val actionHandler = LoginActionHandler(this)

    /**
     * The Microsoft helper's subscriptions are disposed together with this view model.
     */
    override fun onCleared() {
        super.onCleared()
        microsoftAuthHelper.disposables.dispose()
    }

    // --------------------------------------------------------------------------
    // Login actions
    // --------------------------------------------------------------------------

    suspend fun checkOrganizationLinked() : Boolean {
        // With no selected organization, or one without an id, no card is added and false is
        // returned.
        val linkedCard = uiState.value.selectedOrganization ?: return false
        val id = linkedCard.id ?: return false

        val added = libraryCardRepository.addLibraryCard(
            cardNumber = uiState.value.cardNumber,
            cardPin = uiState.value.cardPin,
            organizationId = id,
        )
        return added
    }

    suspend fun authenticateLibraryCard(): LibraryCardAuthResponse? {
        return try {
            // A missing organization or id returns null, the same as a failed or throwing
            // authentication.
            val selectedOrganization = uiState.value.selectedOrganization ?: return null
            authService.authenticateCard(
                organizationId = selectedOrganization.id ?: return null,
                cardNumber = uiState.value.cardNumber,
                pin = uiState.value.cardPin
            )
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun linkEmail(): User? {
        var user: User? = null
        var hasLinkedEmail = false
        val parameters = mutableMapOf<String, Any>(
            "accepted_terms" to true,
            "revoke_history_consent" to true
        )
        val currentUser = this.currentUser.value?.value
        if (currentUser != null) {
            if (currentUser.isAnonymous) {
                // has a guest user, link with email
                hasLinkedEmail = authService.linkEmailCredentials(uiState.value.email, uiState.value.password)
                // Linking failed, so this throws instead of silently falling back to a fresh email
                // sign-in below.
                user = if (!hasLinkedEmail) throw Exception("Link Email: Internal Error") else currentUser
            } else {
                user = authService.signInWithEmail(uiState.value.email, uiState.value.password)
            }
        }
        // Reached when no user is signed in at all, so email sign-in is the only path.
        if (user == null) {
            user = authService.signInWithEmail(uiState.value.email, uiState.value.password)
        }
        // The email is written to the profile only when a guest account was upgraded; a plain
        // sign-in leaves it out.
        if (hasLinkedEmail) {
            parameters["email"] = uiState.value.email
        }
        profileRepository.updateUserProfile(parameters)
        return user
    }

    suspend fun checkReaderAvailable(): Boolean {
        val organizationId = uiState.value.selectedOrganization?.id ?: return false

        // Only one open-reader job runs per organization id at a time.
        return runUnique(ReaderAction.OpenReader, organizationId) {
            authService.fetchAuthKeys(organizationId)
        }
    }

    /**
     * Creates the user of the entered library card at the selected library (the sign-up's
     * createUserWithLibraryCard reference): CreateUserTaskCoroutine runs one token request at a
     * time, and a repeated call for the same library joins the running one.
     */
    suspend fun createUserWithLibraryCard(): Any? {
        val organizationId = uiState.value.selectedOrganization?.id ?: return false
        return coroutineScope { CreateUserTaskCoroutine(organizationId, FetchTokenLambda(this@LibraryAccountViewModel, organizationId))(this) }
    }

    suspend fun signInWithGoogle(context: Context) {
        try {
            resultSubject.onNext( Result(googleAuthHelper.googleLogin(context)))
        } catch (e: Exception) {
            // fall back to a generic error text when the exception has no message
            errorMessage.onNext(e.message ?: context.getString(R.string.error_generic))
        }
    }

    suspend fun signInWithMicrosoft(microsoftAuthResponse: AuthorizationResponse) {
        resultSubject.onNext( Result(microsoftAuthHelper.fetchUser(microsoftAuthResponse)))
    }


    suspend fun isSignedIn(): Boolean {
        return authService.checkSignedIn()
    }

    /**
     * Signs in with the custom token a library-card authentication gave (AccountSetupScreen's
     * signInLibraryCard reference); the user is published like any other sign-in.
     */
    suspend fun signInLibraryCard(token: String): User = eventHandler.signIn(token, null)

    /**
     * Records the user's reading-history consent (AccountSetupScreen's updateHistoryConsent
     * reference). The profile field records a revocation, so consenting writes false.
     */
    suspend fun updateHistoryConsent(consent: Boolean): Boolean =
        profileRepository.updateUserProfile(mapOf("revoke_history_consent" to !consent))

    /**
     * Starts a sign-up (the sign-up options route): signs in a guest account that the sign-up then
     * completes. The login state records whether it finished, or the error text when it failed;
     * the loading flag is set meanwhile.
     */
    suspend fun signInAnonymously() {
        isLoading.value = true
        try {
            authService.firebaseAuth.signInAnonymously().await()
            uiState.value = uiState.value.copy(isAnonymousSignInFinished = true, anonymousUserSignInErrorMessage = "")
        } catch (e: Exception) {
            uiState.value = uiState.value.copy(isAnonymousSignInFinished = false, anonymousUserSignInErrorMessage = e.message ?: "")
        } finally {
            isLoading.value = false
        }
    }

    /** The sign-up's account steps (signInLibraryCard's reference loads the user of a card's token). */
    val accountRepository: app.login.ProfileRepository get() = eventHandler

    /** The signed-in user's profile store (updateHistoryConsent and pickPrimaryAffiliation write through it). */
    val userRepository: ProfileRepository get() = profileRepository

    /** The library-card service the sign-up's searchLibraries reference asks. */
    val authRepository: LibraryCardService get() = libraryCardRepository
}

package app.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.common.LoginActionHandler
import app.downloads.RemoteConfigManager
import app.downloads.Result
import app.extensions.requireValue
import app.library2.LibraryCardService
import app.library2.OrganizationRepository
import app.library2.RequestQueueHolder
import app.library2.UserRepository
import app.library2.VersionRepository
import app.library3.BookIdType
import app.library3.IsbnScanAnalyzer
import app.library3.ReaderAction
import app.library3.ReaderJobRegistry
import app.login.ProfileRepository
import app.projects.ProjectCountryMapper
import app.projects.ProjectRepository
import app.ui.rx.RxViewModel
import app.ui3.LoginViewState
import app.ui4.AuthorizationResponse
import com.dorbelia.core.models.LibraryCardAuthResponse
import com.dorbelia.core.models.SupportPaths
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit

class LibraryAccountViewModel(
    private val authService: AuthService,
    configRepository: VersionRepository,
    private val profileRepository: ProfileRepository,
    private val libraryCardRepository: LibraryCardService,
    connectionStateRepository: ConnectivityMonitor,
    private val geoLocationRepository: RequestQueueHolder,
    private val searchRepository: SearchRepository,
    private val remoteConfigUtil: RemoteConfigManager,
    projects: ProjectRepository,
    private val microsoftAuthHelper: ContentPositionTimelineResult,
    private val googleAuthHelper: GoogleAuthHelper,
    private val organizationRepository: OrganizationRepository
) : RxViewModel() {
    val project = projects.currentProject

    /**
     * The country code is read once from the current project, so the project must have a value
     * when this view model is built.
     */
    val uiState = mutableStateOf(
        LoginViewState(
            isoCountryCode = ProjectCountryMapper.map(project.requireValue()),
        )
    )

    val resultSubject = BehaviorSubject.create<Result<*>>()
    val eventSubject = BehaviorSubject.create<LoginEvent>()
    val searchQuery = BehaviorSubject.createDefault("")

    val isLoading = mutableStateOf(false)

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
    val currentUser = authService.authListener

    val libraryCardTrigger = IsbnScanAnalyzer(BookIdType.LibraryCard)

    val microsoftAuthState = microsoftAuthHelper.authState

    // --------------------------------------------------------------------------
    // Profile Properies
    // --------------------------------------------------------------------------

    val profileFlow = (profileRepository as UserRepository).stateSubject
        .filter(ProfileFilters.HAS_ID)
        .distinctUntilChanged()
        .share()

    val isProcessing = mutableStateOf(false)

    /**
     * Each new profile that has organizations clears the processing flag.
     */
    val organizationStream = (profileRepository as UserRepository).stateSubject
        .filter(ProfileFilters.HAS_ID_AND_ORGANIZATIONS)
        .doOnNext { isProcessing.value = false }

    val googleSignInState = googleAuthHelper.loadingState
    private val readerScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    val configUpdates = configRepository.sharedVersion

    val strictOrgFlow = remoteConfigUtil.configStream.map { mapping ->
        mapping.getSupportingItems(SupportPaths.StrictOrganizations)
    }

    init {
        // The scanner may expose no result stream, in which case scanning never emits anything.
        libraryCardTrigger.resultObservable?.let { trigger ->
            subscribeTo(trigger) { result ->
                triggerAsyncOperation(
                    errorHandler = { e ->
                        eventSubject.onNext(LoginEvent.Failure(e))
                    }
                ) {
                    // Only the first organization matched by the scanned code is used; an empty
                    // result gives null and no event is sent.
                    val link = searchRepository.searchLibraryByCode(result).awaitAll().dataOrThrow.firstOrNull()
                    // A match without an organization id cannot be selected, so it is ignored
                    // without error.
                    if (link?.organizationId != null) {
                        eventSubject.onNext(LoginEvent.LibraryCardScanned(link))
                    }
                }
            }
        }
    }

    val eventHandler = LoginEventHandler(this)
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
        val parameters = mutableMapOf<String, Any?>(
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
        return ReaderJobRegistry.runUnique(ReaderAction.OpenReader, organizationId) {
            authService.fetchAuthKeys(organizationId)
        }
    }

    suspend fun signInWithGoogle(context: Context) {
        try {
            resultSubject.onNext( Result(googleAuthHelper.googleLogin(context)))
        } catch (e: Exception) {
            // fall back to a generic error text when the exception has no message
            errorMessage.onNext(e.message ?: context.getString(2131886397))
        }
    }

    suspend fun signInWithMicrosoft(microsoftAuthResponse: AuthorizationResponse) {
        resultSubject.onNext( Result(microsoftAuthHelper.authenticate(microsoftAuthResponse)))
    }


    suspend fun isSignedIn(): Boolean {
        return authService.checkSignedIn()
    }
}

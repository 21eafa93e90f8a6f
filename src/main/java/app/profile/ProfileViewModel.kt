package app.profile

import kotlin.NotImplementedError
import net.openid.appauth.AuthorizationResponse
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorbelia.library.R
import app.ui.rx.RxViewModel
import app.auth.AuthService
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.User
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import app.library3.IsbnScanAnalyzer
import app.library3.BookIdType
import app.library3.CoverUrlBuilder
import app.library2.AuthSession
import app.library2.VersionRepository
import app.library2.DeviceRepository
import app.library2.LibraryCardService
import app.library2.SkolonLinker
import app.library2.StatsRepository
import app.library2.OrganizationRepository
import app.library2.HistoryLoader
import app.library2.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import app.login.GoogleLoginHelper
import app.login.signInWithCustomToken
import app.login.LoginController
import login.SignInResult
import app.projects.ProjectRepository
import app.books.repo.ConnectivityMonitor
import app.books.repo.HistoryBookRepository
import app.paging2.HistoryPagingSource
import app.books.repo.SearchRepository
import app.downloads.BBDownloadManager
import app.downloads.RemoteConfigManager
import androidx.compose.runtime.snapshotFlow
import app.library3.ObservableStateWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow

class ProfileViewModel(
    internal val profileRepository: UserRepository,
    private val libraryCardRepository: LibraryCardService,
    internal val statsRepository: StatsRepository,
    private val coverUtil: CoverUrlBuilder,
    connectionStateRepository: ConnectivityMonitor,
    configRepository: VersionRepository,
    avatarRepository: AuthSession,
    private val firebaseAuthService: AuthService,
    projects: ProjectRepository,
    remoteConfigUtil: RemoteConfigManager,
    internal val organizationRepository: OrganizationRepository,
    internal val historyBookRepository: HistoryBookRepository,
    private val bbDownloadManager: BBDownloadManager,
    internal val searchRepository: SearchRepository,
    private val skolonRepository: SkolonLinker,
    internal val microsoftAuthHelper: LoginController,
    private val googleAuthHelper: GoogleLoginHelper,
    private val authService: AuthService,
    private val deviceSessionRepository: DeviceRepository,
) : RxViewModel() {

    // Paged reading history, built once and then reused
    private var historyBooks: Flow<PagingData<*>>? = null
    /** The paged history's current page source ("history_source"): a removed book invalidates it. */
    internal var historySource: androidx.paging.PagingSource<*, *>? = null

    internal val emailPattern = ".+\\@.+\\..+"
    internal val passwordMinLength = 6

    // View state

    val isConnected = connectionStateRepository.connectedSubject
    val organizationCurrent = organizationRepository.observeOrganizations().switchMap { organizations ->
        organizationRepository.findCurrent(organizations)
    }
    val configVersion = configRepository.configVersion
    val currentUser = firebaseAuthService.authenticatedUser.distinctUntilChanged()
        .doOnNext { deviceSessionRepository.register() }
    val userProfile = Observable.combineLatest(
        firebaseAuthService.authenticatedUser.distinctUntilChanged(),
        profileRepository.profile,
    ) { user, profile -> user to profile }
    val projectList = projects.projects

    init {
        projectList.map { it.isNotEmpty() }
    }

    val loggedIn = profileRepository.loggedIn
    val version = remoteConfigUtil.appVersion.map { it.toString() }
    val selectedOrganization = organizationRepository.selectedOrganization
    val statsPeriod = BehaviorSubject.createDefault(StatsPeriod(type = StatIntervalOption.Week))
    val autoDownloadBook = BehaviorSubject.createDefault(true)
    val nameInput = BehaviorSubject.createDefault("")
    val hasHomeCategories = remoteConfigUtil.homeCategories.map { it.isNotEmpty() }
    val announcement = remoteConfigUtil.announcement
    /**
     * The version check is suppressed while the latest version is empty, so an unset remote value
     * never reports an update. Any difference between current and latest counts as an update, not
     * only a newer latest version.
     */
    val updateAvailable = Observable.combineLatest(remoteConfigUtil.appVersion, remoteConfigUtil.latestAppVersion) { current, latest -> current to latest }
        .filter { (_, latest) -> latest.isNotEmpty() }
        .map { (current, latest) -> current != latest }
    val settings = profileRepository.settings
    private val coverPicker = IsbnScanAnalyzer(BookIdType.LibraryCard)
    val coverLoading = mutableStateOf(false)
    val coverProgress = (coverPicker.resultObservable as Observable<*>?)?.map { coverPicker.isProcessing }
    val stats = statsPeriod.distinctUntilChanged().switchMap { period -> statsRepository.getStats(period) }
    val libraryCards = libraryCardRepository.libraryCards
    val email = currentUser.switchMap { user -> profileRepository.getEmail(user) }
    val linkedAccounts = currentUser.switchMap { user -> skolonRepository.getLinkedAccounts(user) }
    val orgLastSelectedOn = organizationRepository.orgLastSelectedOn
    val microsoftAuthState = microsoftAuthHelper.authContract
    private val emailRegex by lazy { Regex(emailPattern) }
    private val passwordRange by lazy { passwordMinLength..Int.MAX_VALUE }

    // Name changes are pushed after the input has been idle for 300 ms
    val nameUpdates = nameInput.debounce(300L, TimeUnit.MILLISECONDS)
        .switchMap { profileRepository.refresh() }
    val errorMessage = BehaviorSubject.createDefault("")
    /** The history consent the settings show; HistoryConsentManager publishes each change here. */
    val container: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val currentAvatar = mutableStateOf(Avatar.default)
    private val emailForm = EmailForm(this)
    private val passwordForm = PasswordForm(this)
    val emailError = emailForm.email.map { email -> !emailRegex.matches(email) }
    /**
     * The password must have at least 6 characters. The upper bound is Int.MAX_VALUE, so length is
     * only checked from below.
     */
    val passwordError = emailForm.password.map { password -> password.length !in passwordRange }
    /** The account form's fields that the profile observer fills (selected organization, birth date) and the re-sign-in result. */
    val libraryViewModel = AccountFormState()
    /** The change-password form: current, new and repeated password (ProfileSettingsHandler kinds 3, 4, 5). */
    val statsViewModel: PasswordForm get() = passwordForm
    /** The history consent the settings show (the same subject as [container]). */
    val showDialogState: BehaviorSubject<Boolean> get() = container
    /** The avatar the profile shows (the same state as [currentAvatar]). */
    val defaultAvatarState get() = currentAvatar
    /** Set to ask the profile screen to load its data again. */
    val reloadRequested = mutableStateOf(false)
    /** The app's download manager (clearing all downloads goes through it). */
    internal val downloadManager: BBDownloadManager get() = bbDownloadManager
    /** The profile's settings actions (history consent, selected organization...): the screens bind their callbacks to it. */
    val settingsHandler = HistoryConsentManager(this)
    /** The organizations the user can pick from. */
    val userNameFlow: Observable<List<Organization>> get() = organizationRepository.observeOrganizations()
    /** The signed-in user's e-mail. */
    val userEmailFlow: Observable<String> get() = email
    /** The repository that signs in again and changes the e-mail (the user repository). */
    val authRepository: UserRepository get() = profileRepository
    /** The cover URLs of the profile's books (getCoverUrl is bound as the screens' cover loader). */
    val coverUrlProvider = CoverUrlProvider(coverUtil)
    /** The same cover URL provider, as the history list reads it. */
    val coverUrls: CoverUrlProvider get() = coverUrlProvider
    /** The same cover URL provider, as the history item binds its getCoverUrl. */
    val coverUrlHolder: CoverUrlProvider get() = coverUrlProvider
    /** The library-card service (a membership is removed by deleting its card). */
    internal val libraryCardService: LibraryCardService get() = libraryCardRepository

    /** Removes the book [id] from the signed-in user's reading history. */
    fun removeHistoryBook(id: String) {
        viewModelScope.launch { DocumentUpdateCoroutine(this@ProfileViewModel, id)(this) }
    }

    /** Signs in again with [email] and [password] before a sensitive change; true when it succeeded. */
    suspend fun reauthenticateEmail(email: String, password: String): Boolean {
        val result = profileRepository.reauthenticate(email, password)
        libraryViewModel.resultSubject.onNext(result)
        return result
    }

    val newPasswordError = passwordForm.newPassword.switchMap { password ->
        firebaseAuthService.validatePassword(password)
    }

    init {
        // Any profile emission drops the cached history pager, because the paging source is tied
        // to the user id that was read when the pager was built.
        subscribeTo(profileRepository.profile) {
            historyBooks = null
        }

        subscribeTo(avatarRepository.authSubscription) {
            currentAvatar.value = it
        }

        // Progress is only observed when the picker exposes a progress stream, so coverLoading
        // stays false otherwise.
        if (coverProgress != null) {
            subscribeTo(coverProgress) {
                coverLoading.value = it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the Microsoft helper's subscriptions, which are held outside this view model's
        // own disposables.
        microsoftAuthHelper.disposables.dispose()
    }

    // Actions

    private suspend fun authenticate(result: SignInResult, idToken: String) =
        firebaseAuthService.signInWithIdToken(AuthProvider.from(result.provider), idToken).doOnSuccess {
            profileRepository.refresh()
        }.await()

    fun loginWith(
        provider: AuthProvider,
        token: String
    ) = when (provider) {
        AuthProvider.Facebook -> firebaseAuthService.authenticateFacebook(token)
        AuthProvider.Google -> firebaseAuthService.authenticateGoogle(token)
        // An empty email token fails right away with IllegalArgumentException instead of being
        // sent to the sign-in service.
        AuthProvider.Email ->
            if (token.isNotEmpty()) {
                firebaseAuthService.signInWithCustomToken(token, false).doOnSuccess {
                    profileRepository.refresh()
                }.map { true }
            } else {
                Single.error(IllegalArgumentException("token can't be empty"))
            }

        else -> Single.error(NotImplementedError())
    }

    /** Links the account of the given provider to the signed-in user (SettingsFragment). */
    fun authenticateWithToken(provider: AuthProvider, token: String) = loginWith(provider, token)

    suspend fun signInWithFacebook(token: String) = signInWithIdToken(AuthProvider.Facebook, token)

    suspend fun signInWithGoogle(token: String) = signInWithIdToken(AuthProvider.Google, token)

    private suspend fun signInWithIdToken(provider: AuthProvider, idToken: String) {
        try {
            firebaseAuthService.signInWithIdToken(provider, idToken).doOnSuccess {
                profileRepository.refresh()
            }.await()
        } catch (e: Exception) {
            errorMessage.onNext(e.message ?: "")
        }
    }

    /**
     *
     * @throws Exception
     * */
    suspend fun login(email: String, password: String): Boolean = try {
        firebaseAuthService.signInWithEmail(email, password)
        profileRepository.updateUserProfile(mapOf("email" to email))
    } catch (e: Exception) {
        // A recent-login-required failure produces no error message here, but it is still rethrown
        // so the caller can handle it, for example by asking for re-authentication.
        if (e !is FirebaseAuthRecentLoginRequiredException)
            errorMessage.onNext(e.message ?: "")
        // The exception is always rethrown after the message is set, so callers of login must
        // catch it themselves.
        throw e
    }

    /**
     * Returns the cached pager while it is set. The profile observer clears it, so the next call
     * builds a new pager for whichever user is signed in then.
     */
    suspend fun getHistoryBooks(): Flow<PagingData<*>> {
        historyBooks?.let { return it }
        val userId = authService.flow.awaitFirst()
        // The flow is cached in viewModelScope so that re-collecting it after a configuration
        // change reuses the loaded pages instead of paging again from the start.
        return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            HistoryPagingSource(userId, historyBookRepository).also { historySource = it }
        }.flow.cachedIn(viewModelScope).also { historyBooks = it }
    }

    suspend fun loginWithGoogle(activity: Activity) {
        try {
            googleAuthHelper.signInWithGoogle(activity)
        }
        catch (e: Exception) {
            // When the exception has no message, the generic localized error text is shown
            // instead.
            val error = e.message ?: activity.getString(R.string.error_oups)
            errorMessage.onNext(error)
        }
    }

    suspend fun loginWithMicrosoft(signInHost: AuthorizationResponse, context: Context): Boolean = try {
        microsoftAuthHelper.validateCode(signInHost)
    }
    catch (e: Exception) {
        // Failures are reported through errorMessage and turned into a false result, so this call
        // never throws an Exception to its caller.
        val error = e.message ?: context.getString(R.string.error_oups)
        errorMessage.onNext(error)
        false
    }

    /**
     * The library-card login (LibraryCardLoginCoroutine, through PaperStatFunction kind 1): adds the
     * card [cardNumber]/[cardPin] at the organization [organizationId]; false when the call fails.
     */
    suspend fun recordLibraryCheckinFromNavigation(cardNumber: String, cardPin: String, organizationId: String): Boolean? =
        libraryCardRepository.addLibraryCard(cardNumber, cardPin, organizationId)

    /** The device session repository (the settings' device list removes devices through it). */
    val deviceTokenRepository: DeviceRepository get() = deviceSessionRepository

    /** The signed-in user's id, which the stats pipeline (StatsPipelineMapper kind 1) switches on. */
    internal val statsPeriodFlow: Observable<String> get() = authService.flow
    /**
     * The stat entries the profile's stats list shows for the picked period (StatsPipelineMapper kind 1):
     * the user's day buckets in the period's interval, one entry a day (a school year: one a week), as
     * StatsBucketMapper makes them; none for a period without an interval.
     */
    @Suppress("UNCHECKED_CAST")
    val statEntries: Observable<List<Stat>> = statsPeriod.distinctUntilChanged()
        .switchMap(StatsPipelineMapper(this, 1) as Function<StatsPeriod, Observable<List<Stat>>>)
    /** The picked period's totals (all its day buckets added up: UserMappers.ACCUMULATE_STATS), the stats list's highlighted row. */
    @Suppress("UNCHECKED_CAST")
    val periodTotal: Observable<Stat> = stats.map(UserMappers.ACCUMULATE_STATS) as Observable<Stat>
    /** The signed-in user's reading streak from their public info (0 while it has none). */
    @Suppress("UNCHECKED_CAST")
    val readingStreak: Observable<Int> = currentUser.switchMap(StatsPipelineMapper(this, 3) as Function<User, Observable<Int>>)
    /** The profile's history section: the first commit's HistoryLoader (the signed-in user's first 10 history books), on each change. */
    @Suppress("UNCHECKED_CAST")
    val historyBookList: Observable<List<HistoryBook>> = authService.flow.switchMap(HistoryLoader(profileRepository) as Function<String, Observable<List<HistoryBook>>>)

    // What the profile's content (app.player.ui.ProfileContent) collects, as flows of the streams above
    // (its uiState and profileState are the settings' ones: app.library.ui.SettingsViewModelMembers).
    /** Whether a user is signed in. */
    val isLoggedIn: StateFlow<Boolean> = loggedIn.asFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    /** Whether the library-card picker is at work ([coverLoading]). */
    val isRefreshing: Flow<Boolean> = snapshotFlow { coverLoading.value }
    /** The whole reading history, paged ([getHistoryBooks]). */
    @Suppress("UNCHECKED_CAST")
    val bookHistory: Flow<PagingData<HistoryBook>> = flow { emitAll(getHistoryBooks() as Flow<PagingData<HistoryBook>>) }
    /** A history book picked in the profile; nothing picks one (a history entry's menu sets ProfileContent's selected item). */
    val selectedBook = MutableStateFlow<HistoryBook?>(null)
    /** The picked period's totals ([periodTotal]). */
    val statistics: Flow<Stat> = periodTotal.asFlow()
    /** The stats period the picker shows; a pick goes to [statsPeriod], which comes back here. */
    val tabState = ObservableStateWrapper(mutableStateOf<Any?>(statsPeriod.value), statsPeriod)
    /** Whether the stats show: the profile's reading-history consent. */
    val showStatistics: Flow<Boolean> = userProfile.map { it.second.historyConsent }.asFlow()
    /** The history section's books ([historyBookList]). */
    val historyEntries: Flow<List<HistoryBook>> = historyBookList.asFlow()
    /** How many books the history section holds. */
    val bookCount: Flow<Int> = historyEntries.map { it.size }

    init {
        subscribeTo(statsPeriod) { tabState.delegate.value = it }
    }
}

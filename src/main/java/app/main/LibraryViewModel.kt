package app.main

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.compose.material.DismissValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AudioSession
import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.books.repo.SearchServices
import app.downloads.BBDownloadManager
import app.downloads.RemoteConfigManager
import app.functions.IndexedFunction
import app.library2.BookProgressRepository
import app.library2.DeviceRepository
import app.library2.LibraryCardService
import app.library2.LoanRepository
import app.library2.OrganizationRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.ProfileMembershipFunctions
import app.login.getSupportingItems
import app.library2.UserRepository
import app.library2.VersionRepository
import app.library3.CoverUrlBuilder
import app.projects.ProjectRepository
import app.rx.RxTransforms
import app.ui.components.LoginStep
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.AvailableStorageState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BlockReaderAccessReason
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import common.Optional
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.SupportPaths
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.tasks.await
import ui.BottomSheetContentType
import ui.MainTab

/** Central app state. */
class LibraryViewModel(
    val authService: AuthService,
    val profileRepository: UserRepository,
    configRepository: VersionRepository,
    connectionStateRepository: ConnectivityMonitor,
    val searchServices: SearchServices,
    val organizationRepository: OrganizationRepository,
    val coverUtil: CoverUrlBuilder,
    val evmeRiaRepository: EvmeRiaCheckoutRepository,
    val loanRepository: LoanRepository,
    val context: Context,
    val bbDownloadManager: BBDownloadManager,
    val bookProgressRepository: BookProgressRepository,
    val audioSession: AudioSession,
    val remoteConfigUtil: RemoteConfigManager,
    libraryCardRepository: LibraryCardService,
    val deviceSessionRepository: DeviceRepository,
    searchRepository: SearchRepository,
    projects: ProjectRepository,
) : RxViewModel() {

    var firstLoad = false
    /** Set when a signed-in user arrives (MainActivityHandler, case 5). */
    var isUserLoggedIn = false
    /** Whether that user is anonymous, recorded when the login screen hands over to home. */
    var isAnonymousUser = false
    var sessionActive = false
    var pendingRefresh = false
    /** Set by DelayedFlagCoroutine once its delay has passed. */
    var delayElapsed = false

    val isSignedIn = authService.userSubject
    val profileState = profileRepository.profileSubject
    val hasConnection = connectionStateRepository.connectedSubject
    val versionStream = configRepository.configVersion
    var canNavigate = true
    val currentOrganization = organizationRepository.selectedOrganization
    val primaryItems = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val secondaryItems = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val selectedBook = mutableStateOf<ICheckoutBook?>(null, structuralEqualityPolicy())

    init {
        mutableStateOf(DismissValue.Default)
    }

    val audioEvents = audioSession.isServiceBound.hide()
    val isAudioPlaying = mutableStateOf(false, structuralEqualityPolicy())
    val isRefreshing = mutableStateOf(false, structuralEqualityPolicy())
    val profileCombined = Observable.combineLatest(profileRepository.profiles, profileState, AdultProfileFilter(this))
    /** profileCombined's latest answer (AdultProfileFilter: a UNI-Login profile's adult flag, then the profile's), which isAdult reads. */
    private val adultFlag = BehaviorSubject.createDefault<Any>(true)
    val profileMapped = profileState.switchMap(ProfileGateFilter(this, 2))
    val libraryCards = libraryCardRepository.libraryCards
    val profileFlag = profileState.map(ProjectFlowFunctions.feideLoginRecent)
    val profileContent = profileState.filter(ProjectFlowFunctions.hasSelectedOrg)
        .switchMap(IndexedFunction(this, 7))
        .switchMap(ProfileCombiner(this, 1))
    val organizationList = organizationRepository.observeOrganizations()
    val isOnline = BehaviorSubject.createDefault(true)
    val authFlag = isSignedIn.map(ProjectFlowFunctions.isAnonymousUser)
    val projectFlag = projects.selected.map(ProjectFlowFunctions.countryOfProject)
    val remoteFlag = remoteConfigUtil.configStream.map { ProfileMembershipFunctions.ANONYMOUS_MEMBERSHIPS.apply(it)!! }
    val canShowContent = Observable.combineLatest(
        Observable.combineLatest(isOnline.hide().filter(ProfileGateFilter(this, 1)), authFlag, ::Pair),
        hasConnection, ::Pair,
    ).map(ProjectFlowFunctions.combineFlags)
    val dialogStatus = mutableStateOf(LoginStep.Login, structuralEqualityPolicy())
    val allowReconnect = BehaviorSubject.createDefault(true)
    val isReconnecting = BehaviorSubject.createDefault(false)
    val showLoginError = BehaviorSubject.createDefault(true)
    val loginPromptVisible = Observable.combineLatest(
        profileState.filter(ProjectFlowFunctions.notAnonymousProfile).map(ProjectFlowFunctions.orphanProfile),
        showLoginError,
        authFlag,
        ProjectFlowFunctions.promptCombiner,
    )
    val reconnectState = Observable.combineLatest(allowReconnect, isOnline, authFlag, ProfileCombiner(this, 2))
    val isLoading = mutableStateOf(false, structuralEqualityPolicy())
    val searchTextFlow = BehaviorSubject.createDefault("")
    /**
     * Search text is debounced by 300 ms before each query, so fast typing sends only the settled
     * text.
     */
    val searchResults = searchTextFlow.debounce(300L, TimeUnit.MILLISECONDS).switchMap(
        IndexedFunction(searchRepository, 8),
    )
    val dialogData = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val connectionState = deviceSessionRepository.connectionState
    val isBusy = mutableStateOf(false, structuralEqualityPolicy())
    val showErrorDialog = mutableStateOf(false, structuralEqualityPolicy())
    val collectionState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val loginSupportPath = remoteConfigUtil.configStream.map {
        it.getSupportingItems(SupportPaths.Login)
    }
    val storageState = mutableStateOf(AvailableStorageState(), structuralEqualityPolicy())
    val deviceLimit = Observable.combineLatest(remoteConfigUtil.fetchedFlow, remoteConfigUtil.isFetching.map { !it }, ::Pair)
        .filter(ProjectFlowFunctions.pairSecondFlag)
        .map(ProjectFlowFunctions.maxDevicesAllowed)

    init {
        // Free space in MB (-1 when unknown); flagged low below 100 MB unless dismissed.
        val raw = bbDownloadManager.availableBytes()
        // 1048576 bytes is one MB, so 157286400 bytes gives 150; the -1 sentinel is kept rather
        // than divided.
        val used = if (raw == -1L) -1L else raw / 1048576L
        val isUnknown = used == -1L
        // Low storage needs a known size under 100 MB and no earlier dismissal, so an unknown size
        // is never flagged.
        storageState.value = storageState.value.copy(
            !isUnknown && used < 100L && !storageState.value.didDismiss,
            used,
            100L,
        )

        // Launched in the view model scope, so the check is cancelled when the view model is
        // cleared.
        viewModelScope.launch { InitialSessionCheck(this@LibraryViewModel).invoke() }
        subscribeTo(profileCombined, errorAction, adultFlag::onNext)

        subscribeTo(
            profileState.filter(ProjectFlowFunctions.notAnonymous).switchMap(ProfileCombiner(this, 0)),
            errorAction,
            ScreenActionHandler(this, 1),
        )
        val audioUpdates = RxTransforms.wrap(
            audioSession.isServiceBound.observeOn(Schedulers.io()).switchMap(ProfileGateFilter(this, 0)),
        )
        subscribeTo(
            audioUpdates.observeOn(AndroidSchedulers.mainThread()),
            errorAction,
            ScreenActionHandler(this, 2),
        )
    }

    /**
     * Returns null when the caller may continue, or the login step to show when access stays
     * blocked.
     */
    suspend fun resolveAccess(reason: BlockReaderAccessReason): LoginStep? = when (reason) {
        BlockReaderAccessReason.OtherDeviceActive -> LoginStep.SessionAlreadyActive
        BlockReaderAccessReason.MaxDevicesReached -> {
            // Under the max-devices reason, a slot is freed only when the profile limit is not
            // reached; otherwise the user is sent to the max-devices step.
            if (profileRepository.enabledFlag.awaitFirst()) {
                LoginStep.MaxDevicesReached
            } else {
                deviceSessionRepository.freeUpDeviceSlot()
                null
            }
        }
    }

    suspend fun refreshBookCount(): Any? {
        // The device limit from config is truncated to an Int before checking the access reason.
        val count = (deviceLimit.awaitFirst() as Number).toInt()
        return deviceSessionRepository.checkAccessReason(count)
    }

    suspend fun tryReactivateSession(): Boolean? {
        val deviceUid = deviceSessionRepository.getDeviceUid()
        // With no known connection this returns true without contacting the device repository, so
        // offline use is not blocked.
        if (hasConnection.value != true) return true
        return try {
            deviceSessionRepository.watchDevice(deviceUid).await()
        } catch (e: Exception) {
            e.message
            showErrorDialog.value = true
            false
        }
    }

    fun setSelectedBook(book: ICheckoutBook?) {
        selectedBook.value = book
    }

    /** The signed-in user, empty while signed out (follows the auth service). */
    val user: BehaviorSubject<Optional<User>> = BehaviorSubject.create()

    /** The country of the selected project. */
    val country: Observable<Country> = projects.selected.map { it.country }

    /** Results fragments hand back to MainActivity (MainActivity.finishWithResult). */
    val fragmentResults: PublishSubject<Pair<Fragment?, Bundle?>> = PublishSubject.create()

    /** Routes of the route screen that MainActivity opens. */
    val routes: PublishSubject<String> = PublishSubject.create()

    /** Searches that MainActivity opens in the search screen. */
    val searchRequests: PublishSubject<Bundle> = PublishSubject.create()

    /** The search text and the main tabs; Community only for a profile with groups. */
    val queryAndTabs: Observable<Pair<String, List<MainTab>>> = Observable.combineLatest(
        searchTextFlow,
        profileState,
    ) { query, profile ->
        query to if ((profile as BaseProfile).groups.isEmpty()) MainTab.entries - MainTab.Community else MainTab.entries.toList()
    }

    /** Adult as profileCombined last decided; adult until it has. */
    val isAdult: Boolean
        get() = adultFlag.value as Boolean

    val isSelectingCountry: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Whether a top-level tab (home, library, search) is showing; set by NavDestinationListener. */
    val isTopLevelScreen = MutableLiveData(false)

    /** Whether a browsing screen (home, book page, search, library, community) is showing. */
    val isBrowseScreen = MutableLiveData(false)

    /** The paper-book flow's state, cleared when one of its screens is entered. */
    val evmeRiaState = mutableStateOf<Any?>(null, structuralEqualityPolicy())

    val bottomSheetVisible = mutableStateOf(false, structuralEqualityPolicy())
    val bottomSheetContentType = mutableStateOf(BottomSheetContentType.Login, structuralEqualityPolicy())
    val bottomSheetCallback: MutableState<Function0<Unit>?> = mutableStateOf(null, structuralEqualityPolicy())

    private val connectivity = connectionStateRepository

    init {
        subscribeTo(authService.userSubject.map { Optional(it.value) }, onNext = { user.onNext(it) })
    }

    /** Records that a book was opened: paper books by checkout id, other books by material id. */
    suspend fun markBookOpened(id: String, type: BookType) {
        if (type == BookType.EvmeRia) {
            Single.create(app.library2.PaperBooksCallable(evmeRiaRepository, mapOf("checkoutId" to id), 1)).await()
        } else {
            // The callable takes the loan's id (as the reader and player send it); the caller gives the material id.
            val loanId = loanRepository.observeLoan(id).await().value?.id ?: return
            authService.projects.functions.getHttpsCallable("LoanManager-update_last_opened").call(mapOf("id" to loanId)).await()
        }
    }

    /** Reloads after the project or the country changed: connection state and device access. */
    suspend fun reload() {
        isRefreshing.value = true
        try {
            connectivity.refresh()
            // The device check needs a signed-in user.
            if (authService.userSubject.value?.value != null) refreshBookCount()
        } finally {
            isRefreshing.value = false
        }
    }

    /**
     * Signs out: this device stops being the active one, then the auth session ends. A failure to clear
     * the session is swallowed, as ActiveDeviceCheck swallows it (Devices-set_active needs a signed-in user).
     */
    suspend fun signOut() {
        runCatching { deviceSessionRepository.clearActiveDevice() }
        authService.signOut()
    }

    /** The signed-in user's profile store (selectOrganization sets the selected organization through it). */
    val userRepository: UserRepository get() = profileRepository
}

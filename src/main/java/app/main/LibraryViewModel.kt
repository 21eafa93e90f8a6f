package app.main

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import app.audio.AudioSession
import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.books.repo.SessionRepository
import app.downloads.BBDownloadManager
import app.downloads.RemoteConfigManager
import app.functions.IndexedFunction
import app.library2.BookProgressRepository
import app.library2.DeviceRepository
import app.library2.LibraryCardService
import app.library2.LoanRepository
import app.library2.OrganizationRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.RepositoryFunction
import app.library2.UserRepository
import app.library2.VersionRepository
import app.library3.CoverUrlBuilder
import app.projects.ProjectRepository
import app.rx.RxTransforms
import app.ui.components.LoginStep
import app.ui.rx.RxViewModel
import app.dorbelia.ui2.JsonFieldReader
import com.dorbelia.core.models.AvailableStorageState
import com.dorbelia.core.models.BlockReaderAccessReason
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.SupportPaths
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst

/** Central app state. */
class LibraryViewModel(
    val authService: AuthService,
    val profileRepository: UserRepository,
    configRepository: VersionRepository,
    connectionStateRepository: ConnectivityMonitor,
    val sessionRepository: SessionRepository,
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
    var sessionActive = false
    var pendingRefresh = false

    val isSignedIn = authService.authState
    val profileState = profileRepository.profileSubject
    val hasConnection = connectionStateRepository.connectedSubject
    val versionStream = configRepository.versionStream
    var canNavigate = true
    val currentOrganization = organizationRepository.currentOrganization
    val primaryItems = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val secondaryItems = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())
    val selectedBook = mutableStateOf<ICheckoutBook?>(null, structuralEqualityPolicy())

    init {
        mutableStateOf(y0.z0_2.Default)
    }

    val audioEvents = Xb.w_2(audioSession.playbackEvents, 0)
    val isAudioPlaying = mutableStateOf(false, structuralEqualityPolicy())
    val isRefreshing = mutableStateOf(false, structuralEqualityPolicy())
    val profileCombined = Observable.s(profileRepository.profiles, profileState, ProfileGateFilter(this))
    val profileMapped = profileState.r(ConnectionMapper(this, 2))
    val libraryCards = libraryCardRepository.cards
    val profileFlag = profileState.n(ProjectFlowFunctions.profileMapper)
    val profileContent = profileState.k(ProjectFlowFunctions.profileFilter)
        .r(IndexedFunction(this, 7))
        .r(ProfileCombiner(this, 1))
    val organizationList = organizationRepository.organizationList
    val isOnline = BehaviorSubject.createDefault(true)
    val authFlag = isSignedIn.n(ProjectFlowFunctions.authMapper)
    val projectFlag = projects.projectList.n(ProjectFlowFunctions.projectMapper)
    val remoteFlag = remoteConfigUtil.configValues.n(AdultProfileFilter)
    val canShowContent = JsonFieldReader.combine(
        JsonFieldReader.combine(Xb.w_2(isOnline, 3).k(ConnectionMapper(this, 1)), authFlag),
        hasConnection,
    ).n(ProjectFlowFunctions.contentMapper)
    val dialogStatus = mutableStateOf(LoginStep.Login, structuralEqualityPolicy())
    val allowReconnect = BehaviorSubject.createDefault(true)
    val isReconnecting = BehaviorSubject.createDefault(false)
    val showLoginError = BehaviorSubject.createDefault(true)
    val loginPromptVisible = Observable.b(
        profileState.k(ProjectFlowFunctions.promptProfileFilter).n(ProjectFlowFunctions.promptProfileMapper),
        showLoginError,
        authFlag,
        ProjectFlowFunctions.promptCombiner,
    )
    val reconnectState = Observable.b(allowReconnect, isOnline, authFlag, ProfileCombiner(this, 2))
    val isLoading = mutableStateOf(false, structuralEqualityPolicy())
    val searchTextFlow = BehaviorSubject.createDefault("")
    /**
     * Search text is debounced by 300 ms before each query, so fast typing sends only the settled
     * text.
     */
    val searchResults = Wb.e_2(
        searchTextFlow.h(300L, TimeUnit.MILLISECONDS),
        IndexedFunction(searchRepository, 8),
        0,
    )
    val dialogData = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val connectionState = deviceSessionRepository.connectionState
    val isBusy = mutableStateOf(false, structuralEqualityPolicy())
    val showErrorDialog = mutableStateOf(false, structuralEqualityPolicy())
    val collectionState = mutableStateOf(lc.v_2.a, structuralEqualityPolicy())
    val loginSupportPath = remoteConfigUtil.supportConfig.r(
        RepositoryFunction(18, remoteConfigUtil, SupportPaths.Login),
    )
    val storageState = mutableStateOf(AvailableStorageState(), structuralEqualityPolicy())
    val deviceLimit = JsonFieldReader.combine(remoteConfigUtil.fetchedConfig, remoteConfigUtil.defaultConfig)
        .k(ProjectFlowFunctions.configFilter)
        .n(ProjectFlowFunctions.deviceLimitMapper)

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

        subscribeTo(
            profileState.k(ProjectFlowFunctions.activeProfileFilter).r(ProfileCombiner(this, 0)),
            null,
            ScreenActionHandler(this, 1),
        )
        val audioUpdates = RxTransforms.wrap(
            audioSession.playbackEvents.o(gc.e_2.b).r(ConnectionMapper(this, 0)),
        )
        subscribeTo(
            audioUpdates.o(AndroidSchedulers.mainThread()),
            null,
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
            if (profileRepository.deviceLimitReached.awaitFirst() as Boolean) {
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
            deviceSessionRepository.watchDevice(deviceUid).await() as Boolean
        } catch (e: Exception) {
            e.message
            showErrorDialog.value = true
            false
        }
    }

    fun setSelectedBook(book: ICheckoutBook) {
        selectedBook.value = book
    }
}

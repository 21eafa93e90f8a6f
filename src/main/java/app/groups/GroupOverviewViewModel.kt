package app.groups

import app.ui.rx.RxViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import app.library3.CoverUrlBuilder
import app.library2.AuthSession
import app.library2.BookProgressRepository
import app.library2.GroupCardsSource
import app.library2.GroupRepository
import app.library2.LoanRepository
import app.library2.LoanMapFunctionCopy
import app.library2.EvmeRiaCheckoutRepository
import app.library2.StatsRepository
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.books.repo.HistoryBookRepository
import org.joda.time.DateTime
import app.projects.ProjectRepository
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.dorbelia.core.models.UserRole
import androidx.lifecycle.viewModelScope
import app.ui.compose.mapFlow
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.GroupStats
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.library2.GroupCallable
import app.library2.JoinCodeEmitter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.downloads.Result
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.AppSettings
import com.dorbelia.core.models.CommunitySettings

class GroupOverviewViewModel(
    val profileRepository: UserRepository,
    val organizationRepository: OrganizationRepository,
    val historyBookRepository: HistoryBookRepository,
    val bookProgressRepository: BookProgressRepository,
    val statsRepository: StatsRepository,
    val groupRepository: GroupRepository,
    val coverUtil: CoverUrlBuilder,
    val avatarRepository: AuthSession,
    val evmeRiaRepository: EvmeRiaCheckoutRepository,
    val garraRioRepository: GroupCardsSource,
    val loanRepository: LoanRepository,
    projects: ProjectRepository
) : RxViewModel() {

    init {
        DateTime()
    }

    val projectCache = projects.currentProject

    val groupSubject: BehaviorSubject<Group> = BehaviorSubject.create()
    /**
     * Resolves the current group's organization, or an empty result when the group has none.
     */
    val groups = groupSubject.switchMap(GroupStatsHandler(this, 2))

    val customNamesDisabled =  groups.map(ResultMappers.disableCustomNames)
    val communitySettings = profileRepository.settings.map(ResultMappers.communitySettings)

    /**
     * Stats start on a weekly interval until another period is published.
     */
    val statsPeriodSubject = BehaviorSubject.createDefault(StatsPeriod(type = StatIntervalOption.Week))
    /**
     * Each group emission is turned into a database request; the stream is then cached and mapped
     * per person, and errors are logged.
     */
    val groupStats = groupSubject.switchMap(GroupJoinHandler(this, 1))
        .cacheWithInitialCapacity(1)
        .doOnNext(GroupPersonsHandler(this, 1))
        .doOnError(GroupOverviewHandler(this, 2))
    val groupStatsSummary = groupStats.switchMap(GroupStatsHandler(this, 3))
    /**
     * Combines the organization result with memberships to derive the user's role in that
     * organization.
     */
    val groupLoans = Observable.combineLatest(groups, profileRepository.memberships, ResultMappers.flattenList)
        .doOnNext(GroupOverviewHandler(this, 3))
    val groupMembers = groupStats.switchMap(GroupPersonsHandler(this, 3))
    val groupStatsFlow = groupSubject.switchMap(GroupOverviewHandler(this, 0))

    val joinCodeSubject: BehaviorSubject<JoinCode> = BehaviorSubject.create()
    /**
     * Starts with an empty string, so subscribers receive no error until one is published.
     */
    val errorMessageSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val setGroupDataJob = SetGroupDataJob(this)
    /**
     * Fetches the user whose id equals the selected group id.
     */
    val groupSelected = groupSubject.switchMap(GroupJoinHandler(this, 3))

    fun getHistoryBooks(uid: String) = historyBookRepository.observeHistoryBooks(uid)

    fun getCoverUrl(id: String) = coverUtil.buildCoverUrl(id, CoverSize.Large)

    /** Uid → public info (name, reading streak) of each member of the group on show. */
    val authorMap = mutableStateMapOf<String, PublicUserInfo>()

    /** Uid → stats (seconds read, stars, streak) of each member in the stats period of [groupStats]. */
    val memberStats = mutableStateMapOf<String, RtdbGroupStatsPerson>()

    /** The signed-in user's active loans. */
    val currentLoans = mutableStateListOf<ILoan>()

    /** The group's bookcase ([groupStatsFlow]) and the user's role in its organization ([groupLoans]), as the bookcase route reads them. */
    val bookcaseBooks = mutableStateOf<Any?>(emptyList<Any?>())
    val userRole = mutableStateOf<Any?>(UserRole.None)

    /** The members of [group]: the users whose profile lists it, each with its public info. */
    fun membersOf(group: Group): Observable<List<PublicUserInfo>> =
        mapFlow(groupRepository.refs.usersCollection.whereArrayContains("groups", group.id)) { _, id -> id }
            .switchMap { ids ->
                if (ids.isEmpty()) Observable.just(emptyList())
                else Observable.combineLatest(ids.map { uid ->
                    // The info document is public_info/general: the member's uid is its id here.
                    statsRepository.getPublicUserInfo(uid).map { result ->
                        result.value.let { PublicUserInfo(uid, it?.name ?: "", it?.displayName ?: "", it?.organizations ?: listOf(), it?.groups ?: listOf(), it?.readingStreak ?: 0) }
                    }
                }) { infos -> infos.map { it as PublicUserInfo } }
            }

    init {
        subscribeTo(groupSubject.switchMap { membersOf(it) }, onNext = { infos ->
            authorMap.keys.retainAll(infos.map { it.id }.toSet())
            infos.forEach { authorMap[it.id] = it }
        })
        subscribeTo(groupStats, onNext = { stats ->
            memberStats.clear()
            (stats as GroupStats).persons.forEach { memberStats[it.uid] = it }
        })
        subscribeTo(loanRepository.authService.flow.switchMap { uid ->
            mapFlow(loanRepository.getActiveLoansQuery(uid, false), LoanMapFunctionCopy())
        }, onNext = { loans ->
            currentLoans.clear()
            currentLoans.addAll(loans)
        })
        subscribeTo(groupStatsFlow, onNext = { bookcaseBooks.value = it })
        subscribeTo(groupLoans, onNext = { userRole.value = it })
    }

    /**
     * Borrows [book] at [organization]: the organization becomes the selected one, then the loan is
     * requested (LoanManager-request_loan). A failure goes to errorMessageSubject.
     */
    fun selectOrganization(organization: Organization, book: Book) {
        viewModelScope.launch {
            try {
                profileRepository.setSelectedOrganization(organization.id, false)
                loanRepository.requestLoan("LoanManager-request_loan", mapOf("materialId" to book.materialId))
            } catch (e: Exception) {
                errorMessageSubject.onNext(e.message ?: "")
            }
        }
    }

    /** A new join code for group [groupId] (GarraRio-create), to [joinCodeSubject]; a failure goes to errorMessageSubject. */
    fun createJoinCode(groupId: String) {
        subscribeSingle(garraRioRepository.cardsForGroup(groupId), { errorMessageSubject.onNext(it.message ?: "") }) { joinCodeSubject.onNext(it as JoinCode) }
    }

    /**
     * The group's valid join code (GarraRio-find_valid), else a new one (GarraRio-create), to
     * [joinCodeSubject]; a failure goes to errorMessageSubject.
     */
    fun getOrCreateJoinCode(groupId: String) {
        val code = Single.create(JoinCodeEmitter(garraRioRepository, mapOf("groupId" to groupId), 2))
            .flatMap { found -> (found as Result<*>).value?.let { Single.just(it) } ?: garraRioRepository.cardsForGroup(groupId) }
        subscribeSingle(code, { errorMessageSubject.onNext(it.message ?: "") }) { joinCodeSubject.onNext(it as JoinCode) }
    }

    /** Removes the member [uid] from the group on show (Groups-remove_users); a failure goes to errorMessageSubject. */
    fun removeUser(uid: String) {
        val group = groupSubject.value ?: return
        subscribeSingle(Completable.create(GroupCallable(groupRepository, mapOf("uids" to listOf(uid), "id" to group.id), 1)).toSingleDefault(Unit),
            { errorMessageSubject.onNext(it.message ?: "") }) { authorMap.remove(uid) }
    }

    /**
     * Schedules the group on show for deletion (Groups-schedule_group_deletion), or with [undo] takes
     * the scheduled deletion back; the first commit's group settings route refers to it
     * (scheduleGroupDeletion(Z, Continuation)). A failure goes to errorMessageSubject.
     */
    suspend fun scheduleGroupDeletion(undo: Boolean): Any? {
        val group = groupSubject.value ?: return Unit
        try {
            Completable.create(GroupCallable(groupRepository, mapOf("id" to group.id, "undo" to undo), 0)).await()
        } catch (e: Exception) {
            errorMessageSubject.onNext(e.message ?: "")
        }
        return Unit
    }

    /**
     * Saves [settings] (the stats period) as the user's community settings; [loadingState] is true
     * while the save runs.
     */
    suspend fun updateTimePeriod(settings: CommunitySettings, loadingState: MutableState<Boolean?>) {
        loadingState.value = true
        profileRepository.saveAppSettings(AppSettings(settings))
        loadingState.value = false
    }
}

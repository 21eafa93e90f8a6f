package app.groups

import app.ui.rx.RxViewModel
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
import app.library2.EvmeRiaCheckoutRepository
import app.library2.StatsRepository
import domain.LoanRepository2
import app.library2.UserRepository
import app.books.repo.HistoryBookRepository
import org.joda.time.DateTime
import app.projects.ProjectRepository

class GroupOverviewViewModel(
    val profileRepository: UserRepository,
    val organizationRepository: LoanRepository2,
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

    val projectCache = projects.cache

    val groupSubject: hc.b_2<Group> = hc.b_2.v()
    /**
     * Resolves the current group's organization, or an empty result when the group has none.
     */
    val groups = groupSubject.r(GroupStatsHandler(this, 2))

    val customNamesDisabled =  groups.n(ResultMappers.disableCustomNames)
    val communitySettings = profileRepository.searchQueryResults.n(ResultMappers.communitySettings)

    /**
     * Stats start on a weekly interval until another period is published.
     */
    val statsPeriodSubject = hc.b_2.w(StatsPeriod(interval = StatIntervalOption.Week))
    /**
     * Each group emission is turned into a database request; the stream is then cached and mapped
     * per person, and errors are logged.
     */
    val groupStats = groupSubject.r(GroupJoinHandler(this, 1))
        .let { Sb.b_2.a(1, "initialCapacity"); Xb.c(it) }
        .let { Xb.o_2(it, GroupPersonsHandler(this, 1), Sb.b_2.c) }
        .j(GroupOverviewHandler(this, 2))
    val groupStatsSummary = groupStats.r(GroupStatsHandler(this, 3))
    /**
     * Combines the organization result with memberships to derive the user's role in that
     * organization.
     */
    val groupLoans = Nb.e_2.e(groups, profileRepository.memberships, ResultMappers.flattenList)
        .let { Xb.o_2(it, GroupOverviewHandler(this, 3), Sb.b_2.c) }
    val groupMembers = groupStats.r(GroupPersonsHandler(this, 3))
    val groupStatsFlow = groupSubject.r(GroupOverviewHandler(this, 0))

    val joinCodeSubject: hc.b_2<JoinCode> = hc.b_2.v()
    /**
     * Starts with an empty string, so subscribers receive no error until one is published.
     */
    val errorMessageSubject: hc.b_2<String> = hc.b_2.w("")

    val setGroupDataJob = SetGroupDataJob(this)
    /**
     * Fetches the user whose id equals the selected group id.
     */
    val groupSelected = groupSubject.r(GroupJoinHandler(this, 3))

    fun getHistoryBooks(uid: String) = historyBookRepository.observeHistoryBooks(uid)

    fun getCoverUrl(id: String) = coverUtil.buildCoverUrl(id, CoverSize.Large)
}

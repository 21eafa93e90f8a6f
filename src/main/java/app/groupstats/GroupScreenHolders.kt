package app.groupstats

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.elridex.ActionFunctionRef
import app.navigation.GroupRoutes
import app.resources.ResourceMetadataParser
import com.dorbelia.library.R
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Switch
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.o_2
import app.audio.CallbackDispatcher
import app.groups.GroupOverviewViewModel
import app.library3.ObservableStateWrapper
import app.login2.NavGraphLambda
import app.login2.addNavigationDestination
import app.reader.ui.BookClickLambda
import app.ui.rx.BoundFunctionReference
import com.dorbelia.library.group_overview.GroupOverviewFragment
import avatars.ProfileAvatar
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.UserRole
import groups.GroupRepository
import app.groups.SetGroupDataJob
import app.groups.StatsMetric
import handlers.ItemClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import library.LibraryRepository
import state.LoadState
import app.sorting.SortComparator
import theme.TextPrimary
import viewmodel.MainViewModel
import app.bookshelf.ui.ActionLambda

// The group page's pieces that [groupScreen], [groupScaffold] and their sections call and that stand
// nowhere else, written from those calls.

/** The group page's modes ([groupScaffold]); the page opens on its content. */
enum class GroupScreenMode { Content }

/** A message the group page's scaffold shows as a snackbar when its info button is pressed ([groupScaffold]). */
class GroupEvents(val message: String) {
    @Suppress("UNUSED_PARAMETER")
    fun show(scope: CoroutineScope?, viewModel: MainViewModel?, scaffoldState: ScaffoldState) {
        scope?.launch { scaffoldState.snackbarHostState.showSnackbar(message) }
    }
}

/** An action of the group page ([groupScaffold]'s refresh and select, [groupActionButton]). */
fun interface GroupAction {
    fun run()
}

/** Opens the stats period's picker ([statsSummaryCard]'s period button). */
class IntervalSelector(private val onOpen: () -> Unit) {
    fun open() = onOpen()
}

/**
 * The group page below its theme ([groupScreen]): the routes of [navController]. "overview" is the
 * first commit's [groupScaffold] over the collected streams (a tap on the scaffold's info shows
 * [showInfo]; the bookcase's books and the group come from [groupRepository]); a member's row runs
 * [onItemClick] (which selects the member) and opens "member", the first commit's [StudentStatsScreen]
 * of [selectedPersonState]; the bookcase's button opens "bookcase", the first commit's bookcase route
 * (NavGraphLambda's group kind; a book opens its page through the fragment). The description flag and
 * the current user are not read here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupScreenContent(
    settingsState: State<CommunitySettings>,
    groupStatsState: State<GroupStats?>,
    bookcaseBooksState: State<List<BookcaseBook>>,
    groupState: State<LoadState<Group>>,
    organizationState: State<LoadState<Organization?>>,
    orgRoleState: State<UserRole>,
    selectedPersonState: State<RtdbGroupStatsPerson?>,
    showStatsState: State<Boolean>,
    loadingState: State<Boolean>,
    showEditDescription: MutableState<Boolean>,
    showInfo: MutableState<Boolean>,
    currentUserState: State<String?>,
    scope: CoroutineScope,
    navController: NavHostController,
    navigator: NavController?,
    onItemClick: ItemClickHandler?,
    viewModel: MainViewModel?,
    groupRepository: GroupRepository,
    scaffoldState: ScaffoldState,
) {
    val fragment = LocalView.current.findFragment<GroupOverviewFragment>()
    val overview = groupRepository.viewModel
    NavHost(navController, startDestination = "overview") {
        composable("overview") {
            // The info buttons open the stats' info page (the group overview's StatsInfo page).
            if (showInfo.value) {
                ResourceMetadataParser.InfoStatsWrapper({ showInfo.value = false }, null, null, null, null, currentComposer)
            } else groupScaffold(
                scaffoldState, scope, viewModel, groupState.value.value, organizationState.value.value, navController,
                settingsState, null, groupStatsState,
                ItemClickHandler { onItemClick?.onItemClick(it); navController.navigate("member") },
                null, o_2(navController, 0), groupRepository.updater,
                orgRoleState.value, { showInfo.value = true },
                // The members section's action and the foot's action: the first commit's NavigateAndDismiss,
                // variant 1 (members editing) and variant 0 (the group's details).
                GroupAction { NavigateAndDismiss(navController, {}, 1)() },
                bookcaseBooksState.value, groupRepository::avatarOf,
                GroupAction { NavigateAndDismiss(navController, {}, 0)() },
                LibraryRepository(organizationState.value.value), loadingState.value, false,
            )
        }
        composable(GroupRoutes.menuRoute) {
            GroupDetailsRoute(overview, groupState.value.value, navController)
        }
        composable(GroupRoutes.alternateMenuRoute) {
            GroupMembersRoute(overview, groupStatsState, navController)
        }
        // The group's bookcase: the first commit's route body (NavGraphLambda's group kind). A book opens
        // its page through the fragment: CallbackDispatcher kind 21, the first commit's bound reference
        // (its method's name is lost), called by the BoundFunctionReference the route takes.
        addNavigationDestination(this, "bookcase", NavGraphLambda(overview, BoundFunctionReference(1,
            CallbackDispatcher(1, fragment, GroupOverviewFragment::class.java, "openBook", "openBook(Ljava/lang/String;)V", 0, 21),
            CallbackDispatcher::class.java, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0, 21),
            overview.bookcaseBooks, navController, overview.userRole))
        composable("member") {
            MemberStatsRoute(overview, fragment, groupState.value.value, selectedPersonState.value, showStatsState.value,
                settingsState.value, navController)
        }
    }
}

/**
 * The group's details (GroupRoutes.menuRoute, the foot's "Edit group"): the first commit's [GroupDetailContent]
 * (a scaffold's content, here in a plain box: the sheet its class card opens stands nowhere), over [group]: the
 * rename goes through the view model's SetGroupDataJob, deletion and restore through its
 * scheduleGroupDeletion (ActionFunctionRef kind 14), the class card shows the group's level; back pops.
 */
@Composable
private fun GroupDetailsRoute(viewModel: GroupOverviewViewModel, group: Group?, navController: NavHostController) {
    group ?: return
    val keyboard = LocalSoftwareKeyboardController.current ?: return
    val sheetState = rememberBottomSheetScaffoldState()
    val level = remember { mutableIntStateOf(group.level) }.apply { intValue = group.level }
    val content = GroupDetailContent(
        group, viewModel.setGroupDataJob,
        remember(viewModel) {
            ActionFunctionRef(2, viewModel, GroupOverviewViewModel::class.java, "scheduleGroupDeletion",
                "scheduleGroupDeletion(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 14)
        },
        remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
        o_2(navController, 0), rememberScrollState(), 0L, level, keyboard, rememberCoroutineScope(), sheetState,
    )
    @Suppress("UNCHECKED_CAST")
    Box(Modifier.fillMaxSize()) { (content as @Composable (PaddingValues) -> Unit)(PaddingValues()) }
}

/**
 * The members' editing (GroupRoutes.alternateMenuRoute, the members section's "Edit members"): the first
 * commit's [GroupMembersScreen] as a BoxWithConstraints content over the group's members in its stats; a
 * removal goes through the view model's removeUser; back pops. No avatars are looked up.
 */
@Composable
private fun GroupMembersRoute(viewModel: GroupOverviewViewModel, groupStatsState: State<GroupStats?>, navController: NavHostController) {
    val members = remember(groupStatsState) { derivedStateOf { groupStatsState.value?.persons.orEmpty() } }
    val content = GroupMembersScreen(
        o_2(navController, 0), rememberScrollState(), remember { mutableStateOf(false) },
        remember { mutableStateOf<RtdbGroupStatsPerson?>(null) }, GetJoinCodeByCode { uid -> viewModel.removeUser(uid) },
        remember { mutableStateOf(false) }, members, emptyMap(),
    )
    @Suppress("UNCHECKED_CAST")
    BoxWithConstraints(content = content as @Composable BoxWithConstraintsScope.() -> Unit)
}

/**
 * A member's stats ("member" route): the first commit's [StudentStatsScreen] of [person], fed from the
 * group view model's streams: the stats period ([GroupOverviewViewModel.statsPeriodSubject], both period
 * selections), the community [settings], the member's history books and the group's id; its header shows
 * the member's figures unless the group hides its stats ([showStats]). The states that nothing in the tree
 * feeds (the star goal, the custom period's label, the community feed, the stat entries and their totals,
 * the other card lists, the page) start empty.
 */
@Composable
private fun MemberStatsRoute(
    viewModel: GroupOverviewViewModel,
    fragment: GroupOverviewFragment,
    group: Group?,
    person: RtdbGroupStatsPerson?,
    showStats: Boolean,
    settings: CommunitySettings,
    navController: NavHostController,
) {
    val periodState = remember { mutableStateOf<Any?>(viewModel.statsPeriodSubject.value) }
    val period = remember(viewModel) { ObservableStateWrapper(periodState, viewModel.statsPeriodSubject) }
    val historyBooks = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    DisposableEffect(viewModel, person?.uid) {
        val periods = viewModel.statsPeriodSubject.subscribe { periodState.value = it }
        val history = person?.let { viewModel.getHistoryBooks(it.uid).subscribe({ books -> historyBooks.value = books }, {}) }
        onDispose {
            periods.dispose()
            history?.dispose()
        }
    }
    StudentStatsScreen(
        scrollState = rememberLazyListState(),
        periodFlow = period,
        sessionState = rememberBottomSheetScaffoldState(),
        person = person,
        listState = rememberLazyListState(),
        navController = o_2(navController, 0),
        showDetailsState = remember { mutableStateOf<Any?>(null) }.apply { value = showStats },
        searchState = remember { mutableStateOf<Any?>(0) },
        isLoading = false,
        filterState = remember { mutableStateOf<Any?>(null) }.apply { value = settings },
        progressState = remember { mutableStateOf<Any?>(null) },
        scope = rememberCoroutineScope(),
        viewModel = {},
        pageIndexState = remember { mutableStateOf<Any?>(emptyList<Any?>()) },
        title = group?.id ?: "",
        selectionState = remember { mutableStateOf<Any?>(null) },
        onPeriod = viewModel,
        resources = CallbackDispatcher(1, fragment, GroupOverviewFragment::class.java, "openBook", "openBook(Ljava/lang/String;)V", 0, 21),
        eventHandler = BookClickLambda(0, null, null),
        headerState = historyBooks,
        dialogState = remember { mutableStateOf<Any?>(emptyList<Any?>()) },
        sortState = remember { mutableStateOf<Any?>(emptyList<Any?>()) },
        pinnedState = remember { mutableStateOf<Any?>(emptyList<Any?>()) },
        assetNavState = remember { mutableIntStateOf(0) },
        loadingState = remember { mutableStateOf<Any?>(false) },
        items = emptyList(),
        statsFlow = period,
        navigator = viewModel,
        countState = remember { mutableStateOf<Any?>(emptyList<Any?>()) },
        errorState = remember { mutableStateOf<Any?>(null) },
    )(currentComposer, 0)
}

/**
 * The scaffold's content ([groupScaffold]): the first commit's stats section, bookcase, members and,
 * for the product's own groups, the action button, in one scrolling column.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupScaffoldContent(
    screenMode: MutableState<GroupScreenMode>,
    selectedState: State<CommunitySettings>,
    groupStatsState: State<GroupStats?>,
    scope: CoroutineScope?,
    repository: LibraryRepository?,
    navHostController: (() -> Unit)?,
    navController: NavController?,
    group: Group?,
    organization: Organization?,
    orgRole: UserRole,
    onItemClick: ItemClickHandler?,
    onItemAction: ItemClickHandler?,
    items: List<BookcaseBook>?,
    isDorbeliaGroup: Boolean,
    onDorbeliaGroup: (Boolean) -> Unit,
    viewModel: MainViewModel?,
    updateGroup: SetGroupDataJob,
    onSelect: GroupAction?,
    onRefresh: GroupAction?,
    onInfoClick: () -> Unit,
    getAvatar: (RtdbGroupStatsPerson?) -> Flow<Avatar>,
    scaffoldState: ScaffoldState,
    isLoading: Boolean,
    isCompact: Boolean,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // A group that hides its stats shows them to teachers only, as the group overview's list does (GroupListBuilder kind 1).
        if (group != null && !group.hideStats || orgRole <= UserRole.Teacher) {
            item {
                groupStatsSection(group, groupStatsState, updateGroup, selectedState.value, orgRole, isCompact, onInfoClick, getAvatar)
            }
        }
        // A book opens its page through the fragment, as on the bookcase route (CallbackDispatcher kind 21).
        item { bookcaseBooksSection(items.orEmpty(), CallbackDispatcher(1, LocalView.current.findFragment<GroupOverviewFragment>(), GroupOverviewFragment::class.java,
            "openBook", "openBook(Ljava/lang/String;)V", 0, 21) as (String) -> Unit, null, onInfoClick, { navController?.navigate("bookcase") }) }
        item { groupStatsList(groupStatsState, onItemClick, onItemAction) }
        // A teacher's "Edit members" under the members runs [onRefresh], as the group overview's members section does.
        if (orgRole <= UserRole.Teacher && onRefresh != null) {
            item { TextButton(onClick = { onRefresh.run() }) { Text(stringResource(R.string.edit_members)) } }
        }
        if (isDorbeliaGroup) {
            item { groupActionButton(navHostController, onSelect, repository, !isLoading) }
        }
    }
}

/**
 * The group stats' visibility ([groupStatsSection], teachers only), as the first commit's content of it
 * (FunctionReferenceAdapter kind 9) draws it: "reading stats shown/hidden for the members" and a switch, which
 * saves the group's hide_stats through [updateGroup] (the first commit's ActionLambda kind 23); [editing] is
 * true while the save runs.
 */
@Composable
fun GroupStatsSettings(group: Group?, scope: CoroutineScope, updateGroup: SetGroupDataJob, editing: MutableState<Boolean>) {
    val shown = group != null && !group.hideStats
    Row(Modifier.fillMaxWidth().padding(25.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(buildAnnotatedString {
            append(stringResource(R.string.group_reading_stats) + " ")
            withStyle(SpanStyle(MaterialTheme.colors.primary, fontWeight = FontWeight.Bold)) {
                append(stringResource(if (shown) R.string.show_stats else R.string.hide_stats))
            }
            append(" " + stringResource(R.string.stats_visibility_suffix))
        }, Modifier.weight(0.6f), color = MaterialTheme.colors.primary)
        Switch(shown, { ActionLambda(scope, updateGroup, group, editing, 23)(it) },
            Modifier.padding(start = 40.dp), enabled = !editing.value)
    }
}

/**
 * The stat the members' chart ranks by ([groupStatsSection]): one chip per [StatType], as the first commit's
 * chips (SettingsContentLambda kinds 9-12: name, minutes, stars, streak; StatsStateLambda 15-18 set the stat).
 */
@Composable
fun StatTypeSelector(statType: MutableState<StatsMetric>) {
    Row {
        for (type in StatsMetric.values()) {
            val label = when (type) {
                StatsMetric.Name -> R_SORT_NAME
                StatsMetric.Minutes -> R_TIME_MINUTES
                StatsMetric.Stars -> R_SORT_STARS
                StatsMetric.Streak -> R_STREAK
            }
            intervalChip(label, { statType.value = type }, type == statType.value)
        }
    }
}

private const val R_SORT_NAME = R.string.sort_name
private const val R_TIME_MINUTES = R.string.time_minutes
private const val R_SORT_STARS = R.string.sort_stars
private const val R_STREAK = R.string.streak_label

/** The members of [stats] ordered by [type] with the first commit's comparators (PaperStateActions kind 12); none while the stats load. */
fun sortedPersons(stats: GroupStats?, type: StatsMetric): List<RtdbGroupStatsPerson> =
    stats?.persons.orEmpty().sortedWith(
        when (type) {
            StatsMetric.Name -> SortComparator(14)
            StatsMetric.Minutes -> SortComparator(15)
            StatsMetric.Stars -> SortComparator(16)
            StatsMetric.Streak -> SortComparator(17)
        }
    )

/**
 * The members' chart ([groupStatsSection]): the scale's top [maxLabel] over the period's [days] (20
 * minutes a day is the goal), then one first-commit [personStatsRow] per person, its bar as wide as the
 * row leaves (the goal's marker at its end), stars on the bar unless [isCompact].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupStatsChart(
    maxLabel: String,
    days: Int,
    group: Group?,
    period: CommunitySettings,
    isCompact: Boolean,
    getAvatar: (RtdbGroupStatsPerson?) -> Flow<Avatar>,
    groupStatsState: State<GroupStats?>,
    persons: List<RtdbGroupStatsPerson>,
) {
    BoxWithConstraints {
        // The avatar (48dp) and the three 38dp value cells take their room; the bar has the rest.
        val barWidth = maxWidth - 48.dp - 114.dp
        Column {
            Text(maxLabel, Modifier.align(Alignment.End), color = TextPrimary, style = MaterialTheme.typography.caption)
            val rows = if (groupStatsState.value == null) listOf<RtdbGroupStatsPerson?>(null) else persons
            rows.forEachIndexed { index, person ->
                personStatsRow(
                    person, 48.dp, barWidth, barWidth - 2.dp, index == 0 && person != null, MaterialTheme.colors.primary,
                    !isCompact, days * 20, getAvatar,
                )
            }
        }
    }
}

/** A bookcase book ([bookcaseBooksSection]): its title; a tap opens it by its material id, a long press runs [onLongPress]. */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookcaseBookItem(book: BookcaseBook, onClick: ((String) -> Unit)?, onLongPress: ((BookcaseBook) -> Unit)?, showAll: Boolean) {
    Box(
        Modifier.padding(8.dp).width(120.dp).height(160.dp).background(MaterialTheme.colors.surface)
            .combinedClickable(onLongClick = { onLongPress?.invoke(book) }) { onClick?.invoke(book.materialId) }
    ) {
        Text(book.title, Modifier.padding(8.dp), color = TextPrimary, style = MaterialTheme.typography.body2)
    }
}

/**
 * The group page's action ([groupActionButton]): "Edit group", which runs [action] (the group's details), as
 * the group overview's action button does.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupActionContent(repository: LibraryRepository?, enabled: Boolean, action: GroupAction?, navigator: (() -> Unit)?) {
    TextButton(onClick = { action?.run() }, enabled = enabled && action != null) {
        Text(stringResource(R.string.edit_group))
    }
}

/** The title of a custom stats period ([groupStatsTabs]): its start and end dates. */
fun intervalTitle(settings: CommunitySettings): String =
    settings.customPeriod?.let { "${it.start.toLocalDate()} - ${it.end.toLocalDate()}" } ?: ""

/** The group's total reading time as days, hours and minutes, two digits each ([statsSummaryCard]). */
fun readingTimeParts(stats: GroupStats?): Triple<String, String, String> {
    val minutes = (stats?.total?.time?.standardMinutes ?: 0L)
    return Triple(
        padTwoDigits((minutes / (24 * 60)).toString()),
        padTwoDigits((minutes / 60 % 24).toString()),
        padTwoDigits((minutes % 60).toString()),
    )
}

/** The average reading minutes of a member ([statsSummaryCard]'s subtitle); "-" while the stats load. */
fun averageLabel(stats: GroupStats?): String = stats?.averageMinutes?.toString() ?: "-"

/** The name a member's bar shows ([personStatsRow]): the first name, which the highlighted row shows as well. */
@Suppress("UNUSED_PARAMETER")
fun displayName(firstName: String, isHighlighted: Boolean): String = firstName

/** A member's avatar in the chart ([personStatsRow]), drawn from its avatar state. */
@Composable
fun PersonAvatar(firstName: String, lastName: String, avatar: State<Avatar>) {
    ProfileAvatar(avatar.value, 48, firstName, lastName, false, false)
}

/**
 * A member's bar in the chart ([personStatsRow]): [progress] of [width] in [color], the [label] on it (bold for
 * the highlighted member), the goal at [goalOffset].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PersonStatsBar(
    width: Dp,
    progress: Float,
    stars: Int,
    showAvatar: Boolean,
    goalOffset: Dp,
    height: Dp,
    color: Color,
    firstName: String,
    lastName: String,
    isHighlighted: Boolean,
    seconds: Long,
    label: String,
) {
    Box(Modifier.width(width).height(height)) {
        Box(Modifier.width(width * progress).fillMaxHeight().background(color))
        Text(
            label,
            // With avatars shown, the row's stars sit at the bar's start, so the name goes to its end.
            Modifier.align(if (showAvatar) Alignment.CenterEnd else Alignment.CenterStart).padding(horizontal = 8.dp),
            color = TextPrimary,
            fontWeight = if (isHighlighted) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** The group's members ([groupStatsList]); null while the stats load. */
fun statsMembers(stats: GroupStats?): List<RtdbGroupStatsPerson>? = stats?.persons

/** A member in [groupStatsList]: the name; a tap runs [onClick], a long press [onAction]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupMemberItem(member: RtdbGroupStatsPerson, onClick: ItemClickHandler?, onAction: ItemClickHandler?) {
    Column(
        Modifier.padding(horizontal = 12.dp).combinedClickable(onLongClick = { onAction?.onItemClick(member) }) {
            onClick?.onItemClick(member)
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(member.name.ifEmpty { member.displayName }, color = TextPrimary, style = MaterialTheme.typography.body1)
    }
}

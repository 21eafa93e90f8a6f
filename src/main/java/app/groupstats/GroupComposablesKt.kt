/*
 * Builds the Compose screens for a group's reading statistics. The entry composable collects the
 * repository's flows into State holders, each with a starting value. It passes them, with the
 * screen's scope, nav controller and callbacks, to GroupScreenContent inside AppTheme. The other
 * composables draw single sections: the stats chart section and its per-member rows, the summary
 * card with reading time and description, the bookcase strip and the members list. Sections mostly
 * receive State objects rather than plain values, and recompute their derived values with remember
 * keyed on the current value plus derivedStateOf. A null GroupStats gets a placeholder look:
 * pulsing text, a disabled interval button and a spinner in the members list.
 */
package app.groupstats

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import args.GroupArgs
import com.dorbelia.core.models.BookcaseBook
import cards.SectionCard
import chips.ChipSize
import chips.ChipStyle
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole
import components.ChipButton
import components.IconTextButton
import components.intervalLabel
import groups.GroupRepository
import app.groups.SetGroupDataJob
import app.groups.StatsMetric
import handlers.ItemClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import library.LibraryRepository
import org.joda.time.DateTime
import scaffolds.StatsScaffold
import state.LoadState
import strings.capitalizeFirst
import theme.AppFontFamily
import theme.BorderGray
import theme.DividerGray
import theme.LightBackground
import theme.StarYellow
import theme.TextPrimary
import viewmodel.MainViewModel
import com.dorbelia.library.R

@Composable
fun groupScreen(
    groupRepository: GroupRepository,
    groupInitial: Group,
    navigator: NavController?,
    args: GroupArgs?,
    viewModel: MainViewModel?,
    onItemClick: ItemClickHandler?
) {
    // The screen makes its own NavController here, and the destination listener below is attached
    // to this controller rather than to the navigator parameter.
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // The group flow is keyed by the initial group's id and origin. It starts from a LoadState
    // wrapping groupInitial, so content can draw before the first emission arrives.
    val groupState = groupRepository.observeGroup(groupInitial.id, groupInitial.origin)
        .collectAsState(LoadState(groupInitial))
    // Each collector is given a starting value, so the first frame has defined state: no
    // organization, a Month interval setting, null stats, role None, no selected person, stats
    // shown, and no bookcase books.
    val organizationState = groupRepository.organization.collectAsState(LoadState(null))
    val settingsState = groupRepository.communitySettings.collectAsState(CommunitySettings(StatIntervalOption.Month))
    val groupStatsState = groupRepository.groupStats.collectAsState(null)
    val orgRoleState = groupRepository.orgRole.collectAsState(UserRole.None)
    val selectedPersonState = groupRepository.selectedPerson.collectAsState(null)
    val showInfo = remember { mutableStateOf(false) }
    // These two call collectAsState with no initial value, which Compose only offers for
    // StateFlow. The flow's current value is therefore used from the start.
    val loadingState = groupRepository.loadingState.collectAsState()
    val currentUserState = groupRepository.currentUser.collectAsState()
    val showStatsState = groupRepository.showStats.collectAsState(true)
    val bookcaseBooksState = groupRepository.bookcaseBooks.collectAsState(emptyList())
    val showEditDescription = remember { mutableStateOf(false) }
    // The listener is remembered per viewModel, so the same instance can be removed later. A new
    // viewModel produces a new listener, which restarts the effect below.
    val destinationListener = remember(viewModel) {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            viewModel?.onDestinationChanged(destination)
        }
    }
    // Registration is tied to the composition. When the keys change or the screen leaves,
    // onDispose removes the listener, so an old listener never keeps forwarding destination
    // changes to a stale viewModel.
    DisposableEffect(navController, destinationListener) {
        navController.addOnDestinationChangedListener(destinationListener)
        onDispose { navController.removeOnDestinationChangedListener(destinationListener) }
    }
    AppTheme(false) {
        // The State holders themselves are passed down, not their values. Each value is then read
        // inside the child that uses it, and only that child recomposes when its flow emits.
        GroupScreenContent(
            settingsState,
            groupStatsState,
            bookcaseBooksState,
            groupState,
            organizationState,
            orgRoleState,
            selectedPersonState,
            showStatsState,
            loadingState,
            showEditDescription,
            showInfo,
            currentUserState,
            scope,
            navController,
            navigator,
            onItemClick,
            viewModel,
            groupRepository,
            scaffoldState
        )
    }
}

@Composable
fun groupScaffold(
    scaffoldState: ScaffoldState,
    scope: CoroutineScope?,
    viewModel: MainViewModel?,
    group: Group?,
    organization: Organization?,
    navController: NavController?,
    selectedState: State<CommunitySettings>,
    events: GroupEvents?,
    groupStatsState: State<GroupStats?>,
    onItemClick: ItemClickHandler?,
    onItemAction: ItemClickHandler?,
    navHostController: (() -> Unit)?,
    updateGroup: SetGroupDataJob,
    orgRole: UserRole,
    onInfoClick: () -> Unit,
    onRefresh: GroupAction?,
    items: List<BookcaseBook>?,
    getAvatar: (RtdbGroupStatsPerson?) -> Flow<Avatar>,
    onSelect: GroupAction?,
    repository: LibraryRepository?,
    isLoading: Boolean,
    isCompact: Boolean
) {
    // The mode starts as Content and lives across recompositions. It is handed down as a
    // MutableState so the content can switch it.
    val screenMode = remember { mutableStateOf(GroupScreenMode.Content) }
    // This is recomputed only when the group changes, and the callback below can overwrite it
    // until then.
    var isDorbeliaGroup by remember(group) { mutableStateOf(group?.origin == ProviderOrigin.Dorbelia) }
    // The effect is keyed on the mode's value, so it runs again on each change. It gives the
    // viewModel the state holder itself, not a copy of the value.
    LaunchedEffect(screenMode.value) {
        viewModel?.onScreenModeChanged(screenMode)
    }
    // The scaffold gets the current interval settings, plus a callback that asks the events object
    // to show something using this scope, viewModel and scaffold state. A null events object makes
    // that callback do nothing.
    StatsScaffold(
        selectedState.value,
        { events?.show(scope, viewModel, scaffoldState) },
        scaffoldState
    ) {
        // The setter lambda passed after isDorbeliaGroup is the callback mentioned above. It
        // writes into the remembered local, and the next composition reads that value again.
        GroupScaffoldContent(
            screenMode,
            selectedState,
            groupStatsState,
            scope,
            repository,
            navHostController,
            navController,
            group,
            organization,
            orgRole,
            onItemClick,
            onItemAction,
            items,
            isDorbeliaGroup,
            { isDorbeliaGroup = it },
            viewModel,
            updateGroup,
            onSelect,
            onRefresh,
            onInfoClick,
            getAvatar,
            scaffoldState,
            isLoading,
            isCompact
        )
    }
}


@Composable
fun groupStatsSection(
    group: Group?,
    groupStatsState: State<GroupStats?>,
    updateGroup: SetGroupDataJob,
    period: CommunitySettings,
    orgRole: UserRole,
    isCompact: Boolean,
    showGroupStatsInfo: () -> Unit,
    getAvatar: (RtdbGroupStatsPerson?) -> Flow<Avatar>
) {
    // Both flags are local to the section. statType starts on minutes and decides how the members
    // are sorted.
    val editing = remember { mutableStateOf(false) }
    val statType = remember { mutableStateOf(StatsMetric.Minutes) }
    // The sorted list is recomputed only when the stats object or the chosen metric changes.
    // sortedPersons is not called again on unrelated recompositions.
    val persons = remember(groupStatsState.value, statType.value) {
        derivedStateOf { sortedPersons(groupStatsState.value, statType.value) }
    }
    val scope = rememberCoroutineScope()
    // Number of days covered by the period; the current month only counts up to now
    val days = when (period.type) {
        // Day always counts as one day. For Month the interval is cut off at now: an interval
        // starting on the 1st, with now at noon on the 15th, spans 14 full days, so days is 15.
        // Other types use the whole interval plus one. A null interval falls back to 1 through the
        // elvis.
        StatIntervalOption.Day -> 1
        StatIntervalOption.Month -> period.interval?.withEnd(DateTime())?.toDuration()
            ?.let { it.standardDays.toInt() + 1 }
        else -> period.interval?.toDuration()?.let { it.standardDays.toInt() + 1 }
    } ?: 1
    // The chart's top label scales with the day count. The 15-day example gives "300", and Day
    // gives "20", which equals 1 times 20.
    val maxLabel = when (period.type) {
        StatIntervalOption.Day -> "20"
        else -> (days * 20).toString()
    }
    Column(
        Modifier.fillMaxWidth().padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(
                stringResource(R.string.group_reading_stats),
                Modifier.align(Alignment.CenterStart),
                color = TextPrimary,
                style = MaterialTheme.typography.h2
            )
            // The info button and the settings surface below appear only when the role compares at
            // or below Teacher in UserRole's ordering.
            if (orgRole <= UserRole.Teacher) {
                IconButton(
                    onClick = { showGroupStatsInfo() },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        }
        if (orgRole <= UserRole.Teacher) {
            Surface(
                Modifier.padding(horizontal = 24.dp),
                shape = MaterialTheme.shapes.large,
                color = Color.White
            ) {
                // The settings get the shared editing flag and this section's coroutine scope, so
                // whatever they launch runs in the section's composition scope.
                GroupStatsSettings(group, scope, updateGroup, editing)
            }
        }
        Spacer(Modifier.height(26.dp))
        SectionCard {
            StatTypeSelector(statType)
        }
        // The "no members" text needs loaded stats whose sorted list is empty. While the stats are
        // still null, the else branch runs and the chart is drawn anyway.
        if (groupStatsState.value != null && persons.value.isEmpty()) {
            Text(
                stringResource(R.string.group_stats_no_members),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        } else {
            // The top padding of the chart card is 38dp for the Day interval and 50dp for every
            // other type.
            SectionCard(
                Modifier.padding(
                    24.dp,
                    if (period.type == StatIntervalOption.Day) 38.dp else 50.dp,
                    24.dp,
                    24.dp
                )
            ) {
                GroupStatsChart(maxLabel, days, group, period, isCompact, getAvatar, groupStatsState, persons.value)
            }
        }
    }
}

@Composable
fun bookcaseBooksSection(
    bookcaseBooks: List<BookcaseBook>,
    onBookClick: ((String) -> Unit)?,
    onBookLongPress: ((BookcaseBook) -> Unit)?,
    onInfoClick: () -> Unit,
    onAddClick: (() -> Unit)?,
    showAll: Boolean = false
) {
    // Only the first ten books are shown. The slice is redone only when the list passed in
    // changes.
    val shownBooks = remember(bookcaseBooks) { bookcaseBooks.take(10) }
    Column(Modifier.fillMaxWidth().background(Color.White, RectangleShape)) {
        Row(Modifier.wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.bookcase_title),
                Modifier.padding(start = 25.dp),
                color = TextPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.weight(1f))
            // An empty bookcase shows an info button. Otherwise the add-books button appears, so
            // at most one of the two controls is ever visible.
            if (shownBooks.isEmpty()) {
                IconButton(onClick = onInfoClick, modifier = Modifier.padding(end = 24.dp)) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            } else {
                IconTextButton(
                    text = stringResource(R.string.add_books),
                    modifier = Modifier.padding(end = 25.dp),
                    iconRes = R.drawable.ic_arrow_right,
                    onClick = onAddClick,
                    outlined = false
                )
            }
        }
        LazyRow {
            // Every item receives the same showAll flag and both click callbacks; either callback
            // may be null.
            items(shownBooks) { book ->
                BookcaseBookItem(book, onBookClick, onBookLongPress, showAll)
            }
        }
    }
}

@Composable
fun groupActionButton(navigator: (() -> Unit)?, action: GroupAction?, repository: LibraryRepository?, enabled: Boolean) {
    SectionCard(Modifier.fillMaxWidth()) {
        GroupActionContent(repository, enabled, action, navigator)
    }
}

@Composable
fun groupStatsTabs(
    intervalSelector: IntervalSelector?,
    intervalOptionState: State<CommunitySettings>,
    group: Group?,
    groupStatsState: State<GroupStats?>,
    showEditDescription: () -> Unit,
    orgRole: UserRole,
    enabled: Boolean
) {
    // Each derived value is keyed on the state value it reads. The title, the three time parts and
    // the average text are only rebuilt when the interval settings or the stats change.
    val customTitle = remember(intervalOptionState.value) {
        derivedStateOf { intervalTitle(intervalOptionState.value) }
    }
    val timeParts = remember(groupStatsState.value) {
        derivedStateOf { readingTimeParts(groupStatsState.value) }
    }
    val averageText = remember(groupStatsState.value) {
        derivedStateOf { averageLabel(groupStatsState.value) }
    }
    SectionCard(Modifier.fillMaxWidth()) {
        // This function's enabled flag is forwarded as the card's isCompact. highlighted is true
        // only while the stats are null.
        statsSummaryCard(
            option = intervalOptionState.value.type,
            title = customTitle.value,
            intervalSelector = intervalSelector,
            labels = timeParts.value,
            subtitle = averageText.value,
            stats = groupStatsState.value,
            group = group,
            role = orgRole,
            onClick = showEditDescription,
            isCompact = enabled,
            highlighted = groupStatsState.value == null
        )
    }
}

@Composable
fun personStatsRow(
    person: RtdbGroupStatsPerson?,
    barWidth: Dp,
    topPadding: Dp,
    leftPadding: Dp,
    isHighlighted: Boolean,
    backgroundColor: Color,
    showAvatar: Boolean,
    total: Int,
    getAvatar: (RtdbGroupStatsPerson?) -> Flow<Avatar>
) {
    // A null person is replaced by a placeholder with zero seconds and zero stars, so the code
    // below never has to test fields for null. The first component is skipped, and the rest bind
    // to seconds, stars, firstName, lastName and books in declaration order.
    val (_, seconds, stars, firstName, lastName, books) = person ?: RtdbGroupStatsPerson("", 0L, 0)
    // Share of the goal reached; total is in minutes
    val progress = (seconds.toFloat() / (total * 60)).coerceIn(0f, 1f)
    // The avatar flow is obtained once for each person, so getAvatar is not called again on every
    // recomposition. Collection starts from Avatar.default until the flow emits.
    val avatarFlow = remember(person) { derivedStateOf { getAvatar(person) } }
    val avatar = avatarFlow.value.collectAsState(Avatar.default)
    val label = remember(firstName, isHighlighted) { derivedStateOf { displayName(firstName, isHighlighted) } }
    Row(Modifier.height(68.dp).zIndex(2f), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(barWidth)) {
            Surface(
                Modifier.size(barWidth).align(Alignment.CenterStart).zIndex(1f),
                shape = RoundedCornerShape(50, 20, 20, 50),
                color = Color.White,
                elevation = 2.dp
            ) {
                PersonAvatar(firstName, lastName, avatar)
            }
            // The thin strip beside the avatar shows the row's state: faded divider grey for the
            // empty placeholder row, the row colour when any seconds were read, and white for a
            // member with no reading.
            Surface(
                Modifier.width(8.dp).height(barWidth).align(Alignment.CenterEnd),
                color = if (person == null) {
                    DividerGray.copy(alpha = 0.5f)
                } else if (seconds > 0L) {
                    backgroundColor
                } else {
                    Color.White
                },
                content = {}
            )
        }
        // The placeholder row keeps an empty box of the same width, so the stat columns on the
        // right stay lined up with the real rows.
        if (person == null) {
            Box(
                Modifier.width(topPadding).height(barWidth).zIndex(2f)
                    .clip(RoundedCornerShape(0, 10, 10, 0))
            )
        } else {
            // Layers are ordered by zIndex: the goal marker at 0 sits under the bar surface at 2,
            // and the stars at 3 sit on top.
            Box(Modifier.width(topPadding)) {
                Surface(
                    Modifier.height(barWidth).width(topPadding).align(Alignment.CenterStart).zIndex(2f),
                    shape = RoundedCornerShape(0, 10, 10, 0),
                    color = Color.White
                ) {
                    PersonStatsBar(
                        topPadding,
                        progress,
                        stars,
                        showAvatar,
                        leftPadding,
                        barWidth,
                        backgroundColor,
                        firstName,
                        lastName,
                        isHighlighted,
                        seconds,
                        label.value
                    )
                }
                if (showAvatar) {
                    ratingStars(topPadding, stars, Modifier.align(Alignment.CenterStart).zIndex(3f))
                }
                // Goal marker line
                Box(
                    Modifier.align(Alignment.CenterStart).zIndex(0f).fillMaxHeight().width(2.dp)
                        .offset(x = leftPadding).background(DividerGray, RectangleShape)
                )
            }
        }
        // The seconds are turned into whole minutes by integer division, so 119 seconds shows as
        // "1".
        statValueText((seconds / 60).toString())
        statValueText(stars.toString())
        statValueText(books.toString())
    }
}


@Composable
fun statsSummaryCard(
    option: StatIntervalOption,
    title: String,
    intervalSelector: IntervalSelector?,
    labels: Triple<String, String, String>,
    subtitle: String,
    stats: GroupStats?,
    group: Group?,
    role: UserRole,
    onClick: () -> Unit,
    contentModifier: Modifier = Modifier.fillMaxWidth(),
    isCompact: Boolean = false,
    highlighted: Boolean
) {
    // The infinite transition always runs. Its colour fades between 40% and full opacity of
    // TextPrimary once per second, reversing each cycle.
    val transition = rememberInfiniteTransition("infinite")
    val baseColor = TextPrimary
    val pulseColor = transition.animateColor(
        initialValue = baseColor.copy(alpha = 0.4f),
        targetValue = baseColor,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Reverse),
        label = "color"
    )
    // Pulses while the stats are still loading
    val textColor by remember(stats) {
        // Because the derived state reads pulseColor.value, the colour keeps animating while stats
        // is null. Once stats arrives, the remember key changes and the text settles on the fixed
        // base colour.
        derivedStateOf { if (stats == null) pulseColor.value else baseColor }
    }
    Box(contentModifier) {
        // Custom intervals show the computed title, and every other option shows its standard
        // label. While highlighted, the button shows loading and cannot open the interval
        // selector.
        IconTextButton(
            text = if (option != StatIntervalOption.Custom) intervalLabel(option) else title,
            modifier = Modifier.width(if (isCompact) 220.dp else 270.dp)
                .align(if (isCompact) Alignment.CenterStart else Alignment.Center),
            color = MaterialTheme.colors.primary,
            isLoading = highlighted,
            iconRes = R.drawable.ic_stats,
            onClick = { intervalSelector?.open() },
            enabled = !highlighted
        )
    }
    Column(contentModifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.reading_time) + ":",
            if (isCompact) Modifier else Modifier.padding(top = 20.dp),
            color = TextPrimary,
            style = MaterialTheme.typography.subtitle1
        )
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.background(LightBackground, RectangleShape)
                .border(1.dp, BorderGray, MaterialTheme.shapes.medium)
                .padding(12.dp, 5.dp, 14.dp, 5.dp)
        ) {
            // Hours are only shown when there are any
            if (labels.first != "00") {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        labels.first,
                        Modifier.padding(end = 7.dp),
                        color = textColor,
                        fontSize = 28.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h1
                    )
                    Text(
                        stringResource(R.string.time_days),
                        Modifier.padding(start = 2.dp),
                        color = textColor,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h6
                    )
                }
                Text(
                    ":",
                    color = textColor,
                    fontSize = 28.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h1
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    labels.second,
                    Modifier.padding(start = 7.dp, end = 7.dp),
                    color = textColor,
                    fontSize = 28.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h1
                )
                Text(
                    stringResource(R.string.time_hours),
                    Modifier.padding(start = 2.dp),
                    color = textColor,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
            }
            Text(
                ":",
                color = textColor,
                fontSize = 28.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h1
            )
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    labels.third,
                    Modifier.padding(start = 7.dp),
                    color = textColor,
                    fontSize = 28.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h1
                )
                Text(
                    stringResource(R.string.time_minutes),
                    Modifier.padding(start = 2.dp),
                    color = textColor,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
            }
        }
        Spacer(Modifier.height(2.dp))
        Row {
            // The subtitle from the tabs composable is the value put into the member_since string.
            Text(
                stringResource(R.string.member_since, subtitle),
                Modifier.padding(top = 10.dp),
                color = textColor,
                style = MaterialTheme.typography.h1
            )
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.ic_star), "star", tint = StarYellow)
            // If stats, its total, or the nested count is null, a dash is shown instead of a
            // number. The books count below follows the same rule.
            val starsText = stats?.total?.stars?.toString() ?: "-"
            Text(
                starsText + " " + capitalizeFirst(stringResource(R.string.stars_label)),
                color = textColor,
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.width(20.dp))
            Icon(painterResource(R.drawable.ic_books_stat), "books", tint = TextPrimary)
            val booksText = stats?.total?.finishedBooks?.total?.toString() ?: "-"
            Text(
                booksText + " " + capitalizeFirst(stringResource(R.string.books_read_label)),
                color = textColor,
                style = MaterialTheme.typography.body1
            )
        }
    }
    // Compact layout puts the description block beside the rest with left padding. The normal
    // layout puts it below with top padding.
    Column(
        if (isCompact) contentModifier.padding(start = 10.dp) else contentModifier.padding(top = 12.dp)
    ) {
        Box(Modifier.fillMaxWidth()) {
            val description = group?.description
            // A null description draws no text at all. An empty description shows prompt strings
            // only for roles at or below Teacher. For other roles the text is blank and the block
            // is skipped.
            if (description != null) {
                val text = if (description.isNotEmpty()) {
                    description
                } else if (role <= UserRole.Teacher) {
                    stringResource(R.string.group_no_description)
                } else {
                    ""
                }
                val byline = if (description.isNotEmpty()) {
                    // A missing author name is replaced by an empty string inside the byline
                    // format.
                    stringResource(R.string.group_description_by, group?.descriptionBy ?: "")
                } else if (role <= UserRole.Teacher) {
                    stringResource(R.string.group_description_empty)
                } else {
                    ""
                }
                if (text.isNotEmpty()) {
                    Text(
                        byline,
                        Modifier.align(Alignment.TopStart),
                        color = TextPrimary,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Text(
                        text,
                        Modifier.fillMaxWidth().padding(top = 32.dp).testTag("groupOverviewDescriptionText"),
                        color = TextPrimary,
                        fontSize = 14.sp,
                        style = MaterialTheme.typography.h1
                    )
                }
            }
            // The edit button depends only on the role, so it appears even when there is no
            // description to show.
            if (role <= UserRole.Teacher) {
                IconButton(
                    onClick = { onClick() },
                    modifier = Modifier.align(Alignment.TopEnd).offset(y = (-16).dp)
                        .testTag("groupOverviewEditDescriptionButton")
                ) {
                    Icon(Icons.Outlined.Edit, contentDescription = null)
                }
            }
        }
    }
}


@Composable
fun groupStatsList(
    groupStatsState: State<GroupStats?>,
    onItemClick: ItemClickHandler?,
    onItemAction: ItemClickHandler?
) {
    // The members list is rebuilt only when the stats object changes. A null result means the data
    // is not loaded yet, and an empty list means the group has no members.
    val members = remember(groupStatsState.value) { derivedStateOf { statsMembers(groupStatsState.value) } }
    Column(Modifier.background(Color.White, RectangleShape).padding(bottom = 30.dp)) {
        Row(
            Modifier.fillMaxWidth().padding(start = 24.dp, top = 38.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.group_members_heading), color = TextPrimary, style = MaterialTheme.typography.h2)
            val list = members.value
            // The "no members" note appears in the header only for a loaded, empty list. A null
            // list shows nothing here.
            if (list != null && list.isEmpty()) {
                Text(stringResource(R.string.no_members), color = TextPrimary, style = MaterialTheme.typography.body2)
            }
        }
        Spacer(Modifier.height(24.dp))
        // While members are null, a single spinner item fills the row. The two checks below cover
        // opposite cases, so the spinner and the list never show together.
        if (members.value == null) {
            LazyRow {
                item { CircularProgressIndicator(Modifier.padding(horizontal = 24.dp)) }
            }
        }
        val loaded = members.value
        if (loaded != null) {
            LazyRow {
                // Each member item gets both handlers unchanged; either may be null.
                items(loaded) { member ->
                    GroupMemberItem(member, onItemClick, onItemAction)
                }
            }
        }
    }
}

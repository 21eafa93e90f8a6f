/*
 * Builds the profile screen's Compose UI. ProfileContent turns the view model's flows into Compose
 * state, adds a few screen-local states, and passes all of it, along with the caller's callbacks,
 * to ProfileScaffold inside AppTheme(false). BookHistorySection wraps the reading-history list in
 * a collapsible section whose edit mode it owns. ConfirmationDialog is a cancelable AppDialog that
 * forwards its confirm and dismiss callbacks. State flows down as values or MutableState holders,
 * and user actions flow back up through the passed lambdas.
 */
package app.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dorbelia.core.models.HistoryBook
import avatars.AvatarPlaceholder
import avatars.ProfileAvatar
import groups.Graph
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.StatIntervalOption
import app.ui.components.AppButton
import dialogs.AppDialog
import sections.CollapsibleSection
import sections.profileTitle
import app.theme.AppTheme
import theme.appFontFamily
import theme.logoTint
import theme.spacing
import app.profile.ProfileViewModel
import app.library.ui.collectAsStateWithLifecycle
import app.library.ui.profileState
import app.library.ui.uiState
import viewmodel.UserFragmentAction
import settle.i
import com.dorbelia.library.R

/**
 * Shows reading history in a collapsible section. isExpanded comes from the caller, but edit mode
 * is kept locally, so the caller never sees or controls it.
 */
@Composable
fun BookHistorySection(
    isExpanded: MutableState<Boolean>,
    history: List<HistoryBook>,
    onBookClick: () -> Unit,
    isLoading: Boolean,
    onDeleteClick: () -> Unit,
    onSectionClick: () -> Unit,
    onEditBookClick: (HistoryBook) -> Unit
) {
    // Because this state is remembered here, edit mode resets to off whenever the section leaves
    // composition. CollapsibleSection changes it through onEditingChange, and BookHistoryList
    // reads the same value, which keeps the header and the list in step.
    var isEditing by remember { mutableStateOf(false) }
    // The header receives only a snapshot of isExpanded, while the list below gets the holder
    // itself. Header clicks go to onSectionClick instead of changing isExpanded here.
    CollapsibleSection(
        title = stringResource(R.string.reading_history),
        isEmpty = history.isEmpty(),
        isExpanded = isExpanded.value,
        isEditing = isEditing,
        onEditingChange = { isEditing = it },
        onHeaderClick = onSectionClick
    ) {
        BookHistoryList(
            history = history,
            isExpanded = isExpanded,
            isLoading = isLoading,
            onBookClick = onBookClick,
            isEditing = isEditing,
            onDeleteClick = onDeleteClick,
            onEditBookClick = onEditBookClick
        )
    }
    // The 20 dp gap is added whether the section is expanded, collapsed or empty, so content below
    // keeps the same offset.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cancelable confirmation prompt. Both outcomes are only forwarded, so the caller decides what
 * confirming does and when the dialog stops being shown.
 */
@Composable
fun ConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AppDialog(
        title = stringResource(R.string.confirm_title),
        isCancelable = true,
        iconRes = R.drawable.ic_back,
        imageRes = R.drawable.ic_reader_center,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

@Composable
fun ProfileContent(
    viewModel: ProfileViewModel,
    onEdit: () -> Unit,
    onBack: () -> Unit,
    onAvatarClick: () -> Unit,
    onLogout: () -> Unit,
    onBookClick: (Any?) -> Any?,
    userFragmentAction: UserFragmentAction?,
    versionInfo: String,
    onStatsClick: () -> Unit,
    onDelete: () -> Unit
) {
    val isLoggedIn by viewModel.isLoggedIn.collectAsStateWithLifecycle()
    // The controller is created here, so its navigation state belongs to this composition and is
    // lost when ProfileContent leaves it.
    val navController = rememberNavController()
    viewModel.uiState.collectAsStateWithLifecycle()
    // Starts as not refreshing until the flow emits.
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle(false)
    val historyItems = viewModel.bookHistory.collectAsLazyPagingItems()
    val selectedBook by viewModel.selectedBook.collectAsStateWithLifecycle(null)
    // Stays null until the first statistics value arrives, so consumers must handle a missing
    // value.
    val statistics by viewModel.statistics.collectAsStateWithLifecycle(null)
    val profileState = viewModel.profileState
    // Until the profile flow emits, a profile built from an empty map stands in, so the scaffold
    // always receives a non-null Profile.
    val profile by profileState.profile.collectAsStateWithLifecycle(Profile.fromMap(emptyMap(), ""))
    val avatars by profileState.avatars.collectAsStateWithLifecycle(emptyList())
    // These remembered holders survive recomposition and are shared by reference with
    // ProfileScaffold, so writes from inside it are seen here and by its other children.
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    val tabState = viewModel.tabState
    val showStatistics by viewModel.showStatistics.collectAsStateWithLifecycle(true)
    // The chart starts as Graph.Bar and the first tab, index 0, is selected.
    val chartType = remember { mutableStateOf(Graph.Bar) }
    val selectedTab = remember { mutableIntStateOf(0) }
    val historyEntries by viewModel.historyEntries.collectAsStateWithLifecycle(emptyList())
    val listState = rememberLazyListState()
    val bookCount by viewModel.bookCount.collectAsStateWithLifecycle(0)
    // Keyed on isLoggedIn, the holder is rebuilt whenever the login state flips. For example,
    // logging out recreates it with true, which discards any earlier change to showHeader.
    val showHeader = remember(isLoggedIn) { mutableStateOf(!isLoggedIn) }

    // Jump back to the top whenever the entries change.
    LaunchedEffect(historyEntries) {
        // The key is the list value, so the effect also runs on first composition. Each non-equal
        // list cancels the previous run and scrolls to index 0 again, while an equal list does not
        // trigger it.
        listState.scrollToItem(0)
    }

    AppTheme(false) {
        ProfileScaffold(
            showHeader = showHeader,
            statistics = statistics,
            profile = profile,
            bookCount = bookCount,
            showStatistics = showStatistics,
            isLoggedIn = isLoggedIn,
            avatars = avatars,
            isRefreshing = isRefreshing,
            selectedItem = selectedItem,
            chartType = chartType,
            historyEntries = historyEntries,
            selectedBook = selectedBook,
            selectedTab = selectedTab,
            tabState = tabState,
            onEdit = onEdit,
            onAvatarClick = onAvatarClick,
            onStatsClick = onStatsClick,
            onDelete = onDelete,
            onLogout = onLogout,
            onBookClick = onBookClick,
            viewModel = viewModel,
            navController = navController,
            historyItems = historyItems,
            listState = listState
        )
    }
}

package com.dorbelia.library.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.ActionDispatcher
import app.player.ui.ProfileContent
import app.profile.BookActionHandler
import kotlinx.coroutines.rx3.asFlow

/**
 * ProfileFragment's content: the first commit's ProfileContent with the fragment's view model and
 * actions. Its scaffold (ProfileScaffold) hands the six actions to NavHostBuilder's action slots in
 * this order: ProfileScreen's header (help, then settings), the signed-out user's log-in (the login
 * sheet), the profile card (the avatar builder), the history-consent prompt (the other settings,
 * where the consent is given), and a history book (its book page).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileScreenHost(fragment: ProfileFragment) {
    val viewModel = fragment.viewModel
    val version by remember(viewModel) { viewModel.version.asFlow() }.collectAsStateWithLifecycle("")
    ProfileContent(
        viewModel = viewModel,
        onEdit = ActionDispatcher(8, fragment) as () -> Unit,
        onBack = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
        onAvatarClick = ActionDispatcher(9, fragment) as () -> Unit,
        onLogout = ActionDispatcher(11, fragment) as () -> Unit,
        onBookClick = BookActionHandler(0, fragment),
        userFragmentAction = null,
        versionInfo = version,
        onStatsClick = ActionDispatcher(12, fragment) as () -> Unit,
        onDelete = ActionDispatcher(10, fragment) as () -> Unit,
    )
}

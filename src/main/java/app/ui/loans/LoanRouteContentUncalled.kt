package app.ui.loans

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import entry.EntryAction
import entry.EntryViewModel
import entryui.EntryBody
import entryui.EntryTopBar
import entryui.loadEntry
import kotlin.reflect.KFunction
import launch.BookLauncher
import app.navigation.NavigationHost
import scaffold.TitledScreen
import com.dorbelia.library.R

// The second route content of LoanRouteContent.kt, split off from it with its body as the first commit has it:
// nothing calls it, and EntryViewModel, EntryAction, BookLauncher, loadEntry, TitledScreen, EntryTopBar and
// EntryBody stand nowhere.

/**
 * Navigation destination whose data is loaded from the back stack entry
 * each time the entry changes.
 */
fun EntryRouteContent(
    screenState: MutableState<*>,
    selection: MutableState<*>,
    viewModel: EntryViewModel,
    navController: NavHostController,
    layoutState: NavigationHost,
    firstAction: EntryAction,
    secondAction: EntryAction,
    thirdAction: EntryAction,
    topBarFirst: MutableState<*>,
    topBarSecond: MutableState<*>,
    contentState: MutableState<*>,
    onSelect: KFunction<*>,
    launcher: BookLauncher,
    progress: State<*>,
    messages: MutableState<*>,
    bottomSheet: MutableState<*>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val primaryData = remember { mutableStateOf<Any?>(null) }
    val secondaryData = remember { mutableStateOf<Any?>(null) }

    LaunchedEffect(backStackEntry) {
        // Keyed on the back stack entry, so navigating to a different entry reloads both data
        // holders, while recomposition alone does not.
        loadEntry(backStackEntry, selection, primaryData, viewModel, secondaryData)
    }

    TitledScreen(
        R.string.my_list,
        screenState,
        {
            // The top bar and the body share the same view model and navigation controller, so
            // actions in either act on the same entry.
            EntryTopBar(
                navController, layoutState, firstAction, secondAction, viewModel, thirdAction,
                topBarFirst, topBarSecond,
            )
        },
        {
            // The body reads the two data holders filled by the launched effect; until loading
            // finishes both still hold null.
            EntryBody(
                primaryData, secondaryData, viewModel, contentState, onSelect, launcher, progress,
                messages, bottomSheet, navController,
            )
        },
    )
}

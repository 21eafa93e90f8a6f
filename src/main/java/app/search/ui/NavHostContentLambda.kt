@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.navigation.NavController
import app.bookshelf.ui.LibraryScreenLambda
import app.navigation.NavigationHost
import app.library3.ObservableStateWrapper
import app.search.SearchViewModel
import app.ui.SearchTopBarLambda
import app.ui.loans.ScreenContent
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.groupstats.SearchQueryTopBarLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a navigation `composable` destination; [variant] selects which
 * of the two screen variants (0 or 1) is composed.
 */
class NavHostContentLambda private constructor(
    val navController: NavController,
    val stateHolder: NavigationHost,
    val actions: () -> Unit,
    val callbacks: () -> Unit,
    val titleText: MutableState<Any?>,
    val subtitle: MutableState<Any?>,
    val iconSlot: MutableState<Any?>,
    val visibility: ObservableStateWrapper,
    val viewModel: SearchViewModel,
    val scaffoldState: (String) -> Unit,
    val headerSlot: MutableState<Any?>,
    val footerSlot: MutableState<Any?>,
    val searchQuery: ObservableStateWrapper,
    val toolbarSlot: MutableState<Any?>,
    val fabSlot: MutableState<Any?>,
    val panelState: MutableState<Any?>,
    val snackbarHost: MutableState<Any?>,
    val refreshFlag: ObservableStateWrapper,
    val loadingFlag: ObservableStateWrapper,
    val errorFlag: ObservableStateWrapper,
    val appState: BottomSheetScaffoldState,
    val coroutineScope: CoroutineScope,
    val bodySlot: MutableState<Any?>,
    val overlaySlot: MutableState<Any?>,
    val drawerSlot: MutableState<Any?>,
    val bottomBarSlot: MutableState<Any?>,
    val variant: Int
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * This overload builds variant 0 and forwards every argument unchanged to the primary
     * constructor. Its parameter order matches the primary constructor, except that variant is
     * fixed at 0.
     */
    constructor(
        navController: NavController,
        stateHolder: NavigationHost,
        actions: () -> Unit,
        callbacks: () -> Unit,
        titleText: MutableState<Any?>,
        subtitle: MutableState<Any?>,
        iconSlot: MutableState<Any?>,
        visibility: ObservableStateWrapper,
        viewModel: SearchViewModel,
        scaffoldState: (String) -> Unit,
        headerSlot: MutableState<Any?>,
        footerSlot: MutableState<Any?>,
        searchQuery: ObservableStateWrapper,
        toolbarSlot: MutableState<Any?>,
        fabSlot: MutableState<Any?>,
        panelState: MutableState<Any?>,
        snackbarHost: MutableState<Any?>,
        refreshFlag: ObservableStateWrapper,
        loadingFlag: ObservableStateWrapper,
        errorFlag: ObservableStateWrapper,
        appState: BottomSheetScaffoldState,
        coroutineScope: CoroutineScope,
        bodySlot: MutableState<Any?>,
        overlaySlot: MutableState<Any?>,
        drawerSlot: MutableState<Any?>,
        bottomBarSlot: MutableState<Any?>
    ) : this(
        navController,
        stateHolder,
        actions,
        callbacks,
        titleText,
        subtitle,
        iconSlot,
        visibility,
        viewModel,
        scaffoldState,
        headerSlot,
        footerSlot,
        searchQuery,
        toolbarSlot,
        fabSlot,
        panelState,
        snackbarHost,
        refreshFlag,
        loadingFlag,
        errorFlag,
        appState,
        coroutineScope,
        bodySlot,
        overlaySlot,
        drawerSlot,
        bottomBarSlot,
        0x0
    )

    /**
     * This overload builds variant 1. Its parameters come in a different order from the primary
     * constructor: titleText is second, and headerSlot, footerSlot, visibility, scaffoldState and
     * searchQuery have moved. That different order is the only thing that separates its signature
     * from the overload above. Many parameters share types, such as several MutableState<String?> slots
     * and several ObservableStateWrapper<MutableState<String?>> flags, so arguments swapped at a call site
     * can still compile. Check argument order by name when choosing between the two overloads.
     */
    constructor(
        navController: NavController,
        titleText: MutableState<Any?>,
        stateHolder: NavigationHost,
        actions: () -> Unit,
        callbacks: () -> Unit,
        subtitle: MutableState<Any?>,
        iconSlot: MutableState<Any?>,
        headerSlot: MutableState<Any?>,
        viewModel: SearchViewModel,
        footerSlot: MutableState<Any?>,
        visibility: ObservableStateWrapper,
        toolbarSlot: MutableState<Any?>,
        fabSlot: MutableState<Any?>,
        scaffoldState: (String) -> Unit,
        panelState: MutableState<Any?>,
        snackbarHost: MutableState<Any?>,
        searchQuery: ObservableStateWrapper,
        refreshFlag: ObservableStateWrapper,
        loadingFlag: ObservableStateWrapper,
        errorFlag: ObservableStateWrapper,
        appState: BottomSheetScaffoldState,
        coroutineScope: CoroutineScope,
        bodySlot: MutableState<Any?>,
        overlaySlot: MutableState<Any?>,
        drawerSlot: MutableState<Any?>,
        bottomBarSlot: MutableState<Any?>
    ) : this(
        navController,
        stateHolder,
        actions,
        callbacks,
        titleText,
        subtitle,
        iconSlot,
        visibility,
        viewModel,
        scaffoldState,
        headerSlot,
        footerSlot,
        searchQuery,
        toolbarSlot,
        fabSlot,
        panelState,
        snackbarHost,
        refreshFlag,
        loadingFlag,
        errorFlag,
        appState,
        coroutineScope,
        bodySlot,
        overlaySlot,
        drawerSlot,
        bottomBarSlot,
        0x1
    )

    /**
     * The integer parameter is not read in either branch. Only composer is passed along, both to
     * each I0.f_2.b wrapper and as the last argument to showSuggestionsPanel.
     */
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Only 0 selects the first layout. Every other value of variant, including 1 from the
        // second overload, falls through to the else branch, so that branch is the default.
        when (variant) {
            0 -> {
                // Variant 0 wraps SearchTopBarLambda and LibraryScreenLambda with I0.f_2.b. Each
                // wrapper gets composer and its own fixed integer, and this branch uses different
                // integers from branch 1. Keep each integer attached to its own wrapped lambda.
                showSuggestionsPanel(
                    panelState,
                    searchQuery,
                    toolbarSlot,
                    viewModel,
                    snackbarHost,
                    refreshFlag,
                    loadingFlag,
                    visibility,
                    errorFlag,
                    appState,
                    coroutineScope,
                    navController,
                    bodySlot,
                    overlaySlot,
                    subtitle,
                    drawerSlot,
                    bottomBarSlot,
                    composableLambda(composer, -1781493794, true, SearchTopBarLambda(navController, stateHolder, actions, callbacks, titleText, subtitle, iconSlot)),
                    composableLambda(composer, -810920298, true, LibraryScreenLambda(
                            visibility,
                            viewModel,
                            scaffoldState,
                            headerSlot,
                            footerSlot,
                            searchQuery,
                            toolbarSlot,
                            navController,
                            fabSlot,
                            subtitle,
                            stateHolder
                        )),
                    composer
                )
            }

            else -> {
                // The argument order here differs from branch 0. visibility and footerSlot take
                // the second and third positions, searchQuery moves after snackbarHost, and
                // iconSlot replaces subtitle. Keep each branch's order as it stands rather than
                // aligning one with the other. Several neighbouring arguments have the same type,
                // so a reorder would still compile but would feed different state into the panel.
                showSuggestionsPanel(
                    panelState,
                    visibility,
                    footerSlot,
                    viewModel,
                    snackbarHost,
                    searchQuery,
                    refreshFlag,
                    loadingFlag,
                    errorFlag,
                    appState,
                    coroutineScope,
                    navController,
                    bodySlot,
                    overlaySlot,
                    iconSlot,
                    drawerSlot,
                    bottomBarSlot,
                    composableLambda(composer, 1020100821, true, SearchQueryTopBarLambda(navController, titleText, stateHolder, actions, callbacks, subtitle, iconSlot, headerSlot)),
                    composableLambda(composer, 1733327245, true, ScreenContent(viewModel, footerSlot, visibility, toolbarSlot, fabSlot, scaffoldState, 0x5)),
                    composer
                )
            }
        }
        return
    }
}

package app.search.ui

import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.bookshelf.ui.LibraryScreenLambda
import app.compose.StateHolder
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import app.profile.BookActionHandler
import app.search.SearchViewModel
import app.ui.ScreenContentLambda
import app.ui.loans.ScreenContent
import CoroutineScope
import NavHostController
import NavBackStackEntry
import app.animation.h_2
import kotlin.jvm.internal.Lambda
import xc.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.groupstats.GroupOverviewContent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a navigation `composable` destination; [research] selects which
 * of the two screen variants (0 or 1) is composed.
 */
class NavHostContentLambda2 private constructor(
    val navController: B_2,
    val stateHolder: StateHolder,
    val actions: ActionDispatcher,
    val callbacks: ActionDispatcher,
    val titleText: MutableState<String?>,
    val subtitle: MutableState<String?>,
    val iconSlot: MutableState<(() -> Unit)?>,
    val visibility: ObservableStateWrapper<MutableState<String?>>,
    val listState: SearchViewModel,
    val scaffoldState: BookActionHandler,
    val headerSlot: MutableState<Any?>,
    val footerSlot: MutableState<Function0<Unit>?>,
    val searchQuery: ObservableStateWrapper<String?>,
    val toolbarSlot: MutableState<(() -> Unit)?>,
    val fabSlot: MutableState<(() -> Unit)?>,
    val scope: MutableState<e_2?>,
    val snackbarHost: MutableState<(() -> ((Composer) -> Unit))?>,
    val refreshFlag: ObservableStateWrapper<MutableState<String?>>,
    val loadingFlag: ObservableStateWrapper<MutableState<String?>>,
    val errorFlag: ObservableStateWrapper<MutableState<String?>>,
    val appState: ScreenModifier,
    val dispatcher: e_2,
    val bodySlot: MutableState<(() -> Unit)?>,
    val overlaySlot: MutableState<Function0<Unit>?>,
    val drawerSlot: MutableState<Any?>,
    val bottomBarSlot: MutableState<Any?>,
    val research: Int
) : Lambda<Unit>(4), r_2<h_2, j_2, Composer, Int, Unit> {

    /**
     * This overload builds variant 0 and forwards every argument unchanged to the primary
     * constructor. Its parameter order matches the primary constructor, except that research is
     * fixed at 0.
     */
    constructor(
        navController: B_2,
        stateHolder: StateHolder,
        actions: ActionDispatcher,
        callbacks: ActionDispatcher,
        titleText: MutableState<String?>,
        subtitle: MutableState<String?>,
        iconSlot: MutableState<(() -> Unit)?>,
        visibility: ObservableStateWrapper<MutableState<String?>>,
        listState: SearchViewModel,
        scaffoldState: BookActionHandler,
        headerSlot: MutableState<Any?>,
        footerSlot: MutableState<Function0<Unit>?>,
        searchQuery: ObservableStateWrapper<String?>,
        toolbarSlot: MutableState<(() -> Unit)?>,
        fabSlot: MutableState<(() -> Unit)?>,
        scope: MutableState<e_2?>,
        snackbarHost: MutableState<(() -> ((Composer) -> Unit))?>,
        refreshFlag: ObservableStateWrapper<MutableState<String?>>,
        loadingFlag: ObservableStateWrapper<MutableState<String?>>,
        errorFlag: ObservableStateWrapper<MutableState<String?>>,
        appState: ScreenModifier,
        dispatcher: e_2,
        bodySlot: MutableState<(() -> Unit)?>,
        overlaySlot: MutableState<Function0<Unit>?>,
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
        listState,
        scaffoldState,
        headerSlot,
        footerSlot,
        searchQuery,
        toolbarSlot,
        fabSlot,
        scope,
        snackbarHost,
        refreshFlag,
        loadingFlag,
        errorFlag,
        appState,
        dispatcher,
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
        navController: B_2,
        titleText: MutableState<String?>,
        stateHolder: StateHolder,
        actions: ActionDispatcher,
        callbacks: ActionDispatcher,
        subtitle: MutableState<String?>,
        iconSlot: MutableState<(() -> Unit)?>,
        headerSlot: MutableState<Any?>,
        listState: SearchViewModel,
        footerSlot: MutableState<Function0<Unit>?>,
        visibility: ObservableStateWrapper<MutableState<String?>>,
        toolbarSlot: MutableState<(() -> Unit)?>,
        fabSlot: MutableState<(() -> Unit)?>,
        scaffoldState: BookActionHandler,
        scope: MutableState<e_2?>,
        snackbarHost: MutableState<(() -> ((Composer) -> Unit))?>,
        searchQuery: ObservableStateWrapper<String?>,
        refreshFlag: ObservableStateWrapper<MutableState<String?>>,
        loadingFlag: ObservableStateWrapper<MutableState<String?>>,
        errorFlag: ObservableStateWrapper<MutableState<String?>>,
        appState: ScreenModifier,
        dispatcher: e_2,
        bodySlot: MutableState<(() -> Unit)?>,
        overlaySlot: MutableState<Function0<Unit>?>,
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
        listState,
        scaffoldState,
        headerSlot,
        footerSlot,
        searchQuery,
        toolbarSlot,
        fabSlot,
        scope,
        snackbarHost,
        refreshFlag,
        loadingFlag,
        errorFlag,
        appState,
        dispatcher,
        bodySlot,
        overlaySlot,
        drawerSlot,
        bottomBarSlot,
        0x1
    )

    /**
     * The integer parameter is not read in either branch. Only compos is passed along, both to
     * each I0.f_2.b wrapper and as the last argument to showSuggestionsPanel.
     */
    override fun invoke(animat: h_2, backst: j_2, compos: Composer, int: Int) {
        // Only 0 selects the first layout. Every other value of research, including 1 from the
        // second overload, falls through to the else branch, so that branch is the default.
        when (research) {
            0 -> {
                // Variant 0 wraps ScreenContentLambda and LibraryScreenLambda with I0.f_2.b. Each
                // wrapper gets compos and its own fixed integer, and this branch uses different
                // integers from branch 1. Keep each integer attached to its own wrapped lambda.
                showSuggestionsPanel(
                    scope,
                    searchQuery,
                    toolbarSlot,
                    listState,
                    snackbarHost,
                    refreshFlag,
                    loadingFlag,
                    visibility,
                    errorFlag,
                    appState,
                    dispatcher,
                    navController,
                    bodySlot,
                    overlaySlot,
                    subtitle,
                    drawerSlot,
                    bottomBarSlot,
                    composableLambda(compos, -1781493794, true, ScreenContentLambda(navController, stateHolder, actions, callbacks, titleText, subtitle, iconSlot)),
                    composableLambda(compos, -810920298, true, LibraryScreenLambda(
                            visibility,
                            listState,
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
                    compos
                )
            }

            else -> {
                // The argument order here differs from branch 0. visibility and footerSlot take
                // the second and third positions, searchQuery moves after snackbarHost, and
                // iconSlot replaces subtitle. Keep each branch's order as it stands rather than
                // aligning one with the other. Several neighbouring arguments have the same type,
                // so a reorder would still compile but would feed different state into the panel.
                showSuggestionsPanel(
                    scope,
                    visibility,
                    footerSlot,
                    listState,
                    snackbarHost,
                    searchQuery,
                    refreshFlag,
                    loadingFlag,
                    errorFlag,
                    appState,
                    dispatcher,
                    navController,
                    bodySlot,
                    overlaySlot,
                    iconSlot,
                    drawerSlot,
                    bottomBarSlot,
                    composableLambda(compos, 1020100821, true, GroupOverviewContent(navController, titleText, stateHolder, actions, callbacks, subtitle, iconSlot, headerSlot)),
                    composableLambda(compos, 1733327245, true, ScreenContent(listState, footerSlot, visibility, toolbarSlot, fabSlot, scaffoldState, 0x5)),
                    compos
                )
            }
        }
        return
    }
}

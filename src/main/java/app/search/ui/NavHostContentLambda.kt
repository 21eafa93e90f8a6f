package app.search.ui

import app.animation2.ScreenModifier
import app.bookshelf.ui.LibraryScreenLambda
import app.callbacks.StateHolder
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import app.profile.BookActionHandler
import app.search.SearchViewModel
import app.ui.ScreenContentLambda
import app.ui.loans.ScreenContent
import A0.e0_2
import A0.p_2
import I0.f_2
import Mc.e_2
import W3.B_2
import W3.j_2
import app.animation.h_2
import kotlin.jvm.internal.Lambda
import xc.r_2

/**
 * Content of a navigation `composable` destination; [research] selects which
 * of the two screen variants (0 or 1) is composed.
 */
class NavHostContentLambda2 private constructor(
    val navController: B_2,
    val stateHolder: StateHolder,
    val actions: ActionDispatcher,
    val callbacks: ActionDispatcher,
    val titleText: e0_2<String?>,
    val subtitle: e0_2<String?>,
    val iconSlot: e0_2<(() -> Unit)?>,
    val visibility: ObservableStateWrapper<e0_2<String?>>,
    val listState: SearchViewModel,
    val scaffoldState: BookActionHandler,
    val headerSlot: e0_2<Any?>,
    val footerSlot: e0_2<Function0<Unit>?>,
    val searchQuery: ObservableStateWrapper<String?>,
    val toolbarSlot: e0_2<(() -> Unit)?>,
    val fabSlot: e0_2<(() -> Unit)?>,
    val scope: e0_2<e_2?>,
    val snackbarHost: e0_2<(() -> ((p_2) -> Unit))?>,
    val refreshFlag: ObservableStateWrapper<e0_2<String?>>,
    val loadingFlag: ObservableStateWrapper<e0_2<String?>>,
    val errorFlag: ObservableStateWrapper<e0_2<String?>>,
    val appState: ScreenModifier,
    val dispatcher: e_2,
    val bodySlot: e0_2<(() -> Unit)?>,
    val overlaySlot: e0_2<Function0<Unit>?>,
    val drawerSlot: e0_2<Any?>,
    val bottomBarSlot: e0_2<Any?>,
    val research: Int
) : Lambda<Unit>(4), r_2<h_2, j_2, p_2, Int, Unit> {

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
        titleText: e0_2<String?>,
        subtitle: e0_2<String?>,
        iconSlot: e0_2<(() -> Unit)?>,
        visibility: ObservableStateWrapper<e0_2<String?>>,
        listState: SearchViewModel,
        scaffoldState: BookActionHandler,
        headerSlot: e0_2<Any?>,
        footerSlot: e0_2<Function0<Unit>?>,
        searchQuery: ObservableStateWrapper<String?>,
        toolbarSlot: e0_2<(() -> Unit)?>,
        fabSlot: e0_2<(() -> Unit)?>,
        scope: e0_2<e_2?>,
        snackbarHost: e0_2<(() -> ((p_2) -> Unit))?>,
        refreshFlag: ObservableStateWrapper<e0_2<String?>>,
        loadingFlag: ObservableStateWrapper<e0_2<String?>>,
        errorFlag: ObservableStateWrapper<e0_2<String?>>,
        appState: ScreenModifier,
        dispatcher: e_2,
        bodySlot: e0_2<(() -> Unit)?>,
        overlaySlot: e0_2<Function0<Unit>?>,
        drawerSlot: e0_2<Any?>,
        bottomBarSlot: e0_2<Any?>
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
     * from the overload above. Many parameters share types, such as several e0_2<String?> slots
     * and several ObservableStateWrapper<e0_2<String?>> flags, so arguments swapped at a call site
     * can still compile. Check argument order by name when choosing between the two overloads.
     */
    constructor(
        navController: B_2,
        titleText: e0_2<String?>,
        stateHolder: StateHolder,
        actions: ActionDispatcher,
        callbacks: ActionDispatcher,
        subtitle: e0_2<String?>,
        iconSlot: e0_2<(() -> Unit)?>,
        headerSlot: e0_2<Any?>,
        listState: SearchViewModel,
        footerSlot: e0_2<Function0<Unit>?>,
        visibility: ObservableStateWrapper<e0_2<String?>>,
        toolbarSlot: e0_2<(() -> Unit)?>,
        fabSlot: e0_2<(() -> Unit)?>,
        scaffoldState: BookActionHandler,
        scope: e0_2<e_2?>,
        snackbarHost: e0_2<(() -> ((p_2) -> Unit))?>,
        searchQuery: ObservableStateWrapper<String?>,
        refreshFlag: ObservableStateWrapper<e0_2<String?>>,
        loadingFlag: ObservableStateWrapper<e0_2<String?>>,
        errorFlag: ObservableStateWrapper<e0_2<String?>>,
        appState: ScreenModifier,
        dispatcher: e_2,
        bodySlot: e0_2<(() -> Unit)?>,
        overlaySlot: e0_2<Function0<Unit>?>,
        drawerSlot: e0_2<Any?>,
        bottomBarSlot: e0_2<Any?>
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
     * each f_2.b wrapper and as the last argument to showSuggestionsPanel.
     */
    override fun invoke(animat: h_2, backst: j_2, compos: p_2, int: Int) {
        // Only 0 selects the first layout. Every other value of research, including 1 from the
        // second overload, falls through to the else branch, so that branch is the default.
        when (research) {
            0 -> {
                // Variant 0 wraps ScreenContentLambda and LibraryScreenLambda with f_2.b. Each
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
                    f_2.b(
                        compos,
                        -1781493794,
                        ScreenContentLambda(navController, stateHolder, actions, callbacks, titleText, subtitle, iconSlot)
                    ),
                    f_2.b(
                        compos,
                        -810920298,
                        LibraryScreenLambda(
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
                        )
                    ),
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
                    f_2.b(
                        compos,
                        1020100821,
                        GroupOverviewContent(navController, titleText, stateHolder, actions, callbacks, subtitle, iconSlot, headerSlot)
                    ),
                    f_2.b(
                        compos,
                        1733327245,
                        ScreenContent(listState, footerSlot, visibility, toolbarSlot, fabSlot, scaffoldState, 0x5)
                    ),
                    compos
                )
            }
        }
        return
    }
}

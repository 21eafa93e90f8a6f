/*
 * Restarts one screen composable chosen by caseIndex. Each case casts the two captured values to
 * the parameter types of one screen function and calls it with the composer. capturedB always goes
 * first and capturedA second, and the secondary constructors preserve this by taking capturedB as
 * their first parameter. The changed argument of invoke is never read: every case sets bit 0 of
 * the stored flags and passes the result through updateChangedFlags. Indexes 0, 1, 9 and 28 have
 * no branch of their own and reach the help-email screen.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ordering

import L0.u_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.ui.loans.DispatchingFunction2
import app.ui.loans.NavActionLambda
import app.ui.loans.NavigateLambda
import actions.ScreenActions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.AndroidComposeView
import bookactions.BookActionScreens
import books.BooksScreens
import bookshelf.BookshelfScreens
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.ThemeBookshelf
import common.CommonScreens
import components.BrowserActions
import app.library.ui.NavigateBackAction
import components.ProviderFlags
import groups.GroupScreens
import groups.OrgItems
import app.ui.components.HideSheetAction
import holders.SheetHolder
import home.HomeScreens
import kotlin.jvm.internal.Lambda
import labels.Labels
import navigation.HelpEmailActions
import app.ui.NavigationLambda
import qr.QrScreens
import app.checkout.ui.ReaderNavigationAction
import screens.GroupItems
import screens.HelpCenterScreens
import screens.MappingScreens
import selection.SelectionSheets
import sheets.SheetScreens
import shelves.ActionLambda
import shelves.GenreShelves
import stats.UserStatsScreens
import steps.MappingActions
import app.signup.StepActions
import util.LoadingState
import app.catalog.ActionDispatcher
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The kinds of the R8-merged restart lambda ComposeBlockLambda that re-run app screens standing
 * nowhere in the tree yet (CommonScreens, HomeScreens, GroupScreens, BookshelfScreens...); no code
 * of the program constructs them. Split off so that ComposeBlockLambda builds; this file stays out of
 * the build. Same fields and case indices as ComposeBlockLambda.
 */
class ComposeBlockLambdaScreenKinds private constructor(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Selects case 21, which casts capturedB to a function and capturedA to TermsConfig.
     */
    constructor(capturedB: () -> Unit, capturedA: TermsConfig, flags: Int) : this(21, capturedA, capturedB, flags)
    /**
     * Selects case 11. Both values are zero-argument callbacks, so the argument order decides
     * which one becomes capturedB, the first argument to showBookActions.
     */
    constructor(capturedB: () -> Unit, capturedA: () -> Unit, flags: Int) : this(11, capturedA, capturedB, flags)

    /**
     * The flags are those captured when the lambda was built, not the current call's changed
     * value, so every restart sends the same bits with bit 0 set. For example, flags 6 becomes 7
     * and flags 7 stays 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // capturedA and capturedB are fixed for the life of the instance. Each restart calls the
        // screen with the values it was built with, so new values need a new instance.
        when (caseIndex) {
            2 -> {
                val result = flags or 1
                CommonScreens.renderBoxContent(capturedB as BoxWithConstraintsScope, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            3 -> {
                val result = flags or 1
                Labels.renderLabel(capturedB as Modifier, capturedA as String, composer, updateChangedFlags(result))
            }
            4 -> {
                val result = flags or 1
                // Only the List type is checked, because the element type is erased. A list of
                // other elements fails only where the screen reads an element as a GenreShelf.
                GenreShelves.renderGenreShelfRow(capturedB as List<GenreShelf>, capturedA as NavigationLambda, composer, updateChangedFlags(result))
            }
            5 -> {
                val result = flags or 1
                // The bookshelf may be null, and the cast permits that.
                BookshelfScreens.renderBookshelf(capturedB as NavActionLambda, capturedA as ThemeBookshelf?, composer, updateChangedFlags(result))
            }
            6 -> {
                val result = flags or 1
                // Only the List type is checked here. The element type is not enforced.
                MappingScreens.renderMappingScreen(capturedB as MappingActions, capturedA as List<*>, composer, updateChangedFlags(result))
            }
            7 -> {
                val result = flags or 1
                // This cast checks only that capturedA is a one-argument function. Its parameter
                // and return types are not checked at runtime.
                QrScreens.renderQR(capturedB as () -> Unit, capturedA as (Any?) -> Unit, composer, updateChangedFlags(result))
            }
            8 -> {
                val result = flags or 1
                OrgItems.renderOrgItem(capturedB as String, capturedA as ActionLambda, composer, updateChangedFlags(result))
            }
            10 -> {
                val result = flags or 1
                com.bumptech.glide.d_2.r(capturedB as ScreenActions, capturedA as ReaderNavigationAction, composer, updateChangedFlags(result))
            }
            11 -> {
                val result = flags or 1
                BookActionScreens.showBookActions(capturedB as () -> Unit, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            12 -> {
                val result = flags or 1
                // DispatchingFunction2 is also used in case 19, where it is paired with a
                // no-argument callback instead of a back action.
                SelectionSheets.renderSelectionSheet(capturedB as NavigateBackAction, capturedA as DispatchingFunction2, composer, updateChangedFlags(result))
            }
            13 -> {
                val result = flags or 1
                // Cases 13 and 14 take the same pair of types, a no-argument callback and
                // ScreenActions. Only caseIndex decides whether the sheet or the books content is
                // drawn.
                SheetScreens.renderSheet(capturedB as () -> Unit, capturedA as ScreenActions, composer, updateChangedFlags(result))
            }
            14 -> {
                val result = flags or 1
                BooksScreens.renderBooksContent(capturedB as () -> Unit, capturedA as ScreenActions, composer, updateChangedFlags(result))
            }
            15 -> {
                val result = flags or 1
                // The profile may be null.
                BookshelfScreens.renderBookshelfProviders(capturedB as BaseProfile?, capturedA as ProviderFlags, composer, updateChangedFlags(result))
            }
            16 -> {
                val result = flags or 1
                HomeScreens.renderHomeBodyList(capturedB as List<*>, capturedA as NavigateBackAction, composer, updateChangedFlags(result))
            }
            17 -> {
                val result = flags or 1
                // Both values are no-argument callbacks, so swapping capturedA and capturedB still
                // passes the casts. The swap would only change which callback the skeleton uses in
                // each role.
                UserStatsScreens.renderUserStatsGridSkeleton(capturedB as () -> Unit, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            18 -> {
                val result = flags or 1
                HelpCenterScreens.renderHelpCenterLoading(capturedB as StepActions, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            19 -> {
                val result = flags or 1
                GroupScreens.renderNoGroupTypeContent(capturedB as () -> Unit, capturedA as DispatchingFunction2, composer, updateChangedFlags(result))
            }
            20 -> {
                val result = flags or 1
                HomeScreens.renderScreenBody(capturedB as SheetHolder, capturedA as ActionDispatcher, composer, updateChangedFlags(result))
            }
            21 -> {
                val result = flags or 1
                HomeScreens.renderFailedText(capturedB as () -> Unit, capturedA as TermsConfig, composer, updateChangedFlags(result))
            }
            22 -> {
                val result = flags or 1
                com.bumptech.glide.c.k(capturedB as HelpEmailActions, capturedA as HideSheetAction, composer, updateChangedFlags(result))
            }
            23 -> {
                val result = flags or 1
                BookshelfScreens.renderGroupNotFoundContent(capturedB as Modifier, capturedA as LoadingState, composer, updateChangedFlags(result))
            }
            24 -> {
                val result = flags or 1
                // The modifier is capturedB here, as in cases 3 and 23. The callback is capturedA.
                GroupItems.renderGroupItem(capturedB as Modifier, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            25 -> {
                val result = flags or 1
                com.bumptech.glide.c.f(capturedB as MutableState<Any?>, capturedA as BrowserActions, composer, updateChangedFlags(result))
            }
            26 -> {
                val result = flags or 1
                CommonScreens.renderGetStartedContent(capturedB as NavigateLambda, capturedA as () -> Unit, composer, updateChangedFlags(result))
            }
            27 -> {
                val result = flags or 1
                // The callee receives the state holder itself, not its current Boolean value.
                HomeScreens.renderJoinCodeLabel(capturedB as MutableState<Boolean>, capturedA as String, composer, updateChangedFlags(result))
            }
            else -> {
                // Every caseIndex not listed above falls through to here, including negative
                // values and values above 28. An unexpected index therefore fails with a cast
                // error or renders the help-email screen.
                val result = flags or 1
                GroupScreens.renderEnterHelpEmail(capturedB as u_2, capturedA as List<*>, composer, updateChangedFlags(result))
            }
        }
    }
}

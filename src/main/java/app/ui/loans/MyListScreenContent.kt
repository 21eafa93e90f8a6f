/*
 * Route content that draws the my-list library section and, while a book id is selected, a removal
 * dialog. It drives the Composer directly. Each remembered value sits in a
 * startReplaceableGroup/endReplaceableGroup pair, is read with rememberedValue, and is filled
 * through updateRememberedValue when it equals Composer.Empty. The groups must therefore open in
 * the same order on every recomposition. A local MutableState holds the selected book id. The
 * setter handed to the list writes it, and a non-null id brings up RemoveBookDialog, whose dismiss
 * action sets it back to null.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import elridex.ElriDexFragmentReference
import app.analytics.UiScreens
import app.home.LoanViewModel
import app.screens.NavUiHelper
import app.elridex.ActionFunctionRef
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationHost
import app.ui.loans.AccountSetupCallbacks

// Route content: the my-list screen (its detail-screen kind is in MyListScreenContentUnbuiltKinds.kt).
class MyListScreenContent : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Set only by the constructor (0); invoke casts the stored Any fields to its types.
     */
    val caseIndex: Int
    /**
     * Stored as ViewModel, but the constructor only accepts a LoanViewModel, so the cast in invoke
     * holds.
     */
    val viewModel: ViewModel
    val titleState: MutableState<Any?>
    val booksState: MutableState<Any?>
    /**
     * Always an ActionFunctionRef from the constructor; cast back in invoke.
     */
    val userSession: Any
    /**
     * Read as Boolean on every invoke; any other value throws there.
     */
    val isRefreshing: MutableState<Any?>
    /**
     * Holds the NavigationHost given to the constructor and is passed on to the row content.
     */
    val onIsRefreshingChange: Any
    val onEvent: Any
    val navController: NavHostController
    val snackbarMessage: MutableState<Any?>
    val bookIdToDelete: MutableState<Any?>
    val appPreferences: Any

    /** Casts the fields back to the types the constructor took. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Only case 0 draws anything.
        when (caseIndex) {
            0 -> {
                // Remembered values are kept in composer groups keyed by these numbers.
                composer.startReplaceableGroup(-842198672)
                // The first group caches the books flow for this composition.
                var rememberedBooks = composer.rememberedValue()
                val empty = Composer.Empty
                val loanViewModel = viewModel as LoanViewModel
                // The flow is taken from myListBooks.value only on first composition; later
                // replacements of myListBooks.value are not seen while this group stays
                // remembered.
                if (rememberedBooks === empty) {
                    rememberedBooks = loanViewModel.myListBooks.value as Flow<*>
                    composer.updateRememberedValue(rememberedBooks)
                }
                val books = rememberedBooks as Flow<*>
                // Closing the previous group and opening the next in one step keeps the pairs
                // balanced; this group holds the selected-id state, starting at null.
                var rememberedBookId = composer.run { endReplaceableGroup(); startReplaceableGroup(-842196044); rememberedValue() }
                if (rememberedBookId === empty) {
                    rememberedBookId = mutableStateOf(null)
                    composer.updateRememberedValue(rememberedBookId)
                }
                @Suppress("UNCHECKED_CAST")
                val bookIdState = rememberedBookId as MutableState<Any?>
                composer.endReplaceableGroup()
                // The effect is keyed on booksState's current list, so BooksChangedEffect restarts
                // whenever that list changes by equality; a non-List value throws here.
                val booksEffect: @Composable () -> Unit = { LaunchedEffect(booksState.value as List<*>, BooksChangedEffect(loanViewModel, null) as suspend CoroutineScope.() -> Unit) }
                (booksEffect as (Composer, Int) -> Unit)(composer, 0)
                // A reference to loanViewModel.getCoverUrl, taking and returning a String, passed
                // as the list's third argument.
                val coverUrl = AccountSetupCallbacks(
                    1,
                    loanViewModel,
                    LoanViewModel::class.java,
                    "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;",
                    0,
                    6
                )
                // Reading the state during composition makes this content recompose when
                // isRefreshing changes.
                val refreshing = isRefreshing.value as Boolean
                composer.startReplaceableGroup(-842183606)
                val session = userSession as ActionFunctionRef
                // The session callback is rebuilt only when a different session instance arrives;
                // otherwise the remembered one is reused.
                val sessionChanged = composer.changed(session)
                var rememberedSessionCallback = composer.rememberedValue()
                if (sessionChanged || rememberedSessionCallback === empty) {
                    rememberedSessionCallback = SessionCallback(session, 1)
                    composer.updateRememberedValue(rememberedSessionCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val sessionCallback = rememberedSessionCallback as (Any?) -> Any?
                var rememberedSetter = composer.run { endReplaceableGroup(); startReplaceableGroup(-842178734); rememberedValue() }
                if (rememberedSetter === empty) {
                    // Remembered once with no key, which is valid because bookIdState is itself
                    // remembered and never replaced.
                    rememberedSetter = StateSetterLambda(0, bookIdState)
                    composer.updateRememberedValue(rememberedSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val bookIdSetter = rememberedSetter as (Any?) -> Any?
                composer.endReplaceableGroup()
                // composableLambda keeps one instance per key and swaps in this newly built block,
                // so the row content follows the current arguments.
                val rowContent = composableLambda(composer, -1775139128, true, SettingsContentLambda(
                        navController,
                        onIsRefreshingChange as NavigationHost,
                        onEvent as ElriDexFragmentReference,
                        appPreferences as ElriDexFragmentReference,
                        loanViewModel,
                        snackbarMessage,
                        bookIdToDelete,
                        3
                    ))
                // Books, the getCoverUrl reference, the session callback, refreshing, the id
                // setter and titleState go by position; the null arguments leave the other slots
                // unused.
                NavUiHelper.LibrarySectionContent(
                    null,
                    books,
                    coverUrl,
                    sessionCallback,
                    true,
                    refreshing,
                    bookIdSetter,
                    null,
                    titleState,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "myListFullBooksRow",
                    0L,
                    rowContent,
                    composer,
                    1597504,
                    100663296,
                    6,
                    786049
                )
                // Read after the list is drawn; a selection made through the setter shows the
                // dialog on the next recomposition.
                val bookId = bookIdState.value as String?
                if (bookId != null) {
                    // This group exists only while an id is set; when it leaves the composition
                    // its remembered reset action goes too and is created anew next time.
                    composer.startReplaceableGroup(351372647)
                    var rememberedReset = composer.rememberedValue()
                    if (rememberedReset === empty) {
                        // Case 0 of ResetStateAction writes null, so dismissing the dialog clears
                        // the selection and removes the dialog.
                        rememberedReset = ResetStateAction(0, bookIdState)
                        composer.updateRememberedValue(rememberedReset)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val resetBookId = rememberedReset as () -> Any?
                    composer.endReplaceableGroup()
                    // The removal action is built for this bookId, and the dialog gets a fresh
                    // getCoverUrl reference.
                    UiScreens.RemoveBookDialog(
                        resetBookId,
                        MyListRemoveAction(loanViewModel, bookId),
                        AccountSetupCallbacks(
                            1,
                            loanViewModel,
                            LoanViewModel::class.java,
                            "getCoverUrl",
                            "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;",
                            0,
                            7
                        ),
                        bookId,
                        PlaceholderType.MyListBook,
                        null,
                        composer,
                        24582,
                        32
                    )
                }
            }
        }
    }

    /**
     * The argument order differs from the detail kind's constructor (MyListScreenContentUnbuiltKinds);
     * callers pass values by position.
     */
    constructor(
        viewModel: LoanViewModel,
        userSession: ActionFunctionRef,
        titleState: MutableState<Any?>,
        booksState: MutableState<Any?>,
        isRefreshing: MutableState<Any?>,
        navController: NavHostController,
        onIsRefreshingChange: NavigationHost,
        onEvent: ElriDexFragmentReference,
        appPreferences: ElriDexFragmentReference,
        snackbarMessage: MutableState<Any?>,
        bookIdToDelete: MutableState<Any?>
    ) {
        // The only place caseIndex is set; invoke draws nothing for other values.
        caseIndex = 0
        this.viewModel = viewModel
        this.userSession = userSession
        this.titleState = titleState
        this.booksState = booksState
        this.isRefreshing = isRefreshing
        this.navController = navController
        this.onIsRefreshingChange = onIsRefreshingChange
        this.onEvent = onEvent
        this.appPreferences = appPreferences
        this.snackbarMessage = snackbarMessage
        this.bookIdToDelete = bookIdToDelete
    }
}

package com.dorbelia.library.about_book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.R
import app.catalog.ActionDispatcher
import app.elridex.BookDetailScreen
import app.elridex.MyListDialogData
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction2
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexFragmentReference
import elridex.OpenLoanCoroutine
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * The book page (the call the first commit's fragment makes; its body stands nowhere): hosts the
 * first commit's book graph, BookDetailScreen (a NavHost of the about-book, group-creation and shelf
 * destinations), whose about-book destination draws the first commit's ElriDexScreen
 * (NavGraphContentLambda -> LoanContentLambda -> BookDetailsScreen -> BookDetailsContent). It hands
 * the graph what it already has from the view model and the fragment, as states the graph keeps:
 * the book, availability, organizations and sign-in state (from the view model's streams), its loan,
 * reservation, list entry and shelves; the fragment's back (ElriDexFragmentAccessor kind 0), a
 * shelf's book (BookActionHandler kind 16), the list entry (kind 17), the card form
 * (ElriDexFragmentReference kind 0), the metadata search (searchBy) and opening a loan
 * (OpenLoanCoroutine).
 */
@Composable
fun ElriDexFragment.ElriDexRoute(selectedOrganization: Int) {
    val book = rememberStreamState(viewModel.bookSubject, null)
    val canLoan = rememberStreamState(viewModel.canLoanSubject, null)
    val organizations = rememberStreamState(viewModel.organizationsFlowable, emptyList<Any?>())
    val isLoggedOut = rememberStreamState(remember { viewModel.authService.userSubject.map { it.value == null } }, false)
    val myListDialogTitle = stringResource(R.string.remove_book_title_my_list)
    val myListDialogData = remember { mutableStateOf<Any?>(MyListDialogData(myListDialogTitle, "")) }
    LaunchedEffect(book.value) { myListDialogData.value = MyListDialogData(myListDialogTitle, (book.value as Book?)?.title ?: "") }
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val screen = remember(navController) {
        val bookHandler = BookActionHandler(16, this)
        @Suppress("UNCHECKED_CAST")
        BookDetailScreen(
            contentState = myListDialogData,
            errorState = isLoggedOut,
            titleState = book,
            authorState = canLoan,
            // The screen's LIX scores are shown; it has no notes and no reviews (no model holds them).
            shareState = mutableStateOf(true),
            downloadState = mutableStateOf(emptyList<String>()),
            bookmarkState = mutableStateOf(null),
            reviewState = mutableStateOf(null),
            similarState = mutableStateOf(null),
            saveState = viewModel.myListEntry as MutableState<Any?>,
            genreState = viewModel.loanState as MutableState<Any?>,
            ratingState = viewModel.reservationState as MutableState<Any?>,
            summaryState = viewModel.authorState as MutableState<Any?>,
            seriesState = viewModel.relatedState as MutableState<Any?>,
            coverState = organizations,
            progressState = mutableStateOf(""),
            scrollState = mutableStateOf(null),
            listScroll = viewModel.partOfSeriesState as State<Any?>,
            buttonColors = ActionDispatcher(29, this),
            layoutConfig = DispatchingFunction2(2, this, ElriDexFragment::class.java, "searchBy", "searchBy(Lcom/dorbelia/core/models/SearchField;Ljava/lang/String;)V", 0, 29),
            shelfLoader = bookHandler,
            relatedLoader = bookHandler,
            coverLoaderFn = bookHandler,
            seriesLoader = BookActionHandler(17, this),
            bookActions = bookHandler,
            navigatorHost = navController,
            readerTheme = ElriDexFragmentReference(this, 0),
            bookDetailDeps = ElriDexFragmentAccessor(this, 0),
            parentViewModel = viewModel,
            onNavigateBack = { loan -> scope.launch { OpenLoanCoroutine(this@ElriDexRoute, loan as ILoan, viewModel)() } },
            isTablet = false,
        )
    }
    screen.Content()
}

/** A state the graph can hold that follows an Rx stream (what subscribeAsState does, as a MutableState). */
@Composable
private fun rememberStreamState(source: Any, initial: Any?): MutableState<Any?> {
    val state = remember(source) { mutableStateOf(initial) }
    DisposableEffect(source) {
        val subscription: Disposable = when (source) {
            is Observable<*> -> source.subscribe { state.value = it }
            else -> (source as Flowable<*>).subscribe { state.value = it }
        }
        onDispose { subscription.dispose() }
    }
    return state
}

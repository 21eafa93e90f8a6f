/*
 * Composable body that reads book-details data from the Compose states it captures and builds
 * function references to the view model's cover, loan, reservation, wish and my-list actions. It
 * hands all of these to BookLoanScreenBodies.BookDetailsScreen. It is called with a Composer and a
 * change mask and skips its whole group when allowed. On every run that is not skipped, the
 * references are built again; only the my-list click handler is remembered across runs.
 */
package app.elridex

import androidx.navigation.NavController
import app.ui.loans.DispatchingFunction2
import elridex.ElriDexFragmentReference
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexViewModel
import app.downloads.Result
import app.catalog.ActionDispatcher
import app.profile.BookActionHandler
import app.mylist.MyListClickLambda
import app.ui.NavigationLambda
import app.settings.ScreenSettings
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The states are read only inside invoke. Because Compose tracks state reads during composition, a
 * change to any of them recomposes this body.
 */
class LoanContentLambda(
    val scaffoldState: MutableState<*>,
    val viewModel: ElriDexViewModel,
    val onOpenReader: BookActionHandler,
    val screenState: ElriDexFragmentAccessor,
    val dialogHandler: ActionDispatcher,
    val onShare: BookActionHandler,
    val onOpenSeries: BookActionHandler,
    val isTablet: Boolean,
    val onNavigate: Function1<*, *>,
    val myListBookState: MutableState<*>,
    val onMyListChanged: BookActionHandler,
    val extraState: MutableState<*>,
    val onOpenAuthor: BookActionHandler,
    val bookcaseActions: DispatchingFunction2,
    val screenCallbacks: ElriDexFragmentReference,
    val bookState: MutableState<*>,
    val canLoanState: MutableState<*>,
    val loanState: MutableState<*>,
    val reservationState: MutableState<*>,
    val seriesBooksState: State<*>,
    val authorBooksState: MutableState<*>,
    val similarBooksState: MutableState<*>,
    val groupsState: MutableState<*>,
    val isLoadingState: MutableState<*>,
    val navController: NavController,
    val messageState: MutableState<*>,
    val reviewsState: MutableState<*>,
    val settingsState: MutableState<*>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Masking changedArg with 0xb and getting 2 means nothing that this body reads has changed, so if
        // the composer also allows skipping, the whole body is skipped.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val book = bookState.value as Book?
            val coverUrlRef = BookActionHandler(
                1, viewModel, ElriDexViewModel::class.java, "getCoverUrl",
                "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 19,
            )
            val canLoan = canLoanState.value as CanLoanResponseItem?
            val requestLoanRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "requestLoan",
                "requestLoan(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0,
            )
            // Loan and reservation are held in Result wrappers; only their data, which may be
            // null, is passed on.
            val loan = (loanState.value as Result<*>).value as ILoan?
            val reservation = (reservationState.value as Result<*>).value as Reservation?
            val downloadLoanRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "downloadLoan",
                "downloadLoan(Lcom/dorbelia/core/models/ILoan;Lkotlin/jvm/functions/Function0;)V", 0, 1,
            )
            // Unlike the other values, downloadStatus comes from the view model's own holder
            // rather than from a captured state.
            val downloadStatus = viewModel.downloadStatus.value as DownloadStatus?
            val myListBook = myListBookState.value as MyListBook?
            val myListClickRef = BookActionHandler(
                1, viewModel, ElriDexViewModel::class.java, "handleMyListClick",
                "handleMyListClick(Lcom/dorbelia/core/models/Book;)V", 0, 20,
            )
            // The last constructor argument is the kind that ActionFunctionRef.invoke switches on.
            // Here 2, 3, 4 and 5 select reserveLoan, wishLoan, deleteReservation and deleteWish,
            // just as 0 and 1 above select requestLoan and downloadLoan. Changing a kind calls a
            // different method with the same arguments.
            val reserveLoanRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "reserveLoan",
                "reserveLoan(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2,
            )
            val wishLoanRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "wishLoan",
                "wishLoan(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 3,
            )
            val deleteReservationRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "deleteReservation",
                "deleteReservation(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4,
            )
            val deleteWishRef = ActionFunctionRef(
                2, viewModel, ElriDexViewModel::class.java, "deleteWish",
                "deleteWish(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5,
            )
            // These four lists may be null and are passed on as read. isLoading below is cast to a
            // non-null Boolean, so a null in isLoadingState throws.
            val seriesBooks = seriesBooksState.value as List<*>?
            val authorBooks = authorBooksState.value as List<*>?
            val similarBooks = similarBooksState.value as List<*>?
            val groups = groupsState.value as List<*>?
            val isLoading = isLoadingState.value as Boolean
            // Remembered click handler, recreated when its inputs change.
            composer.startReplaceableGroup(101146146)
            // changed is true when either object differs from the one recorded on the previous
            // run. In that case the remembered lambda is rebuilt so it never keeps an old state or
            // handler.
            val changed = composer.changed(myListBookState) or composer.changed(onMyListChanged)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on the first run.
            if (changed || remembered === Composer.Empty) {
                remembered = MyListClickLambda(6, myListBookState, onMyListChanged)
                // Storing the lambda makes later runs reuse the same instance, so
                // BookDetailsScreen receives a stable onMyListClick.
                composer.updateRememberedValue(remembered)
            }
            val onMyListClick = remembered as Function0<*>
            // This call must pair with startReplaceableGroup above; returning between them would
            // leave the composer's groups unbalanced.
            composer.endReplaceableGroup()
            val navigateBack = androidx.navigation.compose.o_2(navController, 2)
            val message = messageState.value as String?
            val navigationLambda = NavigationLambda(navController, 9)
            val reviews = reviewsState.value as List<*>?
            val settings = settingsState.value as ScreenSettings?
            BookLoanScreenBodies.BookDetailsScreen(
                scaffoldState, book, coverUrlRef, canLoan, requestLoanRef, loan, reservation, downloadLoanRef,
                onOpenReader, downloadStatus, screenState, myListBook, myListClickRef, reserveLoanRef, wishLoanRef,
                deleteReservationRef, deleteWishRef, dialogHandler, seriesBooks, onShare, authorBooks, similarBooks,
                groups, onOpenSeries, isTablet, onNavigate, isLoading, onMyListClick, navigateBack, message,
                navigationLambda, extraState, onOpenAuthor, bookcaseActions, screenCallbacks, reviews, settings,
                composer, 1076138048, 136613952, 584, 262144, 0,
            )
        }
        return Unit
    }
}

/*
 * Builds the book detail screen in one Compose restart group. It settles the two defaulted
 * parameters, takes the current context and a coroutine scope tied to the composition, and
 * collects the settings flow. It then remembers the screen's mutable flags, derives the review
 * list and the openable-book state, and rebuilds the no-credentials flag whenever the stored loan
 * response changes. While the not-found flag is set it also composes a dismiss handler.
 * BookDetailsContent captures everything, with the received callbacks and lists, and is drawn in a
 * Card; the restart scope recalls the function with the settled values.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.elridex

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.LayoutInfo
import app.common.StateActions
import app.downloads.getSettingsFlow
import groups.GroupHelpers
import composable.ComposableLambdas
import app.main.BookStateLambda
import runtime.ComposerMarkers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.runtime.RuntimeFunctions
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import app.runtime.Sentinel
import androidx.compose.runtime.MutableState
import app.settings.ScreenSettings
import app.support.GroupListUtils
import app.ui.shared.UiComposables
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.google.android.gms.internal.mlkit_vision_barcode.b_2


/**
 * The book page's compiled detail screen, moved out of BookLoanScreens (which keeps the small state
 * readers the loan and reservation coroutines call); LoanContentLambda, the about-book destination's
 * content, calls it. It draws its content lambda BookDetailsContent in a BoxWithConstraints. The
 * page's compiled host, BookActionsScreen, is in BookActionsScreenBody.kt (out of the build).
 */
public object BookLoanScreenBodies {
         /**
          * The four changed masks are only forwarded to the restart; scrollState is not read here
          * and also just travels to the restart.
          */
         public fun BookDetailsScreen(membershipsState: MutableState<*>, book: Book?, onBookChange: (Any?) -> Any?, item: CanLoanResponseItem?, onRequestLoan: (Any?, Any?) -> Any?, loan: ILoan?, reservation: Reservation?, onReserve: (Any?, Any?) -> Any?, onRemove: (Any?) -> Any?, downloadStatus: DownloadStatus?, onOpenBook: () -> Any?, myListBook: MyListBook?, onAddToList: (Any?) -> Any?, onRemoveFromList: (Any?, Any?) -> Any?, onRead: (Any?, Any?) -> Any?, onListen: (Any?, Any?) -> Any?, onSampleClick: (Any?, Any?) -> Any?, onSectionSelected: () -> Any?, targetAges: List<*>?, onSelect: (Any?) -> Any?, sameSeriesbooks: List<*>?, sameAuthorBooks: List<*>?, relatedBooks: List<*>?, onBorrow: (Any?) -> Any?, canBorrow: Boolean, updateMaterialNotFound: Function1<*, *>, canAddPaper: Boolean, goToAddEvmeRia: Function0<*>, goBack: () -> Unit, loanedAtOrg: String?, onError: (Any?) -> Any?, profileState: MutableState<*>, onClose: (Any?) -> Any?, onRetry: ((Any?, Any?) -> Any?)?, onShare: () -> Any?, list: List<*>?, scrollState: ScreenSettings?, composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int, defaults: Int) {
    composer.startRestartGroup(-1915019356)
    // Bits 4 and 0x10 of the defaults mask select the default close action and the empty list.
    val closeAction = if ((defaults and 4) != 0) BookScreenLambda.defaultAction else onRetry
    // For example, defaults = 0x14 sets both bits, so the close action is
    // BookScreenLambda.defaultAction and books is empty; defaults = 0 keeps onRetry and list as
    // passed, including null.
    val books = if ((defaults and 0x10) != 0) emptyList<String>() else list
    val localContext = LocalContext
    // The context comes from LocalContext of the current composition; it is consumed again below
    // for the settings flow and reaches the content, which walks it to find the activity for
    // login.
    val context = composer.consume(localContext)
    // The two endReplaceableGroup calls below close the groups opened under these two keys; a
    // scope is created and wrapped only while the slot still holds the empty marker, so every
    // later pass reuses the same scope.
    val scopeSlot = GroupHelpers.startGroups(773894976, -492369756, composer)
    val empty = ComposerMarkers.empty
    val scopeHolder = if (scopeSlot === empty) GroupHelpers.wrapScope(RuntimeFunctions.createScope(composer), composer) else scopeSlot
    composer.endReplaceableGroup()
    // The wrapper's coroutineScope is the one handed to the content for its loan and reservation
    // requests; the wrapper cancels it when it leaves the composition.
    val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
    composer.endReplaceableGroup()
    // The settings flow is collected with a null start value, and the resulting state is passed to
    // the content.
    val settingsState = RuntimeFunctions.collectState(composer.consume(localContext).getSettingsFlow(), null, null, composer, 2)
    composer.startReplaceableGroup(-1505872331)
    var requestSentSlot = composer.rememberedValue()
    // Every flag below uses the structural policy, so writing an equal value does not trigger
    // recomposition.
    val structural = Sentinel.structuralPolicy
    if (requestSentSlot === empty) {
        // Each flag is created once, while its slot is still empty, and then keeps its value
        // across passes; the request-sent flag is the one the content's onLoanSuccess sets to
        // true.
        requestSentSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRememberedValue(requestSentSlot)
    }
    val isRequestSentState = requestSentSlot as MutableState<Any?>
    var downloadingSlot = b_2.s(composer, false, -1505870251)
    if (downloadingSlot === empty) {
        downloadingSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRememberedValue(downloadingSlot)
    }
    val isDownloadingState = downloadingSlot as MutableState<Any?>
    var ownedSlot = b_2.s(composer, false, -1505868139)
    if (ownedSlot === empty) {
        ownedSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRememberedValue(ownedSlot)
    }
    val isOwnedState = ownedSlot as MutableState<Any?>
    var addPaperSlot = b_2.s(composer, false, -1505865917)
    if (addPaperSlot === empty) {
        // Unlike the other flags, the paper state starts as PaperAction.Add rather than false.
        addPaperSlot = RuntimeFunctions.stateOf(PaperAction.Add, structural)
        composer.updateRememberedValue(addPaperSlot)
    }
    val isAddPaperState = addPaperSlot as MutableState<Any?>
    var loadingProfileSlot = b_2.s(composer, false, -1505863531)
    if (loadingProfileSlot === empty) {
        loadingProfileSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRememberedValue(loadingProfileSlot)
    }
    val isLoadingProfileState = loadingProfileSlot as MutableState<Any?>
    composer.endReplaceableGroup()
    // Reading profileState.value here ties this group to the profile, so a profile change
    // recomposes the screen and rebuilds the derived reviews.
    val profile = profileState.value
    composer.startReplaceableGroup(-1505861053)
    // The derived review state is rebuilt only when the profile or the list changes, so it does not
    // keep a stale list.
    val reviewsInputsChanged = composer.changed(profile) or composer.changed(books)
    // Both changed calls run on every pass (`or`, not `||`), so the composer always records both
    // inputs in the same slots.
    var reviewsSlot = composer.rememberedValue()
    if (reviewsInputsChanged || reviewsSlot === empty) {
        reviewsSlot = RuntimeFunctions.derivedOf(BookStateLambda(myListBook, books, profileState, 3))
        composer.updateRememberedValue(reviewsSlot)
    }
    val reviewsState = reviewsSlot as State<Any?>
    var seriesSlot = b_2.s(composer, false, -1505843606)
    if (seriesSlot === empty) {
        // This state starts null and holds the loan response; the content passes it on as
        // requestLoanResponse.
        seriesSlot = RuntimeFunctions.stateOf(null, structural)
        composer.updateRememberedValue(seriesSlot)
    }
    val seriesState = seriesSlot as MutableState<Any?>
    composer.endReplaceableGroup()
    val loanResponse = seriesState.value
    composer.startReplaceableGroup(-1505840406)
    val loanResponseChanged = composer.changed(loanResponse)
    var credentialsSlot = composer.rememberedValue()
    // The flag is replaced by a fresh state each time the response changes. A response whose
    // canLoan is NoValidCredentials gives true, any other response or null gives false, and any
    // value written into the old state is dropped.
    if (loanResponseChanged || credentialsSlot === empty) {
        val currentResponse = seriesState.value as RequestLoanResponse?
        credentialsSlot = RuntimeFunctions.stateOf(currentResponse?.canLoan == LoanResponseType.NoValidCredentials, structural)
        composer.updateRememberedValue(credentialsSlot)
    }
    val loanNoCredentials = credentialsSlot as MutableState<Any?>
    var notFoundSlot = b_2.s(composer, false, -1505834559)
    if (notFoundSlot === empty) {
        // The not-found flag starts false; the content sets it true when a loan request fails and
        // shows its error from it.
        notFoundSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRememberedValue(notFoundSlot)
    }
    val isNotFoundState = notFoundSlot as MutableState<Any?>
    composer.endReplaceableGroup()
    val profileValue = profileState.value
    composer.startReplaceableGroup(-1505831760)
    val profileChanged = composer.changed(profileValue)
    var openableBookSlot = composer.rememberedValue()
    // The openable-book state is rebuilt on each profile change and on first composition.
    if (profileChanged || openableBookSlot === empty) {
        openableBookSlot = RuntimeFunctions.derivedOf(BookScreenLambda(0, 6))
        composer.updateRememberedValue(openableBookSlot)
    }
    val openableBookState = openableBookSlot as State<Any?>
    if (b_2.t(composer, false, -1505813299, isNotFoundState) as Boolean) {
        composer.startReplaceableGroup(-1505810649)
        // The dismiss action is remembered once around the not-found flag; showDismissHandler is
        // composed only inside this branch, so it leaves the composition on a pass that skips the
        // branch.
        var dismissSlot = composer.rememberedValue()
        if (dismissSlot === empty) {
            dismissSlot = StateActions(17, isNotFoundState)
            composer.updateRememberedValue(dismissSlot)
        }
        val dismissAction = dismissSlot as () -> Unit
        composer.endReplaceableGroup()
        GroupListUtils.showDismissHandler(dismissAction, composer, 6)
    }
    composer.endReplaceableGroup()
    // The content receives closeAction and books, the settled values, not onRetry and list; the
    // flags go in as state holders so the content can both read and write them.
    UiComposables.Card(null, null, false, ComposableLambdas.create(composer, -147734130, BookDetailsContent(loanNoCredentials, onShare, seriesState, books, isOwnedState, isAddPaperState, onOpenBook, myListBook, goBack, membershipsState, canBorrow, updateMaterialNotFound, book, onBookChange, isLoadingProfileState, canAddPaper, loanedAtOrg, loan, item, reservation, closeAction, sameSeriesbooks, sameAuthorBooks, relatedBooks, onBorrow, onError, downloadStatus, context, reviewsState, onClose, openableBookState, isNotFoundState, isRequestSentState, goToAddEvmeRia, coroutineScope, onRequestLoan, onRemove, onReserve, onRemoveFromList, onRead, onSampleClick, onListen, profileState, onAddToList, settingsState, isDownloadingState, targetAges, onSectionSelected, onSelect)), composer, 3072, 7)
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart passes the settled closeAction and books with the same defaults mask, so on
        // a restart the set bits pick the default values again and the clear bits keep what was
        // passed.
        restartScope.updateScope(BookDetailsRestart(membershipsState, book, onBookChange, item, onRequestLoan, loan, reservation, onReserve, onRemove, downloadStatus, onOpenBook, myListBook, onAddToList, onRemoveFromList, onRead, onListen, onSampleClick, onSectionSelected, targetAges, onSelect, sameSeriesbooks, sameAuthorBooks, relatedBooks, onBorrow, canBorrow, updateMaterialNotFound, canAddPaper, goToAddEvmeRia, goBack, loanedAtOrg, onError, profileState, onClose, closeAction, onShare, books, scrollState, changed, changed1, changed2, changed3, defaults))
    }
}
         /**
          * The state must hold a non-null LayoutInfo, or the cast throws.
          */
         public fun readLayoutInfo(stateHolder: State<Any?>): LayoutInfo = stateHolder.value as LayoutInfo
}

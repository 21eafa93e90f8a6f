@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import android.content.Context
import androidx.compose.ui.platform.S_2
import elridex.ElriDexActionLambda
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexFragmentReference
import elridex.ElriDexViewModel
import app.common.LayoutInfo
import app.common.StateActions
import app.catalog.ActionDispatcher
import app.downloads.DownloadInfo
import app.downloads.getSettingsFlow
import app.effects.EffectLambda
import groups.GroupHelpers
import composable.ComposableLambdas
import app.main.BookStateLambda
import app.main.NavDestinationListener
import app.navigation.RouteListener
import app.navigation.RouteNavigator
import app.profile.BookActionHandler
import app.restart.ScreenRestartLambda
import runtime.ComposerMarkers
import androidx.compose.runtime.Composer as GroupComposer
import app.runtime.ReadState
import app.runtime.RuntimeFunctions
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.runtime.Sentinel
import app.compose.StateHolder
import app.rx.BookSyncLoader
import app.scroll.ScrollHolder
import app.support.GroupListUtils
import app.ui.components.BookFlagLambda
import app.ui.loans.DispatchingFunction2
import app.ui.components.SearchStateActions
import app.ui.shared.UiComposables
import app.ui.surface.SurfaceComposables
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import java.util.Objects
import app.login2.BookScreenLambda
import A0.end
import A0.startGroup
import A0.remembered
import A0.updateRemembered
import A0.startRestart
import A0.endRestart


/**
 * The book page's two compiled screens, moved out of BookLoanScreens (which keeps the small state
 * readers the loan and reservation coroutines call). Their content lambdas (BookDetailsContent,
 * BookActionsContent), restart lambdas and most of the view-model streams they read stand nowhere
 * in the tree, so this file stays out of the build.
 */
public object BookLoanScreenBodies {
         public fun BookDetailsScreen(membershipsState: StateHolder, book: Book?, onBookChange: (Boolean) -> Unit, item: CanLoanResponseItem?, onRequestLoan: (Any?, Any?) -> Unit, loan: ILoan?, reservation: Reservation?, onReserve: (Any?, Any?) -> Unit, onRemove: (String) -> Unit, downloadStatus: DownloadStatus, onOpenBook: () -> Unit, myListBook: MyListBook?, onAddToList: (String) -> Unit, onRemoveFromList: (Any?, Any?) -> Unit, onRead: (Any?, Any?) -> Unit, onListen: (Any?, Any?) -> Unit, onSampleClick: (Any?, Any?) -> Unit, onSectionSelected: (Any?, Any?) -> Unit, targetAges: List<String>, onSelect: (String) -> Unit, sameSeriesbooks: List<Book>, sameAuthorBooks: List<Book>, relatedBooks: List<Book>, onBorrow: (String) -> Unit, canBorrow: Boolean, updateMaterialNotFound: (String) -> Unit, canAddPaper: Boolean, goToAddEvmeRia: () -> Unit, goBack: () -> Unit, loanedAtOrg: String, onError: (String) -> Unit, profileState: StateHolder, onClose: (String) -> Unit, onRetry: (() -> Unit)?, onShare: () -> Unit, list: List<String>?, scrollState: ScrollHolder?, composer: GroupComposer, changed: Int, changed1: Int, changed2: Int, changed3: Int, `$default`: Int) {
    composer.startRestart(-1915019356)
    // Bits 4 and 0x10 of the defaults mask select the default close action and the empty list.
    val closeAction = if ((`$default` and 4) != 0) BookScreenLambda.defaultAction else onRetry
    // When bit 0x10 is set, the passed list is ignored and an empty list is used.
    val books = if ((`$default` and 0x10) != 0) emptyList<String>() else list
    val localContext = S_2.b
    val context = composer.consume(localContext) as Context
    val scopeSlot = GroupHelpers.startGroups(773894976, -492369756, composer)
    val empty = ComposerMarkers.empty
    // The coroutine scope is created once, on first composition, and is then reused from the slot
    // so launched work survives recomposition.
    val scopeHolder = if (scopeSlot === empty) GroupHelpers.wrapScope(RuntimeFunctions.createScope(composer), composer) else scopeSlot
    composer.end(false)
    val coroutineScope = (scopeHolder as ScopeHolder).scope
    composer.end(false)
    // Settings are read as state from a flow, starting from null until the flow emits.
    val settingsState = RuntimeFunctions.collectState((composer.consume(localContext) as Context).getSettingsFlow(), null, null, composer, 2)
    composer.startGroup(-1505872331)
    // Each flag below is created once and kept across recompositions; a sentinel slot means it has
    // never been stored.
    var requestSentSlot = composer.remembered()
    val structural = Sentinel.structuralPolicy
    if (requestSentSlot === empty) {
        requestSentSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRemembered(requestSentSlot)
    }
    val isRequestSentState = requestSentSlot as StateHolder
    var downloadingSlot = b_2.s(composer, false, -1505870251)
    if (downloadingSlot === empty) {
        downloadingSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRemembered(downloadingSlot)
    }
    val isDownloadingState = downloadingSlot as StateHolder
    var ownedSlot = b_2.s(composer, false, -1505868139)
    if (ownedSlot === empty) {
        ownedSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRemembered(ownedSlot)
    }
    val isOwnedState = ownedSlot as StateHolder
    var addPaperSlot = b_2.s(composer, false, -1505865917)
    if (addPaperSlot === empty) {
        // This slot holds a PaperAction, starting at Add, rather than a Boolean, and is read
        // through readProfileState.
        addPaperSlot = RuntimeFunctions.stateOf(PaperAction.Add, structural)
        composer.updateRemembered(addPaperSlot)
    }
    val isAddPaperState = addPaperSlot as StateHolder
    var loadingProfileSlot = b_2.s(composer, false, -1505863531)
    if (loadingProfileSlot === empty) {
        loadingProfileSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRemembered(loadingProfileSlot)
    }
    val isLoadingProfileState = loadingProfileSlot as StateHolder
    composer.end(false)
    val profile = profileState.value
    composer.startGroup(-1505861053)
    // The derived title state is rebuilt only when the profile or the list changes, so it does not
    // keep a stale list.
    val titleInputsChanged = composer.changed(profile) or composer.changed(books)
    var titleSlot = composer.remembered()
    if (titleInputsChanged || titleSlot === empty) {
        titleSlot = RuntimeFunctions.derivedOf(BookStateLambda(myListBook, books, profileState, 3))
        composer.updateRemembered(titleSlot)
    }
    val titleLambda = titleSlot as ReadState
    var seriesSlot = b_2.s(composer, false, -1505843606)
    if (seriesSlot === empty) {
        // The loan response starts as null; it is set later by the content, which receives
        // seriesState.
        seriesSlot = RuntimeFunctions.stateOf(null, structural)
        composer.updateRemembered(seriesSlot)
    }
    val seriesState = seriesSlot as StateHolder
    composer.end(false)
    val loanResponse = seriesState.value
    composer.startGroup(-1505840406)
    val loanResponseChanged = composer.changed(loanResponse)
    var credentialsSlot = composer.remembered()
    // Recomputed whenever the stored loan response changes; a null response counts as not lacking
    // credentials.
    if (loanResponseChanged || credentialsSlot === empty) {
        val currentResponse = seriesState.value as RequestLoanResponse?
        credentialsSlot = RuntimeFunctions.stateOf(currentResponse?.canLoan == LoanResponseType.NoValidCredentials, structural)
        composer.updateRemembered(credentialsSlot)
    }
    val loanNoCredentials = credentialsSlot as StateHolder
    var notFoundSlot = b_2.s(composer, false, -1505834559)
    if (notFoundSlot === empty) {
        notFoundSlot = RuntimeFunctions.stateOf(false, structural)
        composer.updateRemembered(notFoundSlot)
    }
    val isNotFoundState = notFoundSlot as StateHolder
    composer.end(false)
    val profileValue = profileState.value
    composer.startGroup(-1505831760)
    val profileChanged = composer.changed(profileValue)
    var layoutSlot = composer.remembered()
    // Rebuilt whenever the profile value changes, so the layout info tracks the active profile.
    if (profileChanged || layoutSlot === empty) {
        layoutSlot = RuntimeFunctions.derivedOf(BookScreenLambda(0, 6))
        composer.updateRemembered(layoutSlot)
    }
    val profileLambda = layoutSlot as ReadState
    // The dismiss handler is only composed while the not-found flag is true.
    if (b_2.t(composer, false, -1505813299, isNotFoundState) as Boolean) {
        composer.startGroup(-1505810649)
        var dismissSlot = composer.remembered()
        if (dismissSlot === empty) {
            // The dismiss action is kept once so the same instance is passed on each
            // recomposition.
            dismissSlot = StateActions(17, isNotFoundState)
            composer.updateRemembered(dismissSlot)
        }
        val dismissAction = dismissSlot as () -> Unit
        composer.end(false)
        GroupListUtils.showDismissHandler(dismissAction, composer, 6)
    }
    composer.end(false)
    // All remembered states are handed to the card content, which reads and writes them; none are
    // changed here.
    UiComposables.Card(null, null, false, ComposableLambdas.create(composer, -147734130, BookDetailsContent(loanNoCredentials, onShare, seriesState, books, isOwnedState, isAddPaperState, onOpenBook, myListBook, goBack, membershipsState, canBorrow, updateMaterialNotFound, book, onBookChange, isLoadingProfileState, canAddPaper, loanedAtOrg, loan, item, reservation, closeAction, sameSeriesbooks, sameAuthorBooks, relatedBooks, onBorrow, onError, downloadStatus, context, titleLambda, onClose, profileLambda, isNotFoundState, isRequestSentState, goToAddEvmeRia, coroutineScope, onRequestLoan, onRemove, onReserve, onRemoveFromList, onRead, onSampleClick, onListen, profileState, onAddToList, settingsState, isDownloadingState, targetAges, onSectionSelected, onSelect)), composer, 3072, 7)
    val restartScope = composer.endRestart()
    if (restartScope != null) {
        // On recomposition the screen is called again with the same arguments, using closeAction
        // and books after defaults were applied, together with the original masks.
        restartScope.block = BookDetailsRestart(membershipsState, book, onBookChange, item, onRequestLoan, loan, reservation, onReserve, onRemove, downloadStatus, onOpenBook, myListBook, onAddToList, onRemoveFromList, onRead, onListen, onSampleClick, onSectionSelected, targetAges, onSelect, sameSeriesbooks, sameAuthorBooks, relatedBooks, onBorrow, canBorrow, updateMaterialNotFound, canAddPaper, goToAddEvmeRia, goBack, loanedAtOrg, onError, profileState, onClose, closeAction, onShare, books, scrollState, changed, changed1, changed2, changed3, `$default`)
    }
}
         public fun BookActionsScreen(viewModel: ElriDexViewModel, onBack: BookActionHandler, onShow: ElriDexFragmentAccessor, t: DispatchingFunction2, onSearch: BookActionHandler, onSelect: BookActionHandler, onAction: ElriDexActionLambda, onEdit: BookActionHandler, onDelete: BookActionHandler, kind: ActionDispatcher, reference: ElriDexFragmentReference, composer: GroupComposer, changed: Int, changed1: Int) {
         composer.startRestart(331832253)
         val navHostController = SearchStateActions.rememberNavController(arrayOf<RouteNavigator>(), composer)
    val bookSubject = viewModel.bookSubject
    var type: LoanResponseType? = null
    val bookState = BookSyncLoader.rememberState(bookSubject, null, composer)
    val loanState = BookSyncLoader.rememberState(viewModel.downloadSubject, null, composer)
    val statusState = viewModel.loanState
    val loanStateHolder = viewModel.detailsState
    val bookFlag = viewModel.loadingSubject
    // The loading flag starts from the subject's initial value instead of null.
    val bookFlagState = BookSyncLoader.rememberState(bookFlag, GroupListUtils.initialValue(bookFlag), composer)
    val flagValue = bookFlagState.value
    val bookValue = bookState.value
    composer.startGroup(1130261265)
    val inputsChanged = composer.changed(flagValue) or composer.changed(bookValue)
    var sameFlagSlot = composer.remembered()
    val empty = ComposerMarkers.empty
    // The derived flag is rebuilt when either the loading flag or the book changes.
    if (inputsChanged || sameFlagSlot === empty) {
        sameFlagSlot = RuntimeFunctions.derivedOf(BookFlagLambda(bookFlagState, bookState, 4))
        composer.updateRemembered(sameFlagSlot)
    }
    val sameFlag = sameFlagSlot as ReadState
    composer.end(false)
    val falseState = BookSyncLoader.rememberState(viewModel.busySubject, false, composer)
    val noItems = emptyList<Any?>()
    val emptyList = BookSyncLoader.rememberState(viewModel.itemsSubject, noItems, composer)
    val profileState = BookSyncLoader.rememberState(viewModel.profileSubject, null, composer)
    composer.startGroup(1130279750)
    var toggleSlot = composer.remembered()
    if (toggleSlot === empty) {
        // The toggle state comes from the view model once and is reused, so later view model
        // changes to that field are not picked up.
        toggleSlot = viewModel.toggleState
        composer.updateRemembered(toggleSlot)
    }
    val toggleState = toggleSlot as StateHolder
    composer.end(false)
    // Destructured into the current Boolean and its setter.
    val booleanValue = toggleState.component1() as Boolean
    val onToggle = toggleState.component2()
    val noEntries = emptyMap<String, Any?>()
    val mapState = BookSyncLoader.rememberState(viewModel.entriesSubject, noEntries, composer)
    val emptyLists = BookSyncLoader.rememberState(viewModel.booksSubject, noItems, composer)
    // An active profile built from an empty map and an empty string stands in until the subject
    // emits, so the state is never null.
    val nonNullProfile = Profile.fromMap(noEntries, "")
    val profileState2 = BookSyncLoader.rememberState(viewModel.activeProfileSubject, nonNullProfile, composer)
    val loanFlowState = BookSyncLoader.rememberState(viewModel.loanSubject, null, composer)
    val bookValue2 = bookState.value
    composer.startGroup(1130295542)
    val bookChanged = composer.changed(bookValue2)
    var navListenerSlot = composer.remembered()
    if (bookChanged || navListenerSlot === empty) {
        navListenerSlot = RuntimeFunctions.derivedOf(StateActions(22, bookState))
        composer.updateRemembered(navListenerSlot)
    }
    val navListener = navListenerSlot as ReadState
    var completionSlot = b_2.s(composer, false, 1130321067)
    if (completionSlot === empty) {
        // The listener is created once so the effect below always gets the same instance.
        completionSlot = NavDestinationListener(onAction, 1)
        composer.updateRemembered(completionSlot)
    }
    val completionListener = completionSlot as RouteListener
    composer.end(false)
    // Throws if the status state holds something that is not a DownloadInfo.
    val value = (statusState.value as DownloadInfo).payload
    val currentBook = bookState.value as Book?
    currentBook?.materialId
    val canLoanItem = loanState.value as CanLoanResponseItem?
    if (canLoanItem != null) {
        // type stays null when there is no can-loan response.
        type = canLoanItem.canLoan
    }
    val canLoanItem2 = loanState.value as CanLoanResponseItem?
    canLoanItem2?.message
    // These reads have no effect except reading state during composition, which makes later
    // changes to these states trigger recomposition.
    bookFlagState.value
    val bookValue3 = bookState.value
    Objects.toString(value)
    Objects.toString(type)
    Objects.toString(bookValue3)
    // Keyed on Unit, so this runs once per entry into composition, not on every recomposition.
    RuntimeFunctions.launchedEffect(Unit, EffectLambda(navHostController, completionListener, 16), composer)
    SurfaceComposables.surface(false, ComposableLambdas.create(composer, -1351390266, BookActionsContent(profileState, profileState2, bookState, loanState, falseState, emptyList, loanFlowState, emptyLists, mapState, viewModel.statusFlow, statusState, loanStateHolder, viewModel.loanEvents, viewModel.reservationEvents, viewModel.listEvents, viewModel.errorEvents, sameFlag, navListener, t, kind, onBack, onSearch, onSelect, onEdit, onDelete, navHostController, reference, onShow, viewModel, onToggle, booleanValue)), composer, 48)
    val restartScope = composer.endRestart()
    if (restartScope != null) {
        restartScope.block = ScreenRestartLambda(viewModel, onBack, onShow, t, onSearch, onSelect, onAction, onEdit, onDelete, kind, reference, changed, changed1, 1)
    }
}
         public fun readLayoutInfo(stateHolder: ReadState): LayoutInfo = stateHolder.value as LayoutInfo
}

/*
 * Draws one of several Compose screens or lazy-list rows, chosen by caseId: a country picker,
 * organization rows, organization selection rows, a book screen, search-result rows,
 * table-of-contents rows and a checkout screen. The values each body needs are kept in six untyped
 * capture fields and cast back inside invoke, so each caseId expects a fixed type in each slot.
 * The three secondary constructors place their arguments in the slots their case reads. Lazy-item
 * bodies take the item scope, index, composer and changed flags from p1 to p4. Route bodies take a
 * back stack entry from p2. Every body reads its composer from p3 and returns Unit.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import app.profile.ProfileViewModel
import N5.SettingsFragmentProvider
import androidx.compose.animation.AnimatedContentScope
import async.TaskScope
import composable.ComposableLambdas
import bookactions.BookActionLambda
import books.BookViewModel
import checkoutscreen.CheckoutScreen
import checkoutui.StatusUpdateLambda
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.User
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.SearchResultItem
import country.CountryUiState
import flows.DataFlow
import fonts.TextWeight
import forms.FormStates
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.ui.loans.NavigateLambda
import lambdas.OrganizationClickLambda
import linking.LinkAccountScreen
import listitems.SearchResultClickLambda
import listutil.ListFunctions
import loanactions.LoanActionLambda
import loans.LoanStatus
import app.home.LoanViewModel
import material.MessageHost
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.joda.time.DateTime
import orgs.LinkedStateLambda
import orgs.OrganizationItem
import orgselect.SelectionHandler
import orgselect.SelectionState
import reader.LoadMoreEffect
import reader.ResetAction
import app.catalog.SearchViewModel
import reader.TocActions
import references.MethodReference
import register.CountryPickerScreen
import runtime.CallbackLambda
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import runtime.Effects
import runtime.StateMarker
import scaffold.ScreenScaffold
import screens.BookScreen
import app.downloads2.ThemeDefaults
import shared.UiKit
import snapshots.SnapshotFlows
import app.ordering.SortComparator
import app.library3.ObservableStateWrapper
import stats.CheckoutsMapper
import text.AnnotatedTextBuilder
import text.TextSpanStyle
import ui.InteractionHandle
import widgets.WidgetKit

// Several composable bodies share this class; caseId selects which one runs.
// AppNavContentLambda's kinds other than 3 (the settings add-e-mail route) and 0 (the join-code
// result route), moved out of it: only out-of-build graphs build them.
class AppNavContentLambdaOtherKinds(
    val captureC: Any?,
    val captureD: Any?,
    val captureE: Any?,
    val captureF: Any?,
    val captureX: Any?,
    val captureY: Any?,
    val caseId: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Builds the book-screen body (caseId 5). The arguments are reordered so that sheetState goes
     * to captureC, expandedState to captureD, viewModel to captureE, bookState to captureF,
     * availabilityState to captureX and navController to captureY, which is the order of the casts
     * in that branch.
     */
    constructor(
        sheetState: MutableState<Any?>,
        viewModel: BookViewModel,
        expandedState: MutableState<Any?>,
        bookState: MutableState<Any?>,
        availabilityState: MutableState<Any?>,
        navController: NavController
    ) : this(sheetState, expandedState, viewModel, bookState, availabilityState, navController, 5)

    /**
     * Builds the country-picker body (caseId 1): countriesState goes to captureC, countryState to
     * captureD, onCountrySelected to captureE, selectedCode to captureF, hostState to captureX and
     * navController to captureY.
     */
    constructor(
        countryState: State<Any?>,
        onCountrySelected: (Any?) -> Any?,
        selectedCode: String?,
        hostState: MutableIntState,
        navController: NavController,
        countriesState: MutableState<Any?>
    ) : this(countriesState, countryState, onCountrySelected, selectedCode, hostState, navController, 1)


    /**
     * Builds the search-result row body (caseId 6): selectedState goes to captureC, results to
     * captureD, titlesByResult to captureE, loadedResults to captureF, interactionHandle to
     * captureX and searchViewModel to captureY.
     */
    constructor(
        results: List<*>,
        titlesByResult: Map<*, *>,
        loadedResults: List<*>,
        interactionHandle: InteractionHandle,
        selectedState: MutableState<Any?>,
        searchViewModel: SearchViewModel
    ) : this(selectedState, results, titlesByResult, loadedResults, interactionHandle, searchViewModel, 6)

    /**
     * Dispatches on caseId. Each branch casts the captures and parameters to the types it expects,
     * so a capture layout filled for one case makes another case's casts fail. Any caseId other
     * than 1, 2, 4, 5, 6 and 7 runs the checkout-route body at the end.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (this.caseId) {
            1 -> {
                val composer = p3 as Composer
                val hostState = captureX as MutableIntState
                val navController = captureY as NavController
                // The back callback and the navigate callback are new objects on every run of this
                // body, and both hold the same navController.
                val onBack = CallbackLambda(12, hostState, navController)
                // Reading State.value during composition ties this body to the country state, so a
                // change to the selected country recomposes the picker.
                val country = ((captureD as State<Any?>).value as CountryUiState).country
                val navigate = NavigateLambda(navController, 6)
                // The country list may still be null, and it goes to the picker unchanged.
                val countries = (captureC as MutableState<Any?>).value as List<*>?
                val selectedCode = captureF as String?
                CountryPickerScreen.content(
                    onBack, country, captureE as (Any?) -> Any?, selectedCode, navigate, countries, composer, 262144
                )
                return Unit
            }
            2 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                // Skip the item when neither the scope nor the index changed
                var dirty = changedFlags
                // The 0xe bits are the scope's slot in the caller's flags. Only when the caller
                // left that slot at zero does the composer compare the scope itself, writing 4 if
                // it changed and 2 if it is the same.
                if ((changedFlags and 0xe) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                }
                // The 0x70 bits are the index's slot. It becomes 32 when the index differs from
                // the last composition and 16 when it is the same.
                if ((changedFlags and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Under the mask 0x2db, the value 146 is 2 | 16 | 128. Example: changedFlags 128
                // with an unchanged scope and index gives dirty 146, so a skipping composer jumps
                // past the row. With changedFlags 0 and nothing changed, dirty is 18, which never
                // equals 146, so the row is always composed.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The index must be a valid position in the organization list in captureC.
                    val organization = (captureC as List<*>)[index] as Organization
                    // The replace group opened with this fixed key must be closed by the end call
                    // after OrganizationItem. Otherwise the composer's group stack is left
                    // unbalanced.
                    composer.startReplaceGroup(1196574142)
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemScope)
                    val id = organization.id
                    // captureD maps an organization id to its theme data. A null result falls back
                    // to the default theme data for AppTheme.Biblio.
                    val themeData = (captureD as (Any?) -> Any?).invoke(id) as AppThemeData?
                    val defaultThemeData = themeData ?: ThemeDefaults.dataFor(AppTheme.Biblio)
                    // The organization counts as not joined when its id is absent from the list
                    // held in the state in captureY. Reading that state here also recomposes the
                    // row when the list changes.
                    val notJoined = !((captureY as State<*>).value as List<*>).contains(organization.id)
                    val interactionHandle = captureF as InteractionHandle
                    OrganizationItem.content(
                        modifier,
                        false,
                        organization,
                        defaultThemeData,
                        notJoined,
                        captureE as (Any?) -> Any?,
                        interactionHandle,
                        captureX as List<*>,
                        composer,
                        134418992
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            4 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                // Skip the item when neither the scope nor the index changed
                var dirty = changedFlags
                if ((changedFlags and 0xe) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                }
                if ((changedFlags and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each row of the selection list is the organization at this index in
                    // captureC. Its group key differs from the one in case 2.
                    val organization = (captureC as List<*>)[index] as Organization
                    composer.startReplaceGroup(-955213545)
                    val scope = captureE as TaskScope
                    val selectionState = captureF as SelectionState
                    val selectionHandler = captureX as SelectionHandler
                    val label = captureY as String?
                    val onClick = OrganizationClickLambda(scope, selectionState, organization, selectionHandler, label, 8)
                    val name = organization.name
                    // The row is marked selected when its organization id equals the selected id
                    // from captureD. A null id is replaced before the comparison.
                    val selectedId = captureD as String?
                    WidgetKit.selectableRow(
                        onClick, null, name, (selectedId ?: "") == organization.id, null, false, false, composer, 0, 114
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            5 -> {
                // As a navigation destination, this body gets the animated content scope in p1,
                // the back stack entry in p2 and its flags in p4.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Before anything is drawn, p4, the scope and the entry are passed to this helper
                // together with the parameter names "$this$composable" and "it".
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.C(
                    p4 as Number, scope, "\$this\$composable", entry, "it"
                )
                // The book and its availability map are read as nullable state values, so
                // BookScreen must handle both before they are loaded.
                val book = (captureF as MutableState<Any?>).value as Book?
                val availability = (captureX as MutableState<Any?>).value as Map<*, *>?
                val navController = captureY as NavController
                val navigateBack = androidx.navigation.compose.o_2(navController, 3)
                val viewModel = captureE as BookViewModel
                // Two actions over the same view model differ only in their BookActionLambda kind,
                // 0 and 1. They are passed to BookScreen in that order, so swapping them swaps
                // which action is bound to which parameter.
                val firstAction = BookActionLambda(viewModel, 0)
                val secondAction = BookActionLambda(viewModel, 1)
                // The add-to-checkout handler is taken from the view model's property as it is,
                // without wrapping.
                val onAddToCheckoutClicked = viewModel.onAddToCheckoutClicked
                BookScreen.content(
                    book,
                    captureC as MutableState<Any?>,
                    availability,
                    navigateBack,
                    firstAction,
                    secondAction,
                    onAddToCheckoutClicked,
                    captureD as MutableState<Any?>,
                    composer,
                    520
                )
                return Unit
            }
            6 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                // Skip the item when neither the scope nor the index changed
                var dirty = changedFlags
                if ((changedFlags and 0xe) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                }
                if ((changedFlags and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The result shown in this row is taken from the results list in captureD at
                    // this index.
                    val searchResult = (captureD as List<*>)[index] as SearchResultItem
                    composer.startReplaceGroup(-912608383)
                    // The title is the first title that the map in captureE holds for this result.
                    // It falls back to the empty string when the map has no entry or gives no
                    // first title.
                    val titles = (captureE as Map<*, *>)[searchResult] as List<*>?
                    var originatingHrefTitle: String? = if (titles != null) ListFunctions.firstOrNull(titles) as String? else null
                    if (originatingHrefTitle == null) {
                        originatingHrefTitle = ""
                    }
                    // The row text is built as text before the match, the match itself, then the
                    // text after it, with only the match in bold. Example: before "the ", match
                    // "cat" and after " sat" give "the cat sat" with "cat" bold.
                    val builder = AnnotatedTextBuilder()
                    builder.append(searchResult.textBefore)
                    val matchWeight = TextWeight.BOLD
                    // pushStyle returns the index that pop later uses to close exactly this style
                    // span.
                    val styleIndex = builder.pushStyle(
                        TextSpanStyle(
                            0L, 0L, matchWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531
                        )
                    )
                    // The style is popped in finally, so the builder's style stack stays balanced
                    // even if appending the match throws.
                    try {
                        builder.append(searchResult.matchingText)
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(searchResult.textAfter)
                    val annotated = builder.toAnnotatedText()
                    val interactionHandle = captureX as InteractionHandle
                    val selectedState = captureC as MutableState<Any?>
                    // The row is highlighted when the selected state's value equals this result.
                    // Its click lambda (kind 12) holds the result, the interaction handle and the
                    // selected state so it can update the selection.
                    com.bumptech.glide.c.t(
                        originatingHrefTitle,
                        annotated,
                        SearchResultClickLambda(searchResult, interactionHandle, selectedState, 12),
                        (selectedState.value as SearchResultItem?) == searchResult,
                        composer,
                        0,
                        0
                    )
                    // The inner group wraps the conditional effect, so the composer sees the same
                    // group structure whether the effect runs or not.
                    composer.startReplaceGroup(-1969078969)
                    // Load more results when the second to last item is shown
                    if (index == (captureD as List<*>).size - 2) {
                        val searchViewModel = captureY as SearchViewModel
                        // The effect is keyed on Unit. It starts when this row enters composition
                        // at that index and does not restart when the row recomposes.
                        Effects.launchedEffect(composer, Unit, LoadMoreEffect(searchViewModel, null))
                    }
                    composer.endReplaceableGroup()
                    // The outer row group is closed after the inner effect group, in the reverse
                    // order of opening.
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            7 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                // Skip the item when neither the scope nor the index changed
                var dirty = changedFlags
                if ((changedFlags and 0xe) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                }
                if ((changedFlags and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each row is the table-of-contents entry at this index in captureC, and it
                    // counts as expanded when its id is in the list held in captureD.
                    val data = (captureC as List<*>)[index] as ReaderPublicationNavigationItemData
                    composer.startReplaceGroup(-461658637)
                    val expanded = (captureD as List<*>).contains(data.id)
                    val sectionBookmarks = ArrayList<Any?>()
                    // All bookmarks in captureE are scanned for every row. A bookmark belongs to
                    // this entry when its sectionIndex equals the entry's id.
                    for (bookmark in captureE as List<*>) {
                        if ((bookmark as BookmarkV2).sectionIndex == data.id) {
                            sectionBookmarks.add(bookmark)
                        }
                    }
                    // The matching bookmarks are ordered with SortComparator kind 12 before they
                    // are shown.
                    val sortedBookmarks = ListFunctions.sortedWith(SortComparator(12), sectionBookmarks)
                    composer.startReplaceGroup(-1954546525)
                    // An entry with no bookmarks emits nothing inside this group, so only sections
                    // that have bookmarks get a row.
                    if (!sortedBookmarks.isEmpty()) {
                        val parentId = data.parentId
                        // 0: top level, 1: parent known but item not among its children, 2: child of its parent
                        val nestingLevel: Int
                        // parentId is converted to Int before it is matched against the ids in the
                        // flat list in captureY.
                        if (parentId != null) {
                            val parentIdValue = parentId.toInt()
                            var parent: ReaderPublicationNavigationItemData? = null
                            // The first entry in captureY whose id matches is taken as the parent,
                            // and the search stops there.
                            for (candidate in captureY as List<*>) {
                                if ((candidate as ReaderPublicationNavigationItemData).id == parentIdValue) {
                                    parent = candidate
                                    break
                                }
                            }
                            var sibling: ReaderPublicationNavigationItemData? = null
                            if (parent != null) {
                                val children = parent.children
                                if (children != null) {
                                    for (child in children) {
                                        if (child.id == data.id) {
                                            sibling = child
                                            break
                                        }
                                    }
                                }
                            }
                            // A parent that is not found also gives level 1. Example: with
                            // parentId 3, if entry 3 lists this id among its children the level is
                            // 2. If entry 3 is missing, has null children or does not list it, the
                            // level is 1.
                            nestingLevel = if (sibling == null) 1 else 2
                        } else {
                            nestingLevel = 0
                        }
                        UiKit.tableOfContentsItem(
                            data,
                            expanded,
                            null,
                            sortedBookmarks,
                            captureF as TocActions,
                            captureX as Function2<*, *, *>,
                            nestingLevel,
                            composer,
                            266248,
                            4
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            else -> {
                // The route arguments "uid" and "bookId" are read from the back stack entry in p2.
                // A missing bundle or key becomes the empty string.
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val arguments = entry.arguments
                val userId = arguments?.getString("uid") ?: ""
                val bookId = entry.arguments?.getString("bookId") ?: ""
                composer.startReplaceGroup(-176562741)
                // The remembered checkout flow is rebuilt when either argument differs from the
                // last composition, or on first composition when the slot still holds the EMPTY
                // sentinel. Otherwise the same flow object is reused.
                val invalid = composer.changed(userId) or composer.changed(bookId)
                var checkoutFlow = composer.rememberedValue()
                val empty = ComposerValues.EMPTY
                val loanViewModel = captureC as LoanViewModel
                val repository = loanViewModel.repository
                if (invalid || checkoutFlow === empty) {
                    checkoutFlow = repository.checkoutFlow(userId, bookId)
                    composer.updateRememberedValue(checkoutFlow)
                }
                val checkouts = checkoutFlow as DataFlow
                composer.endReplaceableGroup()
                val emptyItems = emptyList<Any?>()
                // A placeholder checkout is given as the initial value: empty strings and list,
                // zero numbers, BookType.EvmeRia, false, and the current time as its instant.
                val checkoutState = UiKit.collectAsValue(
                    checkouts,
                    EvmeRiaCheckout(
                        "", emptyItems, "", "", "", 0L, BookType.EvmeRia, 0L, 0, DateTime().toInstant(), 0, false
                    ),
                    composer
                )
                composer.startReplaceGroup(-176534136)
                val invalid1 = composer.changed(userId) or composer.changed(bookId)
                var statsFlow = composer.rememberedValue()
                if (invalid1 || statsFlow === empty) {
                    val database = repository.database
                    // The reading statistics come from document bookId in collection
                    // "reading_stats_checkouts" under document userId. They are observed and
                    // mapped by CheckoutsMapper, and the flow is rebuilt on the same key changes
                    // as the checkout flow.
                    statsFlow = SnapshotFlows.observe(
                        database.document(userId).collection("reading_stats_checkouts").document(bookId)
                    ).mapWith(CheckoutsMapper.INSTANCE)
                    composer.updateRememberedValue(statsFlow)
                }
                val readingStats = statsFlow as DataFlow
                composer.endReplaceableGroup()
                // The statistics start as the same empty list that the placeholder checkout uses.
                val readingStatsState = UiKit.collectAsValue(readingStats, emptyItems, composer)
                composer.startReplaceGroup(-176526503)
                var checkoutStatus = composer.rememberedValue()
                val policy = StateMarker.STRUCTURAL_POLICY
                // Both status states are remembered without keys. They start as LoanStatus.Waiting
                // under structural equality and keep their values even when uid or bookId change.
                if (checkoutStatus === empty) {
                    checkoutStatus = Effects.mutableValueOf(LoanStatus.Waiting, policy)
                    composer.updateRememberedValue(checkoutStatus)
                }
                val checkoutStatusState = checkoutStatus as MutableState<Any?>
                // The second remembered slot is read under its own group key and checked against
                // EMPTY in the same way as the other slots.
                var paymentStatus = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -176522313)
                if (paymentStatus === empty) {
                    paymentStatus = Effects.mutableValueOf(LoanStatus.Waiting, policy)
                    composer.updateRememberedValue(paymentStatus)
                }
                val paymentStatusState = paymentStatus as MutableState<Any?>
                composer.endReplaceableGroup()
                // This is a bound reference to getCoverUrl(String): String on this LoanViewModel,
                // handed to CheckoutScreen as its cover-URL function.
                val coverUrl = MethodReference(
                    1,
                    loanViewModel,
                    LoanViewModel::class.java,
                    "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;",
                    0,
                    25
                )
                val paymentStatusValue = paymentStatusState.value as LoanStatus?
                val checkoutStatusValue = checkoutStatusState.value as LoanStatus?
                val navController = captureY as NavController
                val navigateBack = androidx.navigation.compose.o_2(navController, 13)
                val scope = captureD as TaskScope
                // The pay action (kind 9) holds the payment status state, so it can write the
                // outcome that this body reads back as paymentStatusValue.
                val onPay = LoanActionLambda(scope, paymentStatusState, loanViewModel, userId, 9)
                composer.startReplaceGroup(-176483418)
                var statusUpdate = composer.rememberedValue()
                // The status-update lambda is created once and holds the remembered payment state.
                // Because both are remembered, the lambda keeps writing to the state this body
                // reads.
                if (statusUpdate === empty) {
                    statusUpdate = StatusUpdateLambda(13, paymentStatusState)
                    composer.updateRememberedValue(statusUpdate)
                }
                val onPaymentStatusChanged = statusUpdate as (Any?) -> Any?
                composer.endReplaceableGroup()
                // The checkout action (kind 8) holds the checkout status state, which pairs it
                // with checkoutStatusValue the same way the pay action is paired with the payment
                // state.
                val onCheckout = ComposableContentLambda(scope, loanViewModel, userId, checkoutStatusState, 8)
                val onResetState = captureF as ResetAction
                val referenceAction = captureX as MethodReference
                // Both status values passed here are read from their states during composition, so
                // any write to either state recomposes this route and updates CheckoutScreen.
                CheckoutScreen.content(
                    coverUrl,
                    scope,
                    captureE as MessageHost,
                    navigateBack,
                    onPay,
                    paymentStatusValue,
                    onResetState,
                    onPaymentStatusChanged,
                    onCheckout,
                    referenceAction,
                    checkoutStatusValue,
                    checkoutState,
                    readingStatsState,
                    composer,
                    12582976,
                    0
                )
                return Unit
            }
        }
    }
}

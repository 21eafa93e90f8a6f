/*
 * Composable functions for the library screen, written directly against the Composer with explicit
 * groups, remembered slots and changed-flag bit masks. LibraryScreen turns view-model streams into
 * states and passes them through LibraryNavHostContent into themed content. LibraryScaffold reads
 * shelf states and hands their values to StatsScreenContent. BookshelfSection merges three shelf
 * lists into derived states and shows either a shelf list or, when the merge is empty, a column
 * with the genre row and a header. Each restartable function registers a restart lambda that
 * captures all its arguments, and every start call is closed by its matching end call in reverse
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.navigation.Navigator
import app.navigation.NavigationHost
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.ui.NavigationLambda
import app.theme.Dimens
import app.ui.compose.ComposeStateHelpers
import jsonparse.AccountSetupFlow
import app.ui.header.ProfileHeader
import app.ui.home.HomeHeader
import app.ui.loans.AccountSetupCallbacks
import app.ordering.ComposeSlotTable
import app.ui.loans.DispatchingFunction2
import app.ui.player.PlayerMainRoute
import app.library3.ObservableStateWrapper
import app.library3.ThemeBackgroundHolder
import app.util.ConfigurationHelpers
import app.util.rx.SubjectHelpers
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Profile
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ordering.ComposeBlockLambda
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import com.dorbelia.library.R
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own. Each function takes the Composer and its changed flags last and keeps
 * state only in the composer's slots.
 */
object LibraryScreens {

    /**
     * The changed flags use three bits per parameter, starting at bit 1. The changed word covers
     * the first ten parameters, shelves through shelfAction. The changed1 word covers
     * bookshelfCollectionTabs through flowProvider. The shift masks further down rely on this
     * layout.
     */
    fun BookshelfSection(
        shelves: List<Book>,
        collectionShelves: List<Book>,
        themeShelves: List<Book>,
        bookCallbacks: AccountSetupCallbacks,
        shelfCallbacks: AccountSetupCallbacks,
        collectionCallbacks: AccountSetupCallbacks,
        primaryNavigation: NavigationLambda,
        secondaryNavigation: NavigationLambda,
        profile: BaseProfile,
        shelfAction: DispatchingFunction2,
        bookshelfCollectionTabs: Map<*, *>,
        hideMainTabs: Boolean,
        onAddBook: NavigationLambda,
        genreShelves: List<Book>,
        loading: Boolean,
        observable: ObservableStateWrapper,
        flowProvider: A0.o0_2,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        // The restart group's key must stay the same across compositions. The endRestartGroup call
        // at the end closes this group and yields the scope that receives ProfileContentLambda.
        composer.startRestartGroup(1073932373)
        composer.startReplaceableGroup(1409645544)
        // composer.changed stores each list in the slot table and reports a change only when the
        // list is not equal to the last stored one. A new list instance with equal contents
        // therefore does not rebuild the derived state.
        val shelvesChanged =
            composer.changed(themeShelves) or composer.changed(collectionShelves) or composer.changed(shelves)
        var combinedSlot: Any? = composer.rememberedValue()
        val emptySlot = Composer.Empty
        // Composer.Empty in the slot means this is the first composition. In either case a new
        // derived state is built from ComposeSlotTable over the three lists and stored for later
        // compositions.
        if (shelvesChanged || combinedSlot === emptySlot) {
            combinedSlot = derivedStateOf(ComposeSlotTable(themeShelves, collectionShelves, shelves, 4))
            composer.updateRememberedValue(combinedSlot)
        }
        val combinedShelvesState = combinedSlot as State<Any?>
        composer.endReplaceableGroup()
        // Reading the derived value during composition also subscribes this restart scope to it.
        val combinedShelves = combinedShelvesState.value as List<*>
        composer.startReplaceableGroup(1409654583)
        // The row and index states are keyed on the combined list, not on the three inputs, so
        // they are rebuilt only when the combination itself changes. Both receive the combined
        // state object, with selector 0 for rows and 1 for indices.
        val combinedChanged = composer.changed(combinedShelves)
        var rowsSlot: Any? = composer.rememberedValue()
        if (combinedChanged || rowsSlot === emptySlot) {
            rowsSlot = derivedStateOf(ProfileStatsFunction(combinedShelvesState, 0))
            composer.updateRememberedValue(rowsSlot)
        }
        val shelfRowsState = rowsSlot as State<Any?>
        composer.endReplaceableGroup()
        val combinedShelvesAgain = combinedShelvesState.value as List<*>
        composer.startReplaceableGroup(1409672852)
        val combinedChangedAgain = composer.changed(combinedShelvesAgain)
        var indicesSlot: Any? = composer.rememberedValue()
        if (combinedChangedAgain || indicesSlot === emptySlot) {
            indicesSlot = derivedStateOf(ProfileStatsFunction(combinedShelvesState, 1))
            composer.updateRememberedValue(indicesSlot)
        }
        val shelfIndicesState = indicesSlot as State<Any?>
        composer.endReplaceableGroup()
        val listState = o0.B_2.a(0, 3, composer)
        // On the first composition the slot holds Composer.Empty, and a new composition-scoped
        // coroutine scope is passed through h0.c.j. Later compositions take the slot's value as it
        // is. Either way, the holder is cast to CompositionScopedCoroutineScopeCanceller, and its
        // coroutineScope is handed to BookshelfListLambda.
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        val scopeSlot: Any? = composer.rememberedValue()
        val scopeHolder =
            if (scopeSlot === emptySlot) h0.c.j(createCompositionCoroutineScope(EmptyCoroutineContext, composer), composer) else scopeSlot
        composer.endReplaceableGroup()
        val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composer.endReplaceableGroup()
        // Consuming LocalConfiguration here makes this scope recompose when the configuration
        // changes. The large-screen result is passed to the list content.
        val isLargeScreen = ConfigurationHelpers.isLargeScreen(
            composer.consume(LocalConfiguration)
        )
        // The branch depends only on the combined derived list. An empty combination shows the
        // column fallback even when genreShelves has entries.
        val isEmpty = (combinedShelvesState.value as List<*>).isEmpty()
        val modifier = Modifier
        // Each branch opens its own replaceable group with a distinct key. Switching branches
        // therefore replaces the content rather than reusing the other branch's slots.
        if (!isEmpty) {
            composer.startReplaceableGroup(750833168)
            o0.i_2.a(
                modifier.testTag("libraryBookshelf"),
                listState,
                null,
                false,
                null,
                null,
                null,
                false,
                BookshelfListLambda(
                    shelfRowsState,
                    themeShelves,
                    coroutineScope,
                    bookCallbacks,
                    secondaryNavigation,
                    collectionShelves,
                    shelves,
                    isLargeScreen,
                    collectionCallbacks,
                    shelfCallbacks,
                    primaryNavigation,
                    profile,
                    bookshelfCollectionTabs,
                    shelfAction,
                    hideMainTabs,
                    shelfIndicesState,
                    genreShelves,
                    onAddBook,
                    loading,
                    observable
                ),
                composer,
                6,
                252
            )
            composer.endReplaceableGroup()
        } else {
            // The column node is built by hand. It is created while inserting and reused
            // otherwise, and then its measure policy and resolved composition locals are set on
            // it.
            composer.startReplaceableGroup(755722395)
            // Column layout holding the genre row and the header section
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val materializedModifier = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written to the node only while inserting or when it
            // differs from the remembered value. This avoids a write on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            (materializedModifier as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The expression changed1 shr 3 and 0x70 moves bits 7–9 of changed1, the flags for
            // onAddBook, into bits 4–6. Those bits are the slot of GenreShelfRow's second
            // parameter, which receives onAddBook. For example, changed1 0x100 becomes 0x20, and
            // or 8 then gives 0x28.
            GenreShelfRow(genreShelves, onAddBook, composer, changed1 shr 3 and 0x70 or 8)
            composer.startReplaceableGroup(-2005305801)
            composer.endReplaceableGroup()
            // flowProvider is invoked on every composition of this branch. Its result must be a
            // Flow, because it is cast before going to the header.
            val pagingFlow = flowProvider.invoke() as Flow<*>
            // The header receives Color.White together with the empty-shelves content from
            // LibraryComposableSingletons.
            val transparent = Color.White
            val emptyContent = LibraryComposableSingletons.emptyShelvesContent
            // Changed bits 10–12 (bookCallbacks) and 13–15 (shelfCallbacks) move down three bits
            // to 7–9 and 10–12, the header's third and fourth parameters. Changed1 bits 4–6
            // (hideMainTabs) move up twelve bits to 16–18, its sixth parameter. For example,
            // changed 0x2000 gives shiftedChanged 0x400, which the 0x1c00 mask keeps, and 0x40 is
            // always added.
            val shiftedChanged = changed shr 3
            HomeHeader.HomeHeaderSection(
                null,
                pagingFlow,
                bookCallbacks,
                shelfCallbacks,
                false,
                hideMainTabs,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                transparent,
                emptyContent,
                composer,
                (shiftedChanged and 0x1c00) or ((shiftedChanged and 0x380) or 0x40) or
                    ((changed1 shl 12) and 0x70000),
                805306368,
                6,
                524241
            )
            // Closes in reverse order of opening: the inner content group, then the node, then the
            // three enclosing groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // When Compose returns a scope, it receives a ProfileContentLambda that holds every
        // argument and both flag words. A restart therefore runs this section again with identical
        // inputs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ProfileContentLambda(
                shelves,
                collectionShelves,
                themeShelves,
                bookCallbacks,
                shelfCallbacks,
                collectionCallbacks,
                primaryNavigation,
                secondaryNavigation,
                profile,
                shelfAction,
                bookshelfCollectionTabs,
                hideMainTabs,
                onAddBook,
                genreShelves,
                loading,
                observable,
                flowProvider,
                changed,
                changed1
            ) as (Composer, Int) -> Unit)
        }
    }

    /** The bookshelf section under the name its restart lambda ProfileContentLambda calls it by. */
    fun profileContent(
        shelves: List<*>,
        collectionShelves: List<*>,
        themeShelves: List<*>,
        bookCallbacks: AccountSetupCallbacks,
        shelfCallbacks: AccountSetupCallbacks,
        collectionCallbacks: AccountSetupCallbacks,
        primaryNavigation: NavigationLambda,
        secondaryNavigation: NavigationLambda,
        profile: BaseProfile?,
        shelfAction: DispatchingFunction2,
        bookshelfCollectionTabs: Map<*, *>,
        hideMainTabs: Boolean,
        onAddBook: NavigationLambda,
        genreShelves: List<*>,
        loading: Boolean,
        observable: ObservableStateWrapper,
        flowProvider: A0.o0_2,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        // profile must not be null here, because the cast to BaseProfile throws on null. The list
        // casts check only that each value is a List, not the type of its elements.
        @Suppress("UNCHECKED_CAST")
        BookshelfSection(
            shelves as List<Book>, collectionShelves as List<Book>, themeShelves as List<Book>, bookCallbacks,
            shelfCallbacks, collectionCallbacks, primaryNavigation, secondaryNavigation, profile as BaseProfile,
            shelfAction, bookshelfCollectionTabs, hideMainTabs, onAddBook, genreShelves as List<Book>, loading,
            observable, flowProvider, composer, changed, changed1
        )
    }

    /**
     * Passes genres and onBookClick to A0.f_2 with selector 7. The call is tagged genreShelfRow
     * and uses Arrangement.Center. The top and bottom values of Dimens.genreShelfSpacing are
     * passed with zero for the other two sides.
     */
    fun GenreShelfRow(
        genres: List<Book>,
        onBookClick: NavigationLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(981868504)
        // The secondary background colour is read from ThemeBackgroundHolder.current on each call
        // and is not remembered.
        val background = androidx.compose.foundation.a_2.c(
            androidx.compose.foundation.layout.c.f(Modifier, 1.0f),
            ThemeBackgroundHolder.current.backgroundSecondary,
            RectangleShape
        )
        val spacing = Dimens.genreShelfSpacing
        val bottomSpacing = spacing.bottom
        o0.i_2.c(
            androidx.compose.foundation.layout.a_2.p(background, 0.0f, spacing.top, 0.0f, bottomSpacing, 5).testTag("genreShelfRow"),
            null,
            null,
            false,
            Arrangement.Center,
            null,
            null,
            false,
            A0.f_2(7, genres, onBookClick),
            composer,
            24576,
            238
        )
        // The restart scope gets an A0.x_2 built from genres, the flags, selector 4 and
        // onBookClick, so a restart uses the same arguments again.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(A0.x_2(genres, changed, 4, onBookClick))
        }
    }

    /**
     * Takes the shelf, genre, profile, collection and theme data as MutableState objects and reads
     * their values here. Any change to one of those states therefore invalidates this function.
     */
    fun LibraryScaffold(
        navController: NavHostController,
        shelvesState: MutableState<Any?>,
        genreShelvesState: MutableState<Any?>,
        profileState: MutableState<Any?>,
        bookCallbacks: AccountSetupCallbacks,
        shelfCallbacks: AccountSetupCallbacks,
        observable: ObservableStateWrapper,
        content: ComposableLambda,
        shelfAction: DispatchingFunction2,
        bookshelfCollectionTabs: Map<*, *>,
        hideMainTabs: Boolean,
        loading: Boolean,
        collectionShelvesState: MutableState<Any?>,
        themeShelvesState: MutableState<Any?>,
        collectionCallbacks: AccountSetupCallbacks,
        flowProvider: A0.o0_2,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        composer.startRestartGroup(1181571734)
        val shelves = shelvesState.value as List<*>
        val genreShelves = genreShelvesState.value as List<*>
        // profileState must hold a non-null BaseProfile, because the cast throws otherwise.
        val profile = profileState.value as BaseProfile
        val collectionShelves = collectionShelvesState.value as List<*>
        val themeShelves = themeShelvesState.value as List<*>
        // The content lambda is created through composableLambda with a fixed key. The same lambda
        // instance is kept across compositions, and only its captured values are updated.
        y0.u0_2.l(
            null,
            null,
            0L,
            0L,
            null,
            0.0f,
            composableLambda(composer, 1241172946, true, StatsScreenContent(
                    content,
                    shelves,
                    collectionShelves,
                    themeShelves,
                    bookCallbacks,
                    shelfCallbacks,
                    collectionCallbacks,
                    profile,
                    shelfAction,
                    bookshelfCollectionTabs,
                    loading,
                    genreShelves,
                    hideMainTabs,
                    observable,
                    flowProvider,
                    navController
                )),
            composer,
            1572864,
            63
        )
        // The restart lambda captures the states themselves, not the values read above, so a
        // restart reads their current values.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(LibraryScaffoldRestart(
                navController,
                shelvesState,
                genreShelvesState,
                profileState,
                bookCallbacks,
                shelfCallbacks,
                observable,
                content,
                shelfAction,
                bookshelfCollectionTabs,
                hideMainTabs,
                loading,
                collectionShelvesState,
                themeShelvesState,
                collectionCallbacks,
                flowProvider,
                changed,
                changed1
            ))
        }
    }

    /**
     * Turns the view model's streams into Compose states, each with an initial value. It then
     * passes all of them, together with the callbacks and dispatchers, to LibraryNavHostContent
     * inside PlayerMainRoute.ThemedContent.
     */
    fun LibraryScreen(
        viewModel: SearchViewModel,
        bookCallbacks: AccountSetupCallbacks,
        shelfCallbacks: AccountSetupCallbacks,
        callbacks: NavigationHost,
        primaryDispatcher: ActionDispatcher,
        secondaryDispatcher: ActionDispatcher,
        tertiaryDispatcher: ActionDispatcher,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(878877166)
        val context: Context = composer.consume(LocalContext)
        // Called with an empty navigator array. The resulting controller goes to
        // LibraryNavHostContent along with everything else.
        val navController = Z8.b_2.S(arrayOf<Navigator<*>>(), composer)
        val emptyShelves = emptyList<Any?>()
        val shelvesState = AccountSetupFlow.collectState(viewModel.shelves, composer)
        val emptyValues = emptyMap<String, Any?>()
        // Built from an empty map and an empty string, and used as the initial value of
        // profileState.
        val profile: Profile = Profile.fromMap(emptyValues, "")
        val profileSubject = viewModel.profile
        val profileState = ComposeStateHelpers.subscribeAsState(profileSubject, profile, composer)
        val observableState = AccountSetupFlow.collectObservableState(viewModel.shelfSyncState, composer)
        val genreShelvesState = AccountSetupFlow.collectState(viewModel.genreShelves, composer)
        val bookshelfCollectionTabsState =
            ComposeStateHelpers.subscribeAsState(viewModel.bookshelfCollectionTabs, emptyValues, composer)
        // Unlike the other subscriptions, the collection shelves start from the subject's current
        // value rather than a fixed default.
        val collectionShelvesSubject = viewModel.collectionShelves
        val collectionShelvesState = ComposeStateHelpers.subscribeAsState(
            collectionShelvesSubject,
            SubjectHelpers.currentValue(collectionShelvesSubject),
            composer
        )
        // Initial values: an empty title, main tabs hidden, not loading, genres shown and
        // collections hidden.
        val headerTitleState = ComposeStateHelpers.subscribeAsState(viewModel.headerTitle, "", composer)
        val hideMainTabsState = ComposeStateHelpers.subscribeAsState(viewModel.hideMainTabs, true, composer)
        val loadingState = ComposeStateHelpers.subscribeAsState(viewModel.loading, false, composer)
        // A second subscription to the same profile subject, with its own freshly built initial
        // profile. It is passed on separately as headerProfileState.
        val headerProfileState =
            ComposeStateHelpers.subscribeAsState(profileSubject, Profile.fromMap(emptyValues, ""), composer)
        val themeShelvesState =
            ComposeStateHelpers.subscribeAsState(viewModel.themeShelves, emptyShelves, composer)
        val recommendedShelvesState = AccountSetupFlow.collectState(viewModel.recommendedShelves, composer)
        val showGenresState = ComposeStateHelpers.subscribeAsState(viewModel.showGenres, true, composer)
        val showCollectionsState =
            ComposeStateHelpers.subscribeAsState(viewModel.showCollections, false, composer)
        // LibraryContextAction is built from the context with selector 0 and handed to
        // ComposeStateHelpers.RunEffect.
        ComposeStateHelpers.RunEffect(0, 1, composer, LibraryContextAction(context, 0), false)
        // selectedTab and selectedCollectionTab are passed straight from the view model rather
        // than subscribed to here.
        PlayerMainRoute.ThemedContent(
            false,
            composableLambda(composer, -1392013627, true, LibraryNavHostContent(
                    callbacks,
                    collectionShelvesState,
                    headerProfileState,
                    showGenresState,
                    shelvesState,
                    genreShelvesState,
                    profileState,
                    themeShelvesState,
                    recommendedShelvesState,
                    headerTitleState,
                    showCollectionsState,
                    bookshelfCollectionTabsState,
                    hideMainTabsState,
                    loadingState,
                    viewModel.selectedTab,
                    viewModel.selectedCollectionTab,
                    bookCallbacks,
                    shelfCallbacks,
                    primaryDispatcher,
                    secondaryDispatcher,
                    tertiaryDispatcher,
                    viewModel,
                    navController,
                    context,
                    observableState
                )),
            composer,
            48
        )
        // The restart lambda is a ComposeLambdaWrapper of kind 0. It calls LibraryScreen again
        // with these seven arguments and the saved flags.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ComposeLambdaWrapper(
                viewModel,
                bookCallbacks,
                shelfCallbacks,
                callbacks,
                primaryDispatcher,
                secondaryDispatcher,
                tertiaryDispatcher,
                changed,
                0
            ))
        }
    }

    /**
     * Uses a replaceable group rather than a restart group, so it registers no restart lambda and
     * runs again only as part of its caller. Bit 0 of defaults selects the string-resource title,
     * and bit 1 is passed on as the header's seventh argument. For example, defaults 1 gives the
     * resource title and false. Defaults 2 uses the caller's title, which must then be non-null,
     * and passes true.
     */
    fun LibraryTopBar(
        navController: NavHostController,
        callbacks: NavigationHost,
        primaryDispatcher: ActionDispatcher,
        secondaryDispatcher: ActionDispatcher,
        viewModel: SearchViewModel,
        tertiaryDispatcher: ActionDispatcher,
        profileState: MutableState<Any?>,
        headerToggleState: MutableState<Any?>,
        title: String?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startReplaceableGroup(71419911)
        val resolvedTitle: String = if ((defaults and 1) != 0) {
            X8.r_2.I(R.string.my_bookshelf, composer)
        } else {
            // When bit 0 of defaults is clear, title must not be null, because !! throws on null.
            title!!
        }
        val defaultedSecond = (defaults and 2) != 0
        val background = androidx.compose.foundation.a_2.c(
            Modifier,
            ThemeBackgroundHolder.current.backgroundSecondary,
            RectangleShape
        )
        composer.startReplaceableGroup(49390191)
        // An empty title falls back to the default string resource
        val headerTitle = if (resolvedTitle.length == 0) X8.r_2.I(R.string.my_bookshelf, composer) else resolvedTitle
        composer.endReplaceableGroup()
        // The avatar, profile and header-toggle values are read at this call and may each be null.
        // Changed bits 4–6 are moved up fifteen bits to bits 19–21 and combined with a fixed set
        // of flags.
        ProfileHeader.Content(
            background,
            navController,
            headerTitle,
            callbacks,
            primaryDispatcher,
            secondaryDispatcher,
            defaultedSecond,
            viewModel.avatar.value as Avatar?,
            profileState.value as BaseProfile?,
            headerToggleState.value as Boolean?,
            tertiaryDispatcher,
            composer,
            changed shl 15 and 0x380000 or 0x9001046,
            0,
            0
        )
        composer.endReplaceableGroup()
    }
}

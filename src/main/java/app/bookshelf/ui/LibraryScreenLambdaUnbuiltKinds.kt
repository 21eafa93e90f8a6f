/*
 * Draws one of three screens from a single composable lambda. The three secondary constructors
 * each set a fixed kind (0, 1 or 2) and pack their arguments into the same twelve untyped slots.
 * invoke then casts every slot back to the type that its kind stored there, so what a slot means
 * depends only on kind. invoke works on a composer passed in by hand. It opens replaceable groups
 * and layout nodes itself and must close each one in reverse order before it returns. The
 * file-level suppression and opt-in let it call the composer's internal API directly.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import A0.B0_2
import android.content.Context
import androidx.compose.ui.graphics.Color
import app.account.AccountViewModel
import app.account.steps.AccountStep
import app.booklist.BookListViewModel
import app.booklist.ui.BookListScreenKt
import app.components.LibraryScreensKt
import app.main.LibraryViewModel
import app.main.BookListActionLambda
import app.main.BookNavigationActions
import app.main.LoginContentLambda
import app.models.LibraryFilter
import app.screens.BookSelectedLambda
import app.signup.SignUpContentLambda
import app.sheets.HideSheetLambda
import app.util2.AppHelpers
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.TermsConfig
import kotlin.reflect.KFunction
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import T0.a
import n0.a
import y0.f
import app.navigation.NavigationHost
import app.library3.ObservableStateWrapper

/**
 * The library, book list and account kinds (0, 1, 2) of LibraryScreenLambda, which nothing constructs:
 * split off from LibraryScreenLambda.kt, which keeps the search kind (3) the search tab builds. This file
 * stays out of the build.
 */
// One composable content lambda shared by three screens; kind selects which one is rendered.
class LibraryScreenLambdaUnbuiltKinds private constructor(
  val kind: Int,
  val shelves: MutableState<Any?>,
  val listState: MutableState<Any?>,
  val mapState: MutableState<Any?>,
  val viewModel: Any?,
  val holder: Any?,
  val context: Any?,
  val navigator: Any?,
  val owner: Any?,
  val config: Any?,
  val offlineState: Any?,
  val loadingState: Any?,
) : (Composer, Int) -> Unit {

  /**
   * Kind 2 (account). The slots are filled as follows: shelves holds the step state and listState
   * the form state. mapState holds the terms state and viewModel the AccountViewModel. holder
   * holds onResult, context the sheet state, navigator and owner the two pager states, and config
   * the TermsConfig. offlineState holds the input state and loadingState the coroutine scope. The
   * else branch of invoke reads the slots back in exactly these positions, so reordering either
   * side breaks the casts at run time.
   */
  constructor(
    step: MutableState<Any?>,
    accountViewModel: AccountViewModel,
    onResult: Function1<*, *>,
    inputState: B0_2,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    formState: MutableState<Any?>,
    primaryState: PagerState,
    secondaryState: PagerState,
    termsState: MutableState<Any?>,
    config: TermsConfig,
  ) : this(2, step, formState, termsState, accountViewModel, onResult, sheetState, primaryState, secondaryState, config, inputState, scope)

  /**
   * Kind 0 (genre shelf). holder keeps the back stack entry and context the Android context.
   * navigator keeps the navigation actions, owner the item wrapper and config the
   * NavHostController. The other state slots keep their own meaning. Branch 0 of invoke casts each
   * slot back from these positions.
   */
  constructor(
    viewModel: LibraryViewModel,
    entry: NavBackStackEntry,
    shelves: MutableState<Any?>,
    context: Context,
    listState: MutableState<Any?>,
    actions: BookNavigationActions,
    items: ObservableStateWrapper,
    navController: NavHostController,
    mapState: MutableState<Any?>,
    offlineState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
  ) : this(0, shelves, listState, mapState, viewModel, entry, context, actions, items, navController, offlineState, loadingState)

  /**
   * Kind 1 (book list) reuses the slots under other meanings. holder holds onSelect, context the
   * paging-items wrapper and owner the items wrapper. shelves, offlineState and loadingState hold
   * two Boolean flags and a profile, which branch 1 reads as such.
   */
  constructor(
    items: ObservableStateWrapper,
    viewModel: BookListViewModel,
    onSelect: KFunction<*>,
    shelves: MutableState<Any?>,
    listState: MutableState<Any?>,
    pagingItems: ObservableStateWrapper,
    mapState: MutableState<Any?>,
    navController: NavHostController,
    offlineState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    navigator: NavigationHost,
  ) : this(1, shelves, listState, mapState, viewModel, onSelect, pagingItems, navigator, items, navController, offlineState, loadingState)

  override operator fun invoke(composer: Composer, changed: Int) {
    // Any kind other than 0 and 1 goes to the account branch; the constructors only ever set 0, 1
    // or 2.
    when (kind) {
      0 -> {
        // Masking the flags with 0xB and getting 2 means no input changed. If that holds and the
        // composer is skipping, skipToGroupEnd keeps what the last composition emitted and nothing
        // below runs. Each branch repeats this test.
        if ((changed and 0xB) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val libraryViewModel = viewModel as LibraryViewModel
          // books and searchResults come from the view model's two flows through W.e_2.C0 with
          // this composer. They are passed on to GenreShelfScreen without being read here.
          val books = W.e_2.C0(libraryViewModel.booksFlow, composer)
          val searchResults = W.e_2.C0(libraryViewModel.searchResultsFlow, composer)
          // The genre id is read from the back stack entry. If a() returns null or the key is
          // missing, it falls back to an empty string.
          val genreId = (holder as NavBackStackEntry).a()?.getString("genreId") ?: ""
          composer.startReplaceableGroup(1684891657)
          // This lookup runs only when the group has nothing remembered. It stores the first shelf
          // whose id equals genreId, or null, and later recompositions reuse the stored value
          // without searching again. A miss stores null, which is then kept as well. A changed
          // shelves list or genre id is not looked at while this slot lives. Example: shelves [a,
          // b] with genreId "b" stores shelf b on the first pass.
          var remembered = composer.rememberedValue()
          if (remembered === Composer.Empty) {
            remembered = (shelves.value as Iterable<*>)
              .firstOrNull { (it as GenreShelf).id == genreId } as GenreShelf?
            composer.updateRememberedValue(remembered)
          }
          val shelf = remembered as GenreShelf?
          composer.endReplaceableGroup()
          val filterFlow = libraryViewModel.filterFlow
          // filterFlow.value must be non-null here because the !! throws on null. That value is
          // passed to i4.a_2.V as the second argument, next to the flow.
          val filter = i4.a_2.V(filterFlow, filterFlow.value!!, composer)
          val refreshing = i4.a_2.V(libraryViewModel.refreshingFlow, false, composer)
          val appContext = context as Context
          // hostState is built from a LibraryContextLambda of kind 1 over the context and is used
          // only as a GenreShelfScreen argument.
          val hostState = app.animation2.U_2.d(app.animation2.U_2.e(LibraryContextLambda(appContext, 1), composer, 2), composer, 2)
          // A DisposableEffect keyed on Unit runs the kind-0 LibraryContextLambda once, when this
          // code enters the composition. It does not restart on recomposition. The composable body
          // is invoked directly with the composer.
          val contextEffect: @Composable () -> Unit = { DisposableEffect(Unit, LibraryContextLambda(appContext, 0) as DisposableEffectScope.() -> DisposableEffectResult) }
          (contextEffect as (Composer, Int) -> Unit)(composer, 0)
          // This group surrounds the shelf branch, so the composer can swap the shelf screen's
          // slots as a whole when shelf changes between null and non-null.
          composer.startReplaceableGroup(1684933570)
          val shown: Unit? = if (shelf == null) {
            null
          } else {
            // The title is the translation that G.c.J returns for the shelf's key; if it returns
            // null, the shelf's fallback title is used.
            val translated = G.c.J(appContext, shelf.translationKey)
            val title = translated ?: shelf.fallbackTitle
            val map = mapState.value as Map<*, *>
            // Each cast needs the exact stored type: offlineState and loadingState must hold
            // Booleans, mapState a Map and filter a LibraryFilter. A null or a different type
            // throws here.
            val offline = (offlineState as MutableState<Any?>).value as Boolean
            val filterValue = filter.value as LibraryFilter
            val loading = (loadingState as MutableState<Any?>).value as Boolean
            val refreshingValue = refreshing.value as Boolean
            LibraryScreensKt.GenreShelfScreen(
              shelf, libraryViewModel, listState, searchResults, books,
              navigator as BookNavigationActions, owner as ObservableStateWrapper, map, title, config as NavHostController,
              hostState, libraryViewModel.genreNames, libraryViewModel.layoutMode, offline,
              filterValue, loading, libraryViewModel.errorState, refreshingValue,
              libraryViewModel::searchTotalBooks, libraryViewModel::recheckInternetConnection,
              composer, 1090519112, 136314944,
            )
            // shown becomes Unit only after the shelf screen was drawn, so null below means no
            // shelf was found.
            Unit
          }
          composer.endReplaceableGroup()
          // No matching shelf: a column with a loading indicator is shown instead.
          if (shown == null) {
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The node emission follows the layout-node protocol. A reusable node is created on
            // first insertion and reused on later passes. Its measure policy and composition
            // locals are set each time. Its key hash is stored and applied only when it is new or
            // has changed. The modifier's materializer and then the content run before the
            // matching ends.
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materialized = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(constructor)
            } else {
              composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Writing the key hash only when it differs from the remembered one avoids touching
            // the node on every recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
              composer.updateRememberedValue(keyHash)
              composer.apply(keyHash, setKeyHash)
            }
            (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            AppHelpers.LoadingIndicator(0.0f, 0.0f, 0, 15, 0L, composer, null)
            composer.endReplaceableGroup()
            // The closes run in reverse order of the opens: the content group, then the node, then
            // the -1323940314 group, then the -483455358 column group. Dropping or reordering any
            // of them leaves the composer's group stack unbalanced.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
          }
        }
      }
      1 -> {
        if ((changed and 0xB) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val bookListViewModel = viewModel as BookListViewModel
          // coverUrl is a bound reference, so the screen's calls always go to this view model's
          // getCoverUrl.
          val coverUrl = bookListViewModel::getCoverUrl
          val items = listState.value as List<*>
          val pagingItems = context as ObservableStateWrapper
          val navController = config as NavHostController
          // The selection handler captures the paging wrapper taken from the context slot, along
          // with the map state, the view model and the nav controller.
          val onBookSelected = BookSelectedLambda(pagingItems, mapState, bookListViewModel, navController, 10)
          // In kind 1, shelves, offlineState and loadingState must hold a Boolean, a Boolean and a
          // nullable BaseProfile. Any other stored type throws on these casts.
          val firstFlag = shelves.value as Boolean
          val secondFlag = (offlineState as MutableState<Any?>).value as Boolean
          val profile = (loadingState as MutableState<Any?>).value as BaseProfile?
          val action = BookListActionLambda(navigator as NavigationHost, 4)
          // BookListScreen gets the items wrapper from owner, the onSelect function from holder
          // and the list read from listState.
          BookListScreenKt.BookListScreen(
            owner as ObservableStateWrapper, coverUrl, holder as KFunction<*>, items, onBookSelected,
            firstFlag, secondFlag, profile, action, composer, 16781312,
          )
        }
      }
      else -> {
        if ((changed and 0xB) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // A null step, or any step other than LOGIN or SIGN_UP, falls to the terms column.
          val step = shelves.value as AccountStep?
          val alignment = Alignment.BottomCenter
          val modifier = Modifier
          // This one scope is shared by the login content, the sign-up content and the sheet's
          // hide action.
          val scope = loadingState as CoroutineScope
          when (step) {
            AccountStep.LOGIN -> {
              // LOGIN draws a Box aligned bottom-centre that holds one child built by y0.u0_2.l
              // with white color. Its content is a LoginContentLambda that receives the step state
              // object itself, not its value, together with the view model, onResult, input state,
              // scope and sheet state.
              composer.startReplaceableGroup(1368444112)
              val fillModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
              composer.startReplaceableGroup(733328855)
              val measurePolicy = n0.p_2.c(alignment, false, composer)
              composer.startReplaceableGroup(-1323940314)
              val keyHash = composer.compoundKeyHash
              val locals = composer.currentCompositionLocalMap
              val constructor = ComposeUiNode.Constructor
              val materialized = materializerOf(fillModifier)
              composer.startReusableNode()
              if (composer.inserting) {
                composer.createNode(constructor)
              } else {
                composer.useNode()
              }
              Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
              Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
              val setKeyHash = ComposeUiNode.SetCompositeKeyHash
              if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
              }
              (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
              composer.startReplaceableGroup(2058660585)
              val widthModifier = androidx.compose.foundation.layout.c.w(modifier, 0.0f, 640, 1)
              val color = Color.White
              val accountViewModel = viewModel as AccountViewModel
              val inputState = offlineState as B0_2
              val onResult = holder as Function1<*, *>
              val sheetState = context as ModalBottomSheetState
              y0.u0_2.l(
                widthModifier, null, color, 0L, null, 2,
                composableLambda(composer, -1800471211, true, LoginContentLambda(accountViewModel, onResult, inputState, scope, sheetState, shelves, 6)),
                composer, 1769862, 26,
              )
              // Five closes match four groups and one node: the content group, the node, the
              // -1323940314 group, the 733328855 box group and the 1368444112 step group, in that
              // order.
              composer.endReplaceableGroup()
              composer.endNode()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
            }
            AccountStep.SIGN_UP -> {
              // SIGN_UP uses the same box layout under its own group key. SignUpContentLambda
              // captures the form state (listState), the scope, both pager states (navigator,
              // owner), the terms state (mapState), the sheet state and the step state.
              composer.startReplaceableGroup(1369706897)
              val fillModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
              composer.startReplaceableGroup(733328855)
              val measurePolicy = n0.p_2.c(alignment, false, composer)
              composer.startReplaceableGroup(-1323940314)
              val keyHash = composer.compoundKeyHash
              val locals = composer.currentCompositionLocalMap
              val constructor = ComposeUiNode.Constructor
              val materialized = materializerOf(fillModifier)
              composer.startReusableNode()
              if (composer.inserting) {
                composer.createNode(constructor)
              } else {
                composer.useNode()
              }
              Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
              Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
              val setKeyHash = ComposeUiNode.SetCompositeKeyHash
              if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
              }
              (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
              composer.startReplaceableGroup(2058660585)
              val widthModifier = androidx.compose.foundation.layout.c.w(modifier, 0.0f, 640, 1)
              val color = Color.White
              val primaryState = navigator as PagerState
              val secondaryState = owner as PagerState
              val sheetState = context as ModalBottomSheetState
              y0.u0_2.l(
                widthModifier, null, color, 0L, null, 2,
                composableLambda(composer, -1234468482, true, SignUpContentLambda(listState, scope, primaryState, secondaryState, mapState, sheetState, shelves)),
                composer, 1769862, 26,
              )
              composer.endReplaceableGroup()
              composer.endNode()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
            }
            else -> {
              // Any other step draws a Column. The terms sheet inside it gets a HideSheetLambda
              // built over the scope and sheet state, plus the TermsConfig from config.
              composer.startReplaceableGroup(1370395035)
              val fillModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0f)
              composer.startReplaceableGroup(-483455358)
              val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
              composer.startReplaceableGroup(-1323940314)
              val keyHash = composer.compoundKeyHash
              val locals = composer.currentCompositionLocalMap
              val constructor = ComposeUiNode.Constructor
              val materialized = materializerOf(fillModifier)
              composer.startReusableNode()
              if (composer.inserting) {
                composer.createNode(constructor)
              } else {
                composer.useNode()
              }
              Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
              Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
              val setKeyHash = ComposeUiNode.SetCompositeKeyHash
              if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
              }
              (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
              composer.startReplaceableGroup(2058660585)
              // This group surrounds the conditional sheet, so the sheet can appear or disappear
              // between recompositions without shifting the slots after it.
              composer.startReplaceableGroup(1882822916)
              val sheetState = context as ModalBottomSheetState
              // The terms are only shown while the sheet is visible.
              if (sheetState.f()) {
                LibraryScreensKt.TermsSheet(HideSheetLambda(scope, sheetState, 10), config as TermsConfig, composer, 64)
              }
              // The closes run in reverse: the sheet group, the content group, the node, then the
              // -1323940314, -483455358 and 1370395035 groups.
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
              composer.endNode()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
              composer.endReplaceableGroup()
            }
          }
        }
      }
    }
  }
}

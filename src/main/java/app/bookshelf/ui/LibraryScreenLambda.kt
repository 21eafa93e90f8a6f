@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import android.content.Context
import app.main.LibraryViewModel
import app.signup.SignUpContentLambda
import app.util2.AppHelpers
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.TermsConfig
import kotlin.reflect.KFunction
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

// One composable content lambda shared by three screens; kind selects which one is rendered.
class LibraryScreenLambda private constructor(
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
   * Search variant (kind 3): the search tab's body on the "search" route (NavHostContentLambda).
   * The search view model is held in viewModel, the book action in holder, the query state in
   * owner; invoke (branch 3) casts them back.
   */
  constructor(
    filters: app.library3.ObservableStateWrapper,
    searchViewModel: app.search.SearchViewModel,
    onBookClick: (String) -> Unit,
    profileState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    queryState: app.library3.ObservableStateWrapper,
    filterState: MutableState<Any?>,
    navController: androidx.navigation.NavController,
    suggestionsState: MutableState<Any?>,
    resultsState: MutableState<Any?>,
    host: app.navigation.NavigationHost,
  ) : this(3, profileState, errorState, filterState, searchViewModel, onBookClick, filters, navController, queryState, suggestionsState, resultsState, host)

  /**
   * Every branch casts the untyped fields to the types its own constructor stored. The library,
   * book list and account kinds (0, 1, 2), which nothing constructs, stand in
   * LibraryScreenLambdaUnbuiltKinds.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      3 -> {
        // The search results of the query the view model holds (the book cards of the first
        // commit's results list); a click opens the book.
        val body: @Composable () -> Unit = {
          val searchViewModel = viewModel as app.search.SearchViewModel
          @Suppress("UNCHECKED_CAST")
          val onBookClick = holder as (String) -> Unit
          val query = (owner as MutableState<Any?>).value
          // The suggestion the tab was opened with (an author from a book page) is searched until a query is typed.
          val suggestion = ((config as MutableState<Any?>).value as? com.dorbelia.core.models.AutoCompleteSearchBook)?.takeIf { query == "" }
          val results = androidx.compose.runtime.remember(query, suggestion) { searchViewModel.search(suggestion, false) }
          val books = results.collectAsLazyPagingItems()
          // The first commit's results list (CollectionScreenContent's paged list); nothing found shows the
          // no-results message with the suggestion's text or the query.
          app.search.ui.SearchResultsList(searchViewModel, books, suggestion?.text ?: (query as? String ?: ""), onBookClick)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
      }
    }
  }
}

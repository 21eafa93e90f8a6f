/*
 * Renders the bottom sheet's content inside a scaffold column. Unless Compose lets it skip, each
 * run builds an action lambda and a search collector from the view model, shelf and states, then
 * hands them and every captured value to ResourceMetadataParser.bottomSheet.
 */
package app.bookshelf.ui

import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.flow.FlowTransform
import app.projects.GroupListState
import app.image.load.ResourceMetadataParser
import app.library3.ObservableStateWrapper
import app.ui.ActionLambda
import app.ui.loans.DispatchingFunction3
import com.dorbelia.core.models.GenreShelf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import kotlinx.coroutines.CoroutineScope
import app.animation2.a
import androidx.compose.material.BottomSheetScaffoldState

class BottomSheetContent(
  private val scope: CoroutineScope,
  private val insets: BottomSheetScaffoldState,
  private val viewState: ObservableStateWrapper,
  private val viewState2: ObservableStateWrapper,
  private val viewState3: ObservableStateWrapper,
  private val lambda: Map<*, *>,
  private val pair: kc.h_2,
  private val flowTransform: FlowTransform,
  private val groupListState: GroupListState,
  private val isCompact: Boolean,
  private val actionDispatcher: ActionDispatcher,
  private val searchViewModel: SearchViewModel,
  private val genreShelf: GenreShelf,
  private val mutableState: MutableState<Any?>,
  private val dispatchingFunction3: DispatchingFunction3) : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(scaffoldScope: ColumnScope, composer: Composer, changed: Int) {
      // When the masked flags equal 16 and the composer reports skipping, the whole group is
      // skipped and nothing below runs.
      if ((changed and 81) == 16) {
        val skipping: Boolean = composer.skipping
        if (skipping) {
          composer.skipToGroupEnd()
          return
        }
      }
    val emptyList = lc.v_2.a
    // Both lambdas are built anew on every run that is not skipped; viewState reaches the sheet
    // both directly and inside this action lambda.
    val bookshelfActionLambda: ActionLambda = ActionLambda(searchViewModel, genreShelf, viewState, mutableState, 1)
    // The collector reads the shelf's query when the sheet calls it, not here.
    val appSearchQuery: AppSearchCollector = AppSearchCollector(dispatchingFunction3, genreShelf)
    // The trailing integers and the composer are passed through unchanged.
    ResourceMetadataParser.bottomSheet(scope, insets, viewState, bookshelfActionLambda,
    viewState2, viewState3, null, lambda, pair, false, null, flowTransform, emptyList, groupListState, false, isCompact,
    appSearchQuery, actionDispatcher, composer, 822083592, 2122176, 1088
    )
  }

}

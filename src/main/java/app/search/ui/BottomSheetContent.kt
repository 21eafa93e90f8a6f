/*
 * Holds the inputs of a bottom sheet. Each time it is invoked during composition, it builds one
 * remembered MultiActionLambda from the content callback, the dismiss callback and the state
 * holder, then passes it with the other stored values to ResourceMetadataParser.SheetContent.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.catalog.ActionDispatcher
import app.projects.GroupListState
import app.library3.ObservableStateWrapper
import app.sheet.ResourceMetadataParser
import app.ui.loans.DispatchingFunction2
import app.ui.loans.MultiActionLambda
import androidx.compose.foundation.layout.ColumnScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState

/**
 * All values are fixed at construction, and every invocation forwards the same references, so
 * changed values need a new instance.
 */
class BottomSheetContent(
   private val scope: CoroutineScope,
   private val sheetState: BottomSheetScaffoldState,
   private val titleState: ObservableStateWrapper,
   private val stateHolder: MutableState<*>,
   private val contentState: DispatchingFunction2,
   private val onDismiss: () -> Unit,
   private val searchState: ObservableStateWrapper,
   private val filterState: ObservableStateWrapper,
   private val sortState: ObservableStateWrapper,
   private val bookMap: Map<*, *>,
   private val selection: Pair<*, *>,
   private val labelMap: Map<*, *>,
   private val colors: Yb.e_2,
   private val items: List<*>,
   private val imageLoader: GroupListState,
   private val expanded: Boolean,
   private val pageState: DispatchingFunction2,
   private val dialogState: ActionDispatcher
) {
   @Composable
   operator fun invoke(scaffold: u_2) {
      // The lambda is keyed on these three values, so it keeps its identity across recompositions
      // and is rebuilt only when one of them changes.
      val contentLambda = remember(this.stateHolder, this.contentState, this.onDismiss) {
         MultiActionLambda(this.contentState, this.onDismiss, this.stateHolder, 19)
      }
      // Arguments are positional. The two literal false values sit in the tenth and fifteenth
      // slots and do not come from the constructor.
      ResourceMetadataParser.SheetContent(
         this.scope, 
         this.sheetState, 
         this.titleState, 
         contentLambda, 
         this.searchState, 
         this.filterState, 
         this.sortState, 
         this.bookMap, 
         this.selection, 
         false, 
         this.labelMap, 
         this.colors, 
         this.items, 
         this.imageLoader, 
         false, 
         this.expanded, 
         this.pageState, 
         this.dialogState
      )
   }
}

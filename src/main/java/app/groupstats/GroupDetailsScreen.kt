/*
 * Entry composable lambda for the group details screen. It wraps the content in BoxWithConstraints
 * so that the inner lambda can read the available width. All 23 constructor values are forwarded
 * unchanged to GroupDetailsContent, which is registered under a fixed composable key so
 * recompositions reuse the same slot. When the changed bits show no change and the composer allows
 * skipping, the box is not emitted again and the previous output stays.
 */
package app.groupstats

import analytics.Analytics
import boxes.BoxWithConstraintsKt
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import composable.ComposableLambdas
import kotlinx.coroutines.internal.ContextScope
import filters.Filters
import header.HeaderAction
import androidx.compose.material.BottomSheetScaffoldState
import refresh.RefreshHandler
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import screens.SheetContentState
import settings.GroupSettings
import com.dorbelia.core.models.SortOrder
import kotlin.jvm.internal.Lambda

public class GroupDetailsScreen(
  public val session: BottomSheetScaffoldState,
  public val group: Group?,
  public val organization: Organization?,
  public val id: HeaderAction,
  public val navController: () -> Unit,
  public val onOpenLibrary: OpenLibraryHandler,
  public val analytics: Analytics,
  public val settings: GroupSettings,
  public val nameState: MutableState,
  public val onSearch: Map<*, *>,
  public val onRefresh: RefreshHandler,
  public val sortOrder: SortOrder,
  public val secondarySortOrder: SortOrder,
  public val filters: Filters,
  public val isOffline: Boolean,
  public val bookList: MutableState,
  public val countState: MutableIntState,
  public val loadingState: MutableState,
  public val errorState: MutableState,
  public val emptyState: MutableState,
  public val scope: ContextScope,
  public val dialogState: SheetContentState,
  public val selectionState: MutableState,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val composer = p1 as ComposerImpl
    if (((p2 as Number).toInt() and 0xb) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      BoxWithConstraintsKt.BoxWithConstraints(
        null, null, false,
        ComposableLambdas.composableLambda(
          composer, -1243160863,
          GroupDetailsContent(
            session, group, organization, id, navController, onOpenLibrary, analytics, settings, nameState,
            onSearch, onRefresh, sortOrder, secondarySortOrder, filters, isOffline, bookList, countState,
            loadingState, errorState, emptyState, scope, dialogState, selectionState
          )
        ),
        composer, 3072, 7
      )
    }
    return Unit
  }
}

/*
 * Draws the group details screen inside a BoxWithConstraints scope. A top column holds the header,
 * the group navigation and a lazy list whose content is built by GroupDetailsList from the
 * screen's shared states. The available width decides the wide layout flag passed to that list.
 * After the column closes, a dimmed full-size box is layered above it only while the bottom sheet
 * is expanded. The scrim carries a SheetScrimAction bound to the coroutine scope, sheet content
 * state and scaffold state.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize

import androidx.compose.ui.Modifier

import analytics.Analytics
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import components.NavigationComponents
import kotlinx.coroutines.internal.ContextScope
import filters.Filters
import graphics.ColorUtils
import graphics.ShapeConstants
import header.HeaderAction
import headerui.ClassicHeaderKt
import helpers.ComposeHelpers
import androidx.compose.foundation.layout.Arrangement
import app.layout.BoxPolicies as BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.layout.ColumnPolicies as ColumnKt
import lazylist.LazyColumnKt
import androidx.compose.material.BottomSheetScaffoldState
import measure.LayoutKt
import modifiers.LayerModifiers
import node.NodeOps
import refresh.RefreshHandler
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import screens.SheetContentState
import settings.GroupSettings
import com.dorbelia.core.models.SortOrder
import app.theme.AppColors
import androidx.compose.ui.Alignment
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

public class GroupDetailsContent(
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
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val boxScope = p1 as BoxWithConstraintsScope
    val composer = p2 as ComposerImpl
    val changed = (p3 as Number).toInt()
    // If the caller left the scope's change bits unset, the composer is asked directly: 4 marks
    // the scope as changed and 2 as unchanged. Otherwise the caller's bits are used as given.
    val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
    // Skips only when the masked bits equal 18 and the composer allows skipping; any changed scope
    // forces a full recomposition.
    if ((dirty and 0x5b) == 18 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      // The comparison is strict, so a maximum width of 720 gives the wide layout and exactly 700
      // does not.
      val isWide = boxScope.getMaxWidth().compareTo(700.0f) > 0
      val modifier = Modifier
      val columnModifier = modifier.fillMaxWidth()
      composer.startReplaceableGroup(-483455358)
      val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
      composer.startReplaceableGroup(-1323940314)
      val keyHash = composer.compoundKeyHash
      val locals = composer.currentCompositionLocalMap()
      val factory = NodeOps.Constructor
      val columnContent = LayoutKt.modifierMaterializerOf(columnModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      Updater.set(composer, columnPolicy, NodeOps.SetMeasurePolicy)
      Updater.set(composer, locals, NodeOps.SetCompositionLocalMap)
      val setKeyHash = NodeOps.SetCompositeKeyHash
      if (composer.inserting || composer.rememberedValue() != keyHash) {
        composer.updateRememberedValue(keyHash)
        composer.apply(keyHash, setKeyHash)
      }
      (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      val groupName = group?.getName()
      // A missing group or a group without a name yields an empty title; the organization line
      // below follows the same fallback.
      val title = groupName ?: ""
      val organizationName = organization?.getName()
      // The header gets the back icon and the HeaderAction passed in as id.
      ClassicHeaderKt.ClassicHeader(
        null, title, organizationName ?: "", true, false, R.drawable.ic_back, null, id, null, composer, 3072, 337
      )
      NavigationComponents.GroupNavigation(navController, onOpenLibrary, analytics, composer, 0)
      // The list content receives most of the screen state plus isWide. Because it is rebuilt on
      // each composition, it reflects the current width and states.
      LazyColumnKt.LazyColumn(
        modifier.fillMaxWidth(), null, null, false, null, null, null, false,
        GroupDetailsList(
          settings, nameState, onSearch, isWide, onRefresh, sortOrder, secondarySortOrder, filters, isOffline,
          bookList, countState, loadingState, errorState, emptyState, scope, dialogState, session, analytics,
          selectionState
        ),
        composer, 6, 254
      )
      // Closes the column before the scrim so that the scrim is a sibling in the box and not a
      // child of the column.
      ComposeHelpers.endGroups(composer, false, true, false, false)
      val sheetState = session
      // Dimmed scrim over the content while the bottom sheet is expanded
      if (sheetState.bottomSheetState.isExpanded()) {
        // The box fills the whole area with the dark color at 0.4 alpha. A z-index of 10 draws it
        // above the column, and SheetScrimAction is attached with the scope, dialog state and
        // sheet state.
        BoxKt.Box(
          androidx.compose.foundation.a_2.g(
            LayerModifiers.zIndex(
              androidx.compose.foundation.a_2.c(
                  modifier, ColorUtils.withAlpha(0.4f, AppColors.dark), ShapeConstants.Rectangle
                ).fillMaxSize(),
              10.0f
            ),
            false, null, SheetScrimAction(scope, dialogState, sheetState, 4), 7
          ),
          composer, 0
        )
      }
    }
    return Unit
  }
}

/*
 * Builds one checkout entry as a composable row with three child columns: a fixed-size book cover,
 * a weighted details column, and a narrow column holding the return button. invoke runs each time
 * the row is composed and emits layout nodes in order through the composer. Each column opens its
 * groups, creates or reuses a node, sets its measure policy and composition locals, runs its
 * modifier content, and then closes its groups before the next sibling starts. The groups must
 * stay balanced in that order. The cover click passes the checkout to onBookClick, and the icon
 * button passes it to onReturnClick.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.fillMaxHeight

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding

import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.width

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height

import actions.CheckoutAction
import bookcover.BookCoverKt
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.EvmeRiaCheckout
import components.CommonComponents
import androidx.compose.ui.text.font.FontWeight
import helpers.ComposeHelpers
import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnPolicies as ColumnKt
import app.layout.RowPolicies as RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.Colors
import material.ColorsKt
import androidx.compose.material.Shapes
import material.ShapesKt
import material.SurfaceKt
import material.TextKt
import measure.LayoutKt
import node.NodeOps
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import screens.ScreenCallback
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import androidx.compose.ui.Alignment
import units.Units
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

public class CheckoutItemCard(
  public val bottomPadding: Float,
  onBookClick: (Any?) -> Any?,
  public val checkout: EvmeRiaCheckout,
  public val showDivider: Boolean,
  onReturnClick: (Any?) -> Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  /**
   * Kept untyped; it is only read when the cover callback is built for each composition.
   */
  public val onBookClick: Any = onBookClick
  /**
   * Cast at construction, so a click handler that is not a Lambda subclass fails here rather than
   * at click time.
   */
  public val onReturnClick: Lambda<*> = onReturnClick as Lambda<*>

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val composer = p1 as ComposerImpl
    // Skips the whole row when the changed bits mark the input as unchanged and the composer
    // allows skipping; otherwise the full tree below is emitted.
    if (((p2 as Number).toInt() and 0xb) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      // Row
      composer.startReplaceableGroup(693286680)
      // The bare Modifier companion is the starting point for every child modifier, so no outer
      // modifier affects the row or its columns.
      val modifier = Modifier
      val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
      composer.startReplaceableGroup(-1323940314)
      val rowKeyHash = composer.compoundKeyHash
      val rowLocals = composer.currentCompositionLocalMap()
      // One node constructor is shared by the row and all three columns.
      val factory = NodeOps.Constructor
      val rowContent = LayoutKt.modifierMaterializerOf(modifier)
      composer.startReusableNode()
      // While inserting, a new layout node is created; on recomposition, the existing node at this
      // slot is reused.
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = NodeOps.SetMeasurePolicy
      Updater.set(composer, rowPolicy, setMeasurePolicy)
      val setLocals = NodeOps.SetCompositionLocalMap
      Updater.set(composer, rowLocals, setLocals)
      val setKeyHash = NodeOps.SetCompositeKeyHash
      // The key hash is written only when the node is new or the remembered hash differs, which
      // avoids redundant apply calls on each recomposition.
      if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
        composer.updateRememberedValue(rowKeyHash)
        composer.apply(rowKeyHash, setKeyHash)
      }
      (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      val rowScope = RowScopeInstance.INSTANCE

      // Cover column
      composer.startReplaceableGroup(-483455358)
      val topArrangement = Arrangement.Top
      val startAlignment = Alignment.Start
      val coverPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer)
      composer.startReplaceableGroup(-1323940314)
      val coverKeyHash = composer.compoundKeyHash
      val coverLocals = composer.currentCompositionLocalMap()
      val coverColumnContent = LayoutKt.modifierMaterializerOf(modifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      Updater.set(composer, coverPolicy, setMeasurePolicy)
      Updater.set(composer, coverLocals, setLocals)
      if (composer.inserting || composer.rememberedValue() != coverKeyHash) {
        composer.updateRememberedValue(coverKeyHash)
        composer.apply(coverKeyHash, setKeyHash)
      }
      (coverColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      // The cover is 110 dp wide and 140 dp tall and is shifted 10 dp upward, so it extends above
      // the row's top edge.
      val coverModifier = modifier.height(140.0f.dp).width(110.0f.dp).offset(y = (-10.0f).dp)
      val type = BookType.Unknown
      val checkout = this.checkout
      // Binds the current checkout to onBookClick so that a cover tap reports this entry.
      val onCoverClick = ScreenCallback(25, onBookClick, checkout)
      val coverContent = CheckoutSingletons.coverContent
      // The cover is drawn with empty text fields, BookType.Unknown and the shared cover content
      // slot. Only the modifier, click callback and content slot carry data from this card.
      BookCoverKt.BookCover(
        coverModifier, "", "", type, 0.0f, null, null, null, onCoverClick, coverContent, null, null, false, false, null,
        0.0f, null, null, false, false, null, false, null, null, null, null, false, null, null, null, false, null, false,
        false, composer, 805309878, 0, 0, 0, 2147482864, 7
      )
      // Closes the cover column's groups so the details column starts as the next sibling in the
      // row.
      ComposeHelpers.endGroups(composer, false, true, false, false)

      // Details column
      val centerArrangement = Arrangement.Center
      // A weight of 1 with fill=true gives the details column all the width left after the 110 dp
      // cover and the 40 dp action column. Its bottom padding comes from the constructor, so
      // callers can vary spacing for each row.
      val detailsModifier = rowScope.weight(
        modifier.fillMaxHeight().padding(top = 15.0f.dp, bottom = bottomPadding.dp),
        1.0f, true
      )
      composer.startReplaceableGroup(-483455358)
      val detailsPolicy = ColumnKt.columnMeasurePolicy(centerArrangement, startAlignment, composer)
      composer.startReplaceableGroup(-1323940314)
      val detailsKeyHash = composer.compoundKeyHash
      val detailsLocals = composer.currentCompositionLocalMap()
      val detailsContent = LayoutKt.modifierMaterializerOf(detailsModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      Updater.set(composer, detailsPolicy, setMeasurePolicy)
      Updater.set(composer, detailsLocals, setLocals)
      if (composer.inserting || composer.rememberedValue() != detailsKeyHash) {
        composer.updateRememberedValue(detailsKeyHash)
        composer.apply(detailsKeyHash, setKeyHash)
      }
      (detailsContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      // Shows the last-opened timestamp as a local date, which drops the time of day.
      val lastOpened = checkout.getLastOpenedAt().toLocalDate().format("dd/MM - yyyy")
      val dateSize = Units.sp(14)
      val textColor = AppColors.dark
      // The date gets a one-sixth fraction, while the title and authors below each get one third.
      val dateModifier = ComposeHelpers.fillFraction(modifier, 0.16666667f)
      TextKt.Text(
        lastOpened, dateModifier, textColor, dateSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 3456, 0, 131056
      )
      // The title is 16 sp with 32 dp horizontal padding and uses the theme's default color
      // instead of the dark color.
      TextKt.Text(
        checkout.getTitle(),
        ComposeHelpers.fillFraction(modifier, 0.33333334f).padding(horizontal = 32.0f.dp),
        0L, Units.sp(16), null, null, null, 0L, null, TextAlign(3), 0L, 2, false, 2, 0, null, null,
        composer, 3072, 3120, 120308
      )
      // Authors are joined with ", ", so ["A", "B"] becomes "A, B" and an empty author list yields
      // an empty line.
      TextKt.Text(
        checkout.getAuthor().joinToString(", "), ComposeHelpers.fillFraction(modifier, 0.33333334f), textColor,
        Units.sp(12), null, FontWeight.Medium, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
        composer, 200064, 3120, 120784
      )
      // This group wraps the conditional divider so that toggling showDivider changes only this
      // slot and not the siblings that follow.
      composer.startReplaceableGroup(780459105)
      if (showDivider) {
        SurfaceKt.Surface(
          modifier, (composer.consume(ShapesKt.LocalShapes) as Shapes).large, textColor, 0L, null, 0.0f,
          DividerSingletons.dividerContent, composer, 1573254, 56
        )
      }
      // Closes the divider group and the details column's groups; the extra endReplaceableGroup
      // below balances the group opened for the divider.
      ComposeHelpers.endGroups(composer, false, false, true, false)
      composer.endReplaceableGroup()

      // Return action column
      val actionModifier = modifier.fillMaxHeight().width(40.0f.dp)
      composer.startReplaceableGroup(-483455358)
      val actionPolicy = ColumnKt.columnMeasurePolicy(centerArrangement, startAlignment, composer)
      composer.startReplaceableGroup(-1323940314)
      val actionKeyHash = composer.compoundKeyHash
      val actionLocals = composer.currentCompositionLocalMap()
      val actionContent = LayoutKt.modifierMaterializerOf(actionModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      Updater.set(composer, actionPolicy, setMeasurePolicy)
      Updater.set(composer, actionLocals, setLocals)
      if (composer.inserting || composer.rememberedValue() != actionKeyHash) {
        composer.updateRememberedValue(actionKeyHash)
        composer.apply(actionKeyHash, setKeyHash)
      }
      (actionContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      // The button tint comes from the current theme colors. The click callback binds this
      // checkout to onReturnClick.
      CommonComponents.IconButton(
        null, CheckoutAction(this.onReturnClick as (Any?) -> Any?, checkout),
        (composer.consume(ColorsKt.LocalColors) as Colors).contentColor(), false, R.drawable.ic_checkout_item_action, false,
        composer, 0, 41
      )
      // The first call closes the action column; the second closes the outer row opened at the top
      // of invoke.
      ComposeHelpers.endGroups(composer, false, true, false, false)
      ComposeHelpers.endGroups(composer, false, true, false, false)
    }
    // The composable lambda contract returns Unit whether the row was skipped or emitted.
    return Unit
  }
}

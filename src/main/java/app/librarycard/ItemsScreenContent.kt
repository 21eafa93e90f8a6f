/*
 * Builds the library-cards items screen as Compose content, emitting the whole layout through
 * direct Composer calls inside invoke. Each layout node follows one pattern: open a group, start a
 * reusable node, set its measure policy, locals and key hash, apply the modifier, then open a
 * content group. The node is closed in exactly the reverse order. The selection in itemsState and
 * the flag in loadingState together decide whether the bottom button is enabled. With an empty
 * items list, isSearching chooses between a spinner and an empty-state block, and both the header
 * icon and the empty-state button reach onClick through a remembered ActionInvoker.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.librarycard

import app.checkout.ui2.ActionInvoker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.draw.alpha
import app.animation.ComposeSpacers
import app.components.LoadingIndicator
import app.uikit.UiKit
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import items.SelectableItemList
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import app.theme.Dimens
import widgets.PrimaryButton
import com.dorbelia.library.R

/**
 * Content of the items screen: a header row with an icon button, the selectable item list with a
 * submit button below it, and a loading indicator or an empty-state message when there are no items.
 */
@Suppress("UNCHECKED_CAST")
class ItemsScreenContent(
	val onClick: () -> Unit,
	val items: List<*>,
	val isSearching: Boolean,
	val onItemSelected: Function1<*, *>,
	val itemsState: MutableState<*>,
	val contentPadding: Float,
	val loadingState: MutableState<Boolean>,
	val coroutineScope: CoroutineScope,
	val saveFlow: Function1<*, *>,
	val onFinished: () -> Unit,
	val showError: Function1<*, *>,
	val failedState: MutableState<*>
	) : Function2<Composer, Int, Unit> {

	/**
	 * Called by the runtime with the Composer and the changed bitmask. It either skips the whole
	 * body or re-emits every node in the same group order on each pass.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		// The body is skipped only when the masked bits equal 2 and the composer allows skipping.
		// For example, changed = 2 gives 2 and 0xb = 2, so the body can be skipped. changed = 3
		// gives 3, which is not 2, so the body runs again.
		if ((changed and 0x0000000b) == 0x00000002 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val modifier = Modifier
			val fullSize = modifier.fillMaxSize(1.0f)
			val backgroundColor = AppColors.background
			val backgroundShape = RectangleShape
			// The background is applied before the top and system-bar padding. It therefore covers
			// the full screen, while the content starts 15.dp plus the bar insets lower.
			val screenModifier = fullSize.background(backgroundColor, backgroundShape).padding(top = 15.dp).systemBarsPadding()

			// Outer column
			composer.startReplaceableGroup(-483455358)
			val verticalArrangement = Arrangement.Top
			// The resulting policy is stored on the node below through SetMeasurePolicy. Verticals
			// are arranged from the top and children are aligned to the start.
			val screenPolicy = n0.t_2.a(verticalArrangement, Alignment.Start, composer)
			composer.startReplaceableGroup(-1323940314)
			val screenKeyHash = composer.compoundKeyHash
			val screenLocals = composer.currentCompositionLocalMap
			val factory = ComposeUiNode.Constructor
			// The materializer turns the modifier into a lambda. It is invoked further down with a
			// SkippableUpdater, after the node exists and before any children are emitted.
			val screenContent = materializerOfWithCompositionLocalInjection(screenModifier) as ComposableLambda
			composer.startReusableNode()
			// On the first composition inserting is true and a new node is built from the factory.
			// On later passes useNode takes the node already sitting at this slot.
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
			Updater<ComposeUiNode>(composer).set(screenPolicy, setMeasurePolicy)
			val setLocals = ComposeUiNode.SetResolvedCompositionLocals
			Updater<ComposeUiNode>(composer).set(screenLocals, setLocals)
			val setKeyHash = ComposeUiNode.SetCompositeKeyHash
			// The remembered slot keeps the last key hash, so SetCompositeKeyHash is applied only
			// on insert or when the hash differs from the stored one.
			if (composer.inserting || composer.rememberedValue() != screenKeyHash) {
				composer.updateRememberedValue(screenKeyHash)
				composer.apply(screenKeyHash, setKeyHash)
			}
			screenContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			// This content group and the node opened above must be closed with
			// endReplaceableGroup, endNode and two more endReplaceableGroup calls, in that order.
			// Otherwise the composer's group stack is left unbalanced.
			composer.startReplaceableGroup(2058660585)

			// Header row
			val rowModifier = modifier.fillMaxWidth(1.0f)
			val horizontalArrangement = Arrangement.SpaceBetween
			composer.startReplaceableGroup(693286680)
			val rowPolicy = n0.a0_2.a(horizontalArrangement, Alignment.CenterVertically, composer)
			composer.startReplaceableGroup(-1323940314)
			val rowKeyHash = composer.compoundKeyHash
			val rowLocals = composer.currentCompositionLocalMap
			val rowContent = materializerOfWithCompositionLocalInjection(rowModifier) as ComposableLambda
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
			if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
				composer.updateRememberedValue(rowKeyHash)
				composer.apply(rowKeyHash, setKeyHash)
			}
			rowContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			val headerSize = 44.dp
			val placeholderModifier = modifier.height(headerSize).width(headerSize)
			val headerPadding = 8.dp
			// A 44.dp by 44.dp spacer on the left. Under SpaceBetween it balances the icon on the
			// right, so the title sits between the two.
			ComposeSpacers.spacer(composer, placeholderModifier.padding(start = headerPadding))
			val title = UiKit.localizedString(R.string.library_cards_title, composer)
			val typographyLocal = LocalTypography
			// The title is styled with the h2 style read from LocalTypography. The same local is
			// read again for the empty-state title.
			val titleStyle = composer.consume(typographyLocal).h2
			y0.t3_2.b(title, modifier.padding(top = headerPadding), 0L, 0L, null, null, null,
				0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
			val iconModifier = modifier.padding(end = headerPadding)
			composer.startReplaceableGroup(-483299927)
			val clickAction = onClick
			val clickChanged = composer.changed(clickAction)
			// The handler is re-created only when onClick changed or the slot is still empty on
			// first composition. Otherwise the remembered instance is reused across
			// recompositions.
			var iconHandler = composer.rememberedValue()
			val empty = Composer.Empty
			if (clickChanged || iconHandler === empty) {
				iconHandler = ActionInvoker(clickAction, 4)
				composer.updateRememberedValue(iconHandler)
			}
			// Unchecked cast. The remembered value is trusted to be the ActionInvoker stored just
			// above.
			val onIconClick = iconHandler as () -> Unit
			composer.endReplaceableGroup()
			y0.U0_2.a(onIconClick, iconModifier, false, null, ItemsScreenComposables.iconContent, composer, 24624, 12)
			// Closes the header row's content group, its node and its two outer groups.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()

			// Box holding the list and the overlays
			composer.startReplaceableGroup(733328855)
			val topStart = Alignment.TopStart
			// The box stacks the list column and the overlays below at the top start. The spinner
			// and the empty-state block are later children of this same box.
			val boxPolicy = n0.p_2.c(topStart, false, composer)
			composer.startReplaceableGroup(-1323940314)
			val boxKeyHash = composer.compoundKeyHash
			val boxLocals = composer.currentCompositionLocalMap
			val boxContent = materializerOfWithCompositionLocalInjection(modifier) as ComposableLambda
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
			if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
				composer.updateRememberedValue(boxKeyHash)
				composer.apply(boxKeyHash, setKeyHash)
			}
			boxContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			// The box scope is kept so the overlays can call align inside the box.
			val boxScope = BoxScopeInstance
			val centerHorizontally = Alignment.CenterHorizontally

			// List column
			composer.startReplaceableGroup(-483455358)
			// Same top arrangement as the outer column, but the children are centred horizontally.
			val listColumnPolicy = n0.t_2.a(verticalArrangement, centerHorizontally, composer)
			composer.startReplaceableGroup(-1323940314)
			val listColumnKeyHash = composer.compoundKeyHash
			val listColumnLocals = composer.currentCompositionLocalMap
			val listColumnContent = materializerOfWithCompositionLocalInjection(modifier) as ComposableLambda
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(listColumnPolicy, setMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(listColumnLocals, setLocals)
			if (composer.inserting || composer.rememberedValue() != listColumnKeyHash) {
				composer.updateRememberedValue(listColumnKeyHash)
				composer.apply(listColumnKeyHash, setKeyHash)
			}
			listColumnContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			// A weight of 1 with fill true gives the list all the height left in the column, which
			// keeps the footer below it at the bottom.
			val listModifier = with(ColumnScopeInstance) { modifier.fillMaxWidth(1.0f).weight(1.0f, true) }
			val horizontalPadding = Dimens.horizontalPadding
			val paddedListModifier = listModifier.padding(horizontal = horizontalPadding)
			val selectedItems = itemsState
			// itemsState must hold a List, or this cast throws. The value is read during
			// composition, so a change to the selection recomposes this content.
			val selected = selectedItems.value as List<*>
			val itemList = items
			SelectableItemList(paddedListModifier, itemList, onItemSelected, selected, composer, 4160)
			// The footer reuses the screen background at 85% alpha.
			val footerModifier = modifier.alpha(0.85f).background(backgroundColor, backgroundShape)

			// Footer with the submit button
			composer.startReplaceableGroup(733328855)
			val footerPolicy = n0.p_2.c(topStart, false, composer)
			composer.startReplaceableGroup(-1323940314)
			val footerKeyHash = composer.compoundKeyHash
			val footerLocals = composer.currentCompositionLocalMap
			val footerContent = materializerOfWithCompositionLocalInjection(footerModifier) as ComposableLambda
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(factory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(footerPolicy, setMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(footerLocals, setLocals)
			if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
				composer.updateRememberedValue(footerKeyHash)
				composer.apply(footerKeyHash, setKeyHash)
			}
			footerContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)
			val buttonText = UiKit.localizedString(R.string.add_library_card, composer)
			// contentPadding is a plain Float turned into dp for the bottom padding. For example,
			// 24f gives 24.dp below the button.
			val buttonModifier = modifier.widthIn(min = 200.dp).padding(top = Dimens.verticalPadding, bottom = contentPadding.dp)
			val loading = loadingState
			// loadingState feeds both isLoading and enabled. While it is true, the button receives
			// isLoading true and enabled false.
			val isLoading = loading.value
			// Enabled only while something is selected and nothing is loading
			val enabled = !(selectedItems.value as List<*>).isEmpty() && !loading.value
			// UiActionLambda is built anew on every composition rather than remembered. The casts
			// of saveFlow and showError are unchecked and only confirm at runtime that they are
			// one-argument functions.
			PrimaryButton(buttonText, buttonModifier, null, 0L, null, isLoading, null, null,
				UiActionLambda(coroutineScope, loading, saveFlow as (List<*>) -> Flow<Any?>, clickAction, onFinished, showError as (String) -> Unit, selectedItems, failedState), enabled, false, null, null, null, false,
				false, false, null, composer, 0, 0, 261340)
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			// Closes the list column, leaving only the box open for the overlays.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()

			// Loading indicator while there are no items yet
			composer.startReplaceableGroup(-483221753)
			// The check uses the full items list, not the selection. With three items and nothing
			// selected, neither overlay shows and the button stays disabled.
			val noItems = itemList.isEmpty()
			val center = Alignment.Center
			// The spinner and the empty-state block test opposite values of isSearching, so
			// with no items exactly one of them is shown and with items neither is.
			if (noItems && isSearching) {
				val spinnerSize = 50.dp
				// align(center) centres the 50.dp square within the enclosing box, over the list
				// column.
				val spinnerModifier = with(boxScope) { modifier.height(spinnerSize).width(spinnerSize).align(center) }
				composer.startReplaceableGroup(733328855)
				val spinnerPolicy = n0.p_2.c(center, false, composer)
				composer.startReplaceableGroup(-1323940314)
				val spinnerKeyHash = composer.compoundKeyHash
				val spinnerLocals = composer.currentCompositionLocalMap
				val spinnerContent = materializerOfWithCompositionLocalInjection(spinnerModifier) as ComposableLambda
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Updater<ComposeUiNode>(composer).set(spinnerPolicy, setMeasurePolicy)
				Updater<ComposeUiNode>(composer).set(spinnerLocals, setLocals)
				if (composer.inserting || composer.rememberedValue() != spinnerKeyHash) {
					composer.updateRememberedValue(spinnerKeyHash)
					composer.apply(spinnerKeyHash, setKeyHash)
				}
				spinnerContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
				composer.startReplaceableGroup(2058660585)
				// The spinner is drawn in the accent colour, with that colour's value passed as a
				// Long.
				LoadingIndicator.spinner(0.0f, 0.0f, 384, 11, AppColors.accent.value.toLong(), composer, modifier)
				composer.endReplaceableGroup()
				composer.endNode()
				composer.endReplaceableGroup()
				composer.endReplaceableGroup()
			}
			composer.endReplaceableGroup()

			// Empty-state message when loading finished without items
			composer.startReplaceableGroup(-483206676)
			// isSearching being false is what shows the empty-state message here; true means
			// items are still expected and the spinner is shown instead.
			if (itemList.isEmpty() && !isSearching) {
				// The empty-state column fills the box width with the same horizontal padding as
				// the list and is centred in the box.
				val emptyModifier = with(boxScope) { modifier.fillMaxWidth(1.0f).align(center) }
				val paddedEmptyModifier = emptyModifier.padding(horizontal = horizontalPadding)
				composer.startReplaceableGroup(-483455358)
				val emptyPolicy = n0.t_2.a(verticalArrangement, centerHorizontally, composer)
				composer.startReplaceableGroup(-1323940314)
				val emptyKeyHash = composer.compoundKeyHash
				val emptyLocals = composer.currentCompositionLocalMap
				val emptyContent = materializerOfWithCompositionLocalInjection(paddedEmptyModifier) as ComposableLambda
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Updater<ComposeUiNode>(composer).set(emptyPolicy, setMeasurePolicy)
				Updater<ComposeUiNode>(composer).set(emptyLocals, setLocals)
				if (composer.inserting || composer.rememberedValue() != emptyKeyHash) {
					composer.updateRememberedValue(emptyKeyHash)
					composer.apply(emptyKeyHash, setKeyHash)
				}
				emptyContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
				composer.startReplaceableGroup(2058660585)
				val emptyTitle = UiKit.localizedString(R.string.library_cards_empty_title, composer)
				val emptyTitleStyle = composer.consume(typographyLocal).subtitle1
				y0.t3_2.b(emptyTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyTitleStyle, composer, 0, 0,
					65534)
				// A 10.dp gap separates the title from the body, and a 20.dp gap follows the body
				// before the button.
				ComposeSpacers.spacer(composer, modifier.height(10.dp))
				y0.t3_2.b(UiKit.localizedString(R.string.library_cards_empty_body, composer), null, 0L,
					0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558)
				ComposeSpacers.spacer(composer, modifier.height(20.dp))
				val emptyButtonText = UiKit.localizedString(R.string.try_again, composer)
				composer.startReplaceableGroup(1886564580)
				// This handler has its own remembered slot, separate from the header icon's. Both
				// are rebuilt only when onClick changes.
				val emptyClickChanged = composer.changed(clickAction)
				var emptyHandler = composer.rememberedValue()
				if (emptyClickChanged || emptyHandler === empty) {
					// It wraps the same onClick as the header icon but is created with a different
					// second argument.
					emptyHandler = ActionInvoker(clickAction, 5)
					composer.updateRememberedValue(emptyHandler)
				}
				val onEmptyButtonClick = emptyHandler as () -> Unit
				composer.endReplaceableGroup()
				PrimaryButton(emptyButtonText, null, null, 0L, null, false, null, null, onEmptyButtonClick, false, false, null, null, null, false, false,
					false, null, composer, 0, 0, 261886)
				composer.endReplaceableGroup()
				composer.endNode()
				composer.endReplaceableGroup()
				composer.endReplaceableGroup()
			}
			// Closes the empty-state group, then the box's content group, node and groups, and
			// finally the outer column's. This mirrors the opening order exactly.
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
		}
	}
}

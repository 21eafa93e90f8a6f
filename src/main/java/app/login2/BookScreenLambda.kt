/*
 * Renders one of four Compose screen bodies through a single three-argument function object. The
 * constructor used fixes kind, and kind picks the branch in invoke: a book grid with an options
 * dialog and shelf backdrop (0), a width-capped search field with a suggestions popup (1), an
 * add-paper-book form with title, author and page count fields (2), or a checkout page sheet (3).
 * Every constructor fills all ten shared fields, so a field's meaning depends on kind, and invoke
 * casts it back to what that constructor stored. Callbacks are cached in composer slots and
 * rebuilt only when the slot is empty or a watched input reports a change.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.login2

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import app.bookactions.FlagResetAction
import app.bookactions.SearchController
import app.bookactions.SubmitBookAction
import app.checkout.CheckoutSaveAction
import app.closeactions.CloseAction
import app.components.BookLists
import composable.ComposableLambdas as ComposableBlocks
import app.animation.ComposeSpacers as ComposeHelpers
import app.coroutines.TaskScope
import app.dialogicons.DialogIcons
import app.dialogs.DialogContent
import app.fields.TextFields
import androidx.compose.ui.focus.FocusManager as FocusControl
import androidx.compose.ui.focus.FocusRequester as FocusRequest
import app.handlers.ImeSearchAction
import app.handlers.PageUpdateAction
import app.inputhandlers.ValueUpdateAction
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.ConstrainedBoxScope
import app.layout.maxHeight
import app.layout.maxWidth
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import app.layout.RowPolicies
import app.layoutnodes.LayoutMaterializer
import androidx.compose.foundation.lazy.grid.LazyGridState as GridScrollState
import app.listactions.DialogCloseAction
import app.listactions.GridItemHandler
import app.listactions.SearchClearAction
import androidx.compose.material.Colors
import app.material.accent
import app.material.body
import app.runtime.getValue
import app.runtime.setValue
import app.material.IconButtons
import app.material.PaletteLocals
import androidx.compose.material3.SheetState
import app.material.Texts
import app.material.TypographyLocals
import app.material.TypographySet
import app.nodes.NodeOps
import com.dorbelia.core.models.ReaderSettings
import app.reader.ui.PageProgress
import app.reading.PageSettings
import androidx.compose.runtime.Composer as CompositionWriter
import app.runtime.NodeUpdater
import androidx.compose.runtime.State
import app.runtime.RememberSlots
import app.runtime.SharedState
import app.runtime.StateFunctions
import app.runtime.WritableState
import app.screens.ScreenParts
import app.search.SearchState
import app.searchui.ScreenActions
import app.searchui.SearchStateActions
import app.sheet.SheetHeaderContent
import app.shelf.ShelfDecorations
import app.textinput.InputActions
import app.textinput.InputOptions
import app.theme.ThemeColors
import ui.Alignments
import app.ui.ModifierRoot
import app.uikit.UiKit
import androidx.compose.ui.unit.Dp as DpValue
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.SearchSuggestionsRes
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

// One composable body per kind; each constructor fills the fields its kind reads.
class BookScreenLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chosen by the constructor: 0 is the grid, 1 the search, 2 the add-book form and 3 the
     * checkout sheet. invoke treats any value other than 0, 1 or 2 as the checkout sheet, which is
     * the only branch that reads padding values as its receiver instead of a box scope.
     */
    val kind: Int
    /**
     * Holds the grid scroll state for kind 0, the search state for kind 1, the close callback for
     * kind 2 and the checkout model for kind 3. invoke casts it without checks, so a value from
     * the wrong constructor fails at the cast.
     */
    val owner: Any?
    val firstState: WritableState
    /**
     * Holds the grid item handler (0), the clear callback (1), the submit callback (2) or the page
     * settings (3).
     */
    val action: Any?
    val secondState: WritableState
    /**
     * Holds the options-dialog selection callback (0), the search controller (1), the page-count
     * focus requester (2) or the page-selected callback (3).
     */
    val handler: Any?
    val payload: Any?
    val related: Any?
    val keyboard: SoftwareKeyboardController
    /**
     * Holds the done callback (0 and 1), the enabled-flag state for the save button (2) or the
     * sheet state (3). It is typed Any? so kind 2 can store a read-only State here.
     */
    val trailing: Any?
    val thirdState: WritableState

    /**
     * Builds the checkout sheet body (kind 3). progressState is only captured by the remembered
     * save action, while pageState supplies the progress shown and its update callback.
     */
    constructor(
        model: CheckoutScreenModel,
        checkoutState: WritableState,
        pageSettings: PageSettings,
        pageState: WritableState,
        onPageSelected: Function1<*, *>,
        scope: TaskScope,
        settings: ReaderSettings,
        keyboard: SoftwareKeyboardController,
        sheetState: SheetState,
        progressState: WritableState
    ) : super(3) {
        kind = 3
        owner = model
        firstState = checkoutState
        action = pageSettings
        secondState = pageState
        handler = onPageSelected
        payload = scope
        related = settings
        this.keyboard = keyboard
        trailing = sheetState
        thirdState = progressState
    }

    /**
     * Compose calls this with the receiver scope, the composer and the change bit mask. Each
     * branch casts these to what its kind expects and emits into the composer. The function always
     * returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as ConstrainedBoxScope
                val composer = composerArg as CompositionWriter
                // Bits 1-3 (mask 0xe) carry what the caller knows about the scope. When they are
                // zero, the code asks composer.changed(scope) and sets 4 (changed) or 2 (same).
                // The result masked with 0x5b must equal 18 to skip. Example: changed = 16 with an
                // unchanged scope gives 16|2 = 18, so the body is skipped if the composer is
                // skipping. A changed scope gives 16|4 = 20, which masks to 16, so the body
                // recomposes. changed = 0 gives 2 and never skips.
                val changed = (changedArg as Number).toInt()
                // Skip when the scope is unchanged and the composer allows skipping
                if ((((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed)) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both bounds are read once here and captured by the derived-state
                    // calculations and the item content below.
                    val maxHeight = scope.maxHeight()
                    val maxWidth = scope.maxWidth()
                    composer.startReplaceableGroup(-1839552027)
                    // rememberedValue returns the next slot, and RememberSlots.EMPTY marks a slot
                    // never written. The item-size derived state is therefore created only on the
                    // first composition and keeps the maxHeight seen then.
                    var rememberedSize = composer.rememberedValue()
                    val empty = RememberSlots.EMPTY
                    if (rememberedSize === empty) {
                        rememberedSize = StateFunctions.deriveState(ItemSizeCalculation(0, maxHeight))
                        composer.updateRememberedValue(rememberedSize)
                    }
                    val itemSizeState = rememberedSize as State<Any?>
                    var rememberedItems = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -1839546497)
                    if (rememberedItems === empty) {
                        // Captures both bounds and the item size state. Like the size, it is
                        // stored only when its slot comes back EMPTY, so later bounds are not
                        // passed in again.
                        rememberedItems = StateFunctions.deriveState(BackdropItemsCalculation(maxHeight, maxWidth, itemSizeState))
                        composer.updateRememberedValue(rememberedItems)
                    }
                    val itemsState = rememberedItems as State<Any?>
                    // Closes the group opened before the two remembered derived states, keeping
                    // their slots in a fixed position ahead of the grid.
                    composer.endReplaceableGroup()
                    val base = ModifierRoot.BASE
                    val gridModifier = androidx.compose.foundation.layout.c.d(base, 1.0f)
                    // The list handed to the grid is the current value of firstState. The same
                    // state object is also passed to each item's content.
                    val books = firstState.getValue() as List<*>
                    val itemHandler = action as GridItemHandler
                    val secondValue = secondState
                    val dialogState = thirdState
                    val booksState = firstState
                    val shared = payload as SharedState
                    val focus = related as FocusRequest
                    val keyboard = this.keyboard
                    val onDone = trailing as Function0<*>
                    // Item content is wrapped under a fixed key. It captures maxHeight, the books
                    // state, the item handler, shared state, focus requester, keyboard, done
                    // callback, the second state and the dialog flag.
                    val itemContent = ComposableBlocks.create(
                        composer,
                        484044058,
                        GridItemContent(maxHeight, booksState, itemHandler, shared, focus, keyboard, onDone, secondValue, dialogState)
                    )
                    // Draws the books using the scroll state stored in owner and the item content
                    // built above.
                    BookLists.bookList(gridModifier, owner as GridScrollState, false, books, itemContent, composer, 28678, 4)
                    composer.startReplaceableGroup(-1839318330)
                    val dialogVisible = thirdState
                    // The options dialog is emitted only while the dialog flag is true. The
                    // surrounding group is opened in both cases, so the slots after it keep their
                    // position.
                    if (dialogVisible.getValue() as Boolean) {
                        composer.startReplaceableGroup(-1839315611)
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss === empty) {
                            // Built once around the same dialog flag state the condition above
                            // reads, and reused on later passes.
                            rememberedDismiss = FlagResetAction(16, dialogVisible)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as Function0<*>
                        composer.endReplaceableGroup()
                        // handler holds the onOptionSelected callback from the grid constructor
                        // and goes to the dialog unchanged.
                        DialogContent.optionsDialog(onDismiss, handler as Function1<*, *>, composer, 6)
                    }
                    composer.endReplaceableGroup()
                    // The backdrop band is a fifth of the box height, read again from the scope.
                    // For example, maxHeight 800 gives 160.
                    val backdropHeight = androidx.compose.foundation.layout.c.h(base, scope.maxHeight() * 0.2f)
                    val bottomCenter = Alignments.BOTTOM_CENTER
                    val backdropModifier = androidx.compose.foundation.layout.c.A(
                        androidx.compose.foundation.layout.b_2.a.a(backdropHeight, bottomCenter), null, true, 1
                    )
                    // Row layout node holding the backdrop decorations
                    composer.startReplaceableGroup(693286680)
                    // Start arrangement with top alignment lays the decorations out from the start
                    // edge and aligns them to the top.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, Alignments.TOP, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = NodeOps.CONSTRUCTOR
                    val materialized = LayoutMaterializer.materializerOf(backdropModifier)
                    composer.startNode()
                    // On insert, a new layout node is created from the factory. Otherwise the
                    // existing node at this position is reused. The setters below run in both
                    // cases.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The row policy and the composition locals are applied to the node on every
                    // pass, each with its own setter.
                    StateFunctions.applyToNode(composer, rowPolicy, NodeOps.SET_POLICY)
                    StateFunctions.applyToNode(composer, locals, NodeOps.SET_LOCALS)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The compound key hash is written only on insert or when it differs from the
                    // hash remembered last time. An unchanged hash is not reapplied on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materialized as ComposableLambda)(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Example: an item size of 120 passes 60 as the first argument and 120 as the
                    // third, alongside the derived backdrop items.
                    val itemSize = (itemSizeState.getValue() as Number).toFloat()
                    ShelfDecorations.decorations(
                        0.5f * (itemSizeState.getValue() as Number).toFloat(),
                        itemsState.getValue() as List<*>,
                        itemSize,
                        composer,
                        64,
                        0
                    )
                    // Closes the row's groups and node. It must come after the decorations so they
                    // are emitted as this row's children.
                    ComposeHelpers.endLayout(composer, false, true, false, false)
                }
            }

            1 -> {
                val scope = receiver as ConstrainedBoxScope
                val composer = composerArg as CompositionWriter
                val changed = (changedArg as Number).toInt()
                // Same skip test as the grid branch: the change bits masked with 0x5b must equal
                // 18.
                if ((((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed)) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Leaves 48 on each side, and the field width is the lesser of 400 and
                    // maxWidth - 96. Example: maxWidth 360 gives 264, and maxWidth 600 gives 504,
                    // which is capped at 400. The same width later sizes the suggestions popup.
                    val availableWidth = scope.maxWidth() - 48f * 2
                    var fieldWidth = 400f
                    if (availableWidth.compareTo(fieldWidth) <= 0) {
                        fieldWidth = availableWidth
                    }
                    val base = ModifierRoot.BASE
                    composer.startReplaceableGroup(386432923)
                    val search = owner as SearchState
                    // The focus callback is rebuilt whenever the search state object changes, so
                    // it always wraps the current search and the expanded flag.
                    val searchChanged = composer.changed(search)
                    var rememberedFocus = composer.rememberedValue()
                    val empty = RememberSlots.EMPTY
                    val expandedState = thirdState
                    if (searchChanged || rememberedFocus === empty) {
                        rememberedFocus = SearchStateActions(expandedState, search)
                        composer.updateRememberedValue(rememberedFocus)
                    }
                    val onFocusChanged = rememberedFocus as Function1<*, *>
                    composer.endReplaceableGroup()
                    // The test tag lets UI tests find the query field.
                    val fieldModifier = androidx.compose.foundation.layout.c.u(androidx.compose.ui.focus.a_2.c(base, onFocusChanged), fieldWidth).testTag("searchQueryTextField")
                    val queryState = search.query
                    val query = queryState.getValue() as String
                    val hint = UiKit.localizedString(R.string.search, composer)
                    val textColor = (composer.consume(PaletteLocals.LOCAL_PALETTE) as Colors).accent()
                    // A non-empty query picks ic_close_x and an empty one picks ic_clear, so the
                    // trailing icon switches as soon as one character is present.
                    val iconRes = if ((queryState.getValue() as String).length > 0) R.drawable.ic_close_x else R.drawable.ic_clear
                    val searchOptions = ComposeHelpers.keyboardOptions(1, 3, 19, composer, 386481795)
                    val keyboard = this.keyboard
                    val keyboardChanged = composer.changed(keyboard)
                    val resultsState = firstState
                    // The IME callback captures the keyboard, results state, controller and done
                    // callback. A change in any of them builds a new instance rather than reusing
                    // one that holds old values.
                    val changedWithResults = keyboardChanged or composer.changed(resultsState)
                    val controller = handler as SearchController
                    val changedWithController = changedWithResults or composer.changed(controller)
                    val onSearchDone = trailing as Function0<*>
                    val changedWithDone = changedWithController or composer.changed(onSearchDone)
                    var rememberedIme = composer.rememberedValue()
                    if (changedWithDone || rememberedIme === empty) {
                        rememberedIme = ImeSearchAction(keyboard, controller, onSearchDone, resultsState, 7)
                        composer.updateRememberedValue(rememberedIme)
                    }
                    val onIme = rememberedIme as Function1<*, *>
                    composer.endReplaceableGroup()
                    // The same IME callback fills all six action slots, so every keyboard action
                    // reaches one callback.
                    val searchActions = InputActions(onIme, onIme, onIme, onIme, onIme, onIme)
                    composer.startReplaceableGroup(386449752)
                    val searchChangedAgain = composer.changed(search)
                    var rememberedInput = composer.rememberedValue()
                    if (searchChangedAgain || rememberedInput === empty) {
                        // Uses the same class as the focus callback, but with the arguments
                        // reordered and a trailing 1, so it is a separate callback. It is keyed
                        // only on the search state.
                        rememberedInput = SearchStateActions(search, expandedState, 1)
                        composer.updateRememberedValue(rememberedInput)
                    }
                    val onQueryChange = rememberedInput as Function1<*, *>
                    composer.endReplaceableGroup()
                    val trailingIcon: Int? = iconRes
                    composer.startReplaceableGroup(386463553)
                    // The clear action is keyed on the search state, the keyboard and the clear
                    // callback. The expanded flag it also captures is not a key.
                    val changedWithKeyboard = composer.changed(search) or composer.changed(keyboard)
                    val onClear = action as Function0<*>
                    val changedWithClear = changedWithKeyboard or composer.changed(onClear)
                    var rememberedClear = composer.rememberedValue()
                    if (changedWithClear || rememberedClear === empty) {
                        rememberedClear = SearchClearAction(keyboard, onClear, search, expandedState, 8)
                        composer.updateRememberedValue(rememberedClear)
                    }
                    val onTrailingClick = rememberedClear as Function0<*>
                    composer.endReplaceableGroup()
                    // Shows the current query, sends edits to onQueryChange and sends trailing
                    // icon clicks to onTrailingClick.
                    TextFields.textField(
                        fieldModifier, query, onQueryChange, hint, false, 0, textColor, false, false,
                        searchOptions, searchActions, null, trailingIcon, null, onTrailingClick, false,
                        composer, 805306368, 0, 43440
                    )
                    // The expanded flag becomes the popup's first argument.
                    val showSuggestions = expandedState.getValue() as Boolean
                    val width = scope.maxWidth()
                    // Suggestions are outdated when they were fetched for another query
                    val outdated = (secondState.getValue() as SearchSuggestionsRes<*>).query != queryState.getValue() as String
                    val currentQuery = queryState.getValue() as String
                    composer.startReplaceableGroup(386495271)
                    var rememberedClose = composer.rememberedValue()
                    // Created once with only the expanded flag. No keys are needed because that
                    // state object is a val fixed for this instance.
                    if (rememberedClose === empty) {
                        rememberedClose = CloseAction(28, expandedState)
                        composer.updateRememberedValue(rememberedClose)
                    }
                    val onClose = rememberedClose as Function0<*>
                    composer.endReplaceableGroup()
                    val suggestionSearch = related as SearchState
                    val selectionResults = firstState
                    val focusControl = payload as FocusControl
                    val selectionKeyboard = this.keyboard
                    val onSelectionDone = trailing as Function0<*>
                    // Not remembered, so a new selection callback is built on every recomposition.
                    // It captures the focus control, keyboard, controller, done callback, the
                    // second search state and the results state.
                    val onSuggestionSelected = ScreenActions(
                        focusControl, selectionKeyboard, controller, onSelectionDone, suggestionSearch, selectionResults, 0
                    )
                    val popupWidth = DpValue(fieldWidth)
                    // Receives the suggestions state object rather than its value, plus the full
                    // box width and the capped field width.
                    ScreenParts.suggestionsPopup(
                        showSuggestions, null, 0L, onClose, onSuggestionSelected, secondState, width, false,
                        popupWidth, outdated, currentQuery, false, 0, 0, composer, 3072, 0, 14470
                    )
                }
            }

            2 -> {
                val scope = receiver as ConstrainedBoxScope
                val composer = composerArg as CompositionWriter
                val changed = (changedArg as Number).toInt()
                // Same change-bit skip test as the other box-scope branches.
                if ((((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed)) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = ModifierRoot.BASE
                    val topEnd = Alignments.TOP_END
                    val box = androidx.compose.foundation.layout.b_2.a
                    val closeAligned = box.a(base, topEnd)
                    // These two spacings, 40 and 20, are reused by both icon buttons and by the
                    // field spacing below.
                    val top = 40f
                    val side = 20f
                    val closeModifier = androidx.compose.foundation.layout.a_2.p(closeAligned, 0.0f, top, side, 0.0f, 9)
                    composer.startReplaceableGroup(1201947492)
                    val onClose = owner as Function1<*, *>
                    val closeChanged = composer.changed(onClose)
                    var rememberedClose = composer.rememberedValue()
                    val empty = RememberSlots.EMPTY
                    // Both buttons wrap the same onClose with different codes (13 and 14). Each is
                    // rebuilt when onClose changes.
                    if (closeChanged || rememberedClose === empty) {
                        rememberedClose = DialogCloseAction(13, onClose)
                        composer.updateRememberedValue(rememberedClose)
                    }
                    val closeClick = rememberedClose as Function0<*>
                    composer.endReplaceableGroup()
                    IconButtons.iconButton(closeClick, closeModifier, false, null, DialogIcons.TRAILING_ICON, composer, 24576, 12)
                    val topStart = Alignments.TOP_START
                    val leadingModifier = androidx.compose.foundation.layout.a_2.p(box.a(base, topStart), side, top, 0.0f, 0.0f, 12)
                    composer.startReplaceableGroup(1201959651)
                    val leadingChanged = composer.changed(onClose)
                    var rememberedLeading = composer.rememberedValue()
                    if (leadingChanged || rememberedLeading === empty) {
                        rememberedLeading = DialogCloseAction(14, onClose)
                        composer.updateRememberedValue(rememberedLeading)
                    }
                    val leadingClick = rememberedLeading as Function0<*>
                    composer.endReplaceableGroup()
                    IconButtons.iconButton(leadingClick, leadingModifier, false, null, DialogIcons.LEADING_ICON, composer, 24576, 12)
                    // The form's vertical value is a third of the box height minus 50, so
                    // maxHeight 600 gives 148. Below about 152 the value turns negative. 44 is
                    // passed as the horizontal value.
                    val formModifier = androidx.compose.foundation.layout.a_2.n(
                        box.a(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.c.f(base, 1.0f), 0.0f, scope.maxHeight() * 0.33f - 50, 1
                            ),
                            topStart
                        ),
                        44f,
                        0.0f,
                        2
                    )
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    // Column layout node holding the form
                    composer.startReplaceableGroup(-483455358)
                    // Top arrangement with horizontal centering stacks the heading, three fields
                    // and button from the top, centered across the width.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = NodeOps.CONSTRUCTOR
                    val materialized = LayoutMaterializer.materializerOf(formModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    StateFunctions.applyToNode(composer, columnPolicy, NodeOps.SET_POLICY)
                    StateFunctions.applyToNode(composer, locals, NodeOps.SET_LOCALS)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materialized as ComposableLambda)(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val heading = UiKit.localizedString(R.string.add_paper_book_heading, composer)
                    val headingStyle = (composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypographySet).body
                    Texts.text(
                        heading, null, ThemeColors.TITLE_COLOR, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headingStyle, composer, 384, 0, 65530
                    )
                    val titleModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.f(base, 1.0f), 0.0f, side, 0.0f, 0.0f, 13
                    )
                    val titleState = firstState
                    val titleValue = titleState.getValue() as String
                    val paletteLocal = PaletteLocals.LOCAL_PALETTE
                    val titleColor = (composer.consume(paletteLocal) as Colors).accent()
                    val titleHint = UiKit.localizedString(R.string.title_hint, composer)
                    // The check icon appears once the title has more than two characters: "Ab"
                    // shows none and "Abc" shows it.
                    val titleIcon: Int? = if ((titleState.getValue() as String).length > 2) R.drawable.ic_check_small else null
                    val titleOptions = ComposeHelpers.keyboardOptions(1, 6, 19, composer, 1179595538)
                    var rememberedTitleNext = composer.rememberedValue()
                    val authorFocus = related as FocusRequest
                    if (rememberedTitleNext === empty) {
                        // The title's next action is built once around authorFocus, the same
                        // requester object attached to the author field below.
                        rememberedTitleNext = FocusMoveAction(authorFocus, 6)
                        composer.updateRememberedValue(rememberedTitleNext)
                    }
                    val onTitleNext = rememberedTitleNext as Function1<*, *>
                    composer.endReplaceableGroup()
                    val titleActions = InputActions(null, null, onTitleNext, null, null, 59)
                    composer.startReplaceableGroup(1179581410)
                    var rememberedTitleInput = composer.rememberedValue()
                    if (rememberedTitleInput === empty) {
                        // Text edits go to a callback built once around the title state, and the
                        // field reads that state back on the next pass.
                        rememberedTitleInput = ValueUpdateAction(9, titleState)
                        composer.updateRememberedValue(rememberedTitleInput)
                    }
                    val onTitleChange = rememberedTitleInput as Function1<*, *>
                    composer.endReplaceableGroup()
                    TextFields.textField(
                        titleModifier, titleValue, onTitleChange, titleHint, false, 0, titleColor, false, false,
                        titleOptions, titleActions, titleIcon, null, null, null, false, composer, 805306758, 0, 61872
                    )
                    // Attaches authorFocus, the requester captured by the title's next action. The
                    // two must stay the same object.
                    val authorModifier = androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c.f(base, 1.0f), 0.0f, side, 0.0f, 0.0f, 13
                        ),
                        authorFocus
                    )
                    val authorState = secondState
                    val authorValue = authorState.getValue() as String
                    val authorColor = (composer.consume(paletteLocal) as Colors).accent()
                    val authorHint = UiKit.localizedString(R.string.author_hint, composer)
                    // Same more-than-two-characters rule as the title.
                    val authorIcon: Int? = if ((authorState.getValue() as String).length > 2) R.drawable.ic_check_small else null
                    val authorOptions = ComposeHelpers.keyboardOptions(1, 6, 19, composer, 1179622033)
                    var rememberedAuthorNext = composer.rememberedValue()
                    val countFocus = handler as FocusRequest
                    // The author's next action is built around countFocus, the requester attached
                    // to the page-count field.
                    if (rememberedAuthorNext === empty) {
                        rememberedAuthorNext = FocusMoveAction(countFocus, 7)
                        composer.updateRememberedValue(rememberedAuthorNext)
                    }
                    val onAuthorNext = rememberedAuthorNext as Function1<*, *>
                    composer.endReplaceableGroup()
                    val authorActions = InputActions(null, null, onAuthorNext, null, null, 59)
                    composer.startReplaceableGroup(1179607971)
                    var rememberedAuthorInput = composer.rememberedValue()
                    if (rememberedAuthorInput === empty) {
                        rememberedAuthorInput = ValueUpdateAction(10, authorState)
                        composer.updateRememberedValue(rememberedAuthorInput)
                    }
                    val onAuthorChange = rememberedAuthorInput as Function1<*, *>
                    composer.endReplaceableGroup()
                    TextFields.textField(
                        authorModifier, authorValue, onAuthorChange, authorHint, false, 0, authorColor, false, false,
                        authorOptions, authorActions, authorIcon, null, null, null, false, composer, 805306752, 0, 61872
                    )
                    val countState = thirdState
                    // A count of zero or less shows an empty field instead of a number: 0 gives ""
                    // and 12 gives "12". The check icon uses the same positive test.
                    val count = (countState.getValue() as Number).toInt()
                    val countText = (if (count > 0) count else "").toString()
                    val countHint = UiKit.localizedString(R.string.page_count_hint, composer)
                    val countColor = (composer.consume(paletteLocal) as Colors).accent()
                    val countIcon: Int? = if ((countState.getValue() as Number).toInt() > 0) R.drawable.ic_check_small else null
                    // Built directly rather than through keyboardOptions, with different leading
                    // values from the title and author fields.
                    val countOptions = InputOptions(3, 2, 19)
                    val onSubmit = action as Function1<*, *>
                    val keyboard = this.keyboard
                    val book = payload as MyListBook
                    // Not remembered, so it is rebuilt each pass. It captures the keyboard, submit
                    // callback, book and all three field states, which are the same inputs the
                    // save button's action receives.
                    val onCountDone = ScreenActions(keyboard, onSubmit, book, titleState, countState, authorState)
                    val countActions = InputActions(null, onCountDone, null, null, null, 61)
                    val countModifier = androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c.f(base, 1.0f), 0.0f, side, 0.0f, side, 5
                        ),
                        countFocus
                    )
                    composer.startReplaceableGroup(1179628851)
                    var rememberedCountInput = composer.rememberedValue()
                    if (rememberedCountInput === empty) {
                        rememberedCountInput = ValueUpdateAction(11, countState)
                        composer.updateRememberedValue(rememberedCountInput)
                    }
                    val onCountChange = rememberedCountInput as Function1<*, *>
                    composer.endReplaceableGroup()
                    TextFields.textField(
                        countModifier, countText, onCountChange, countHint, false, 0, countColor, false, false,
                        countOptions, countActions, countIcon, null, null, null, false, composer, 805306752, 0, 61872
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c.w(
                        androidx.compose.foundation.layout.a_2.p(base, 0.0f, side, 0.0f, 0.0f, 13), 200f, 0.0f, 2
                    )
                    val buttonLabel = UiKit.localizedString(R.string.save_and_continue, composer)
                    // For this kind, trailing holds the read-only enabled state. The button's
                    // enabled flag follows that state and not the per-field checks above.
                    val buttonEnabled = (trailing as State<Any?>).getValue() as Boolean
                    // SubmitBookAction is created on every recomposition with the same submit
                    // callback, book and states as the page-count done action.
                    UiKit.primaryButton(
                        buttonLabel, buttonModifier, null, 0L, null, false, null, R.drawable.ic_check_small,
                        SubmitBookAction(onSubmit, book, titleState, countState, authorState), buttonEnabled, false, null,
                        null, null, false, false, false, null, composer, 48, 0, 261244
                    )
                    // Closes the column, so the heading, three fields and button stay its
                    // children.
                    ComposeHelpers.endLayout(composer, false, true, false, false)
                }
            }

            else -> {
                // Only this branch receives padding values as its receiver, and it uses its own
                // skip mask.
                val padding = receiver as ContentPadding
                val composer = composerArg as CompositionWriter
                val changed = (changedArg as Number).toInt()
                // Skips when changed masked with 0x51 equals 16 and the composer may skip. changed
                // = 16 skips, while 17 or 0 does not.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = payload as TaskScope
                    val settings = related as ReaderSettings
                    val keyboard = this.keyboard
                    val sheetState = trailing as SheetState
                    val onPageSelected = handler as Function1<*, *>
                    // The header content is rebuilt each pass with the page-selected callback,
                    // task scope, settings, keyboard and sheet state.
                    val header = SheetHeaderContent(onPageSelected, scope, settings, keyboard, sheetState, 21)
                    composer.startReplaceableGroup(1739804908)
                    val model = owner as CheckoutScreenModel
                    val modelChanged = composer.changed(model)
                    val checkoutState: State<Any?> = firstState
                    // The save action is rebuilt when the model or the checkout state changes. The
                    // progress state it also captures is not a key.
                    val anyChanged = modelChanged or composer.changed(checkoutState)
                    var rememberedSave = composer.rememberedValue()
                    val empty = RememberSlots.EMPTY
                    if (anyChanged || rememberedSave === empty) {
                        val progressState = thirdState
                        rememberedSave = CheckoutSaveAction(model, progressState, checkoutState, 19)
                        composer.updateRememberedValue(rememberedSave)
                    }
                    val onSave = rememberedSave as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    val pageState = secondState
                    val progress = pageState.getValue() as PageProgress
                    // Read from the current checkout value, so the cast fails if firstState holds
                    // anything other than EvmeRiaCheckout.
                    val totalPageCount = (checkoutState.getValue() as EvmeRiaCheckout).totalPageCount
                    composer.startReplaceableGroup(1739815297)
                    val pageChanged = composer.changed(pageState)
                    var rememberedPageChange = composer.rememberedValue()
                    // The page-change callback is keyed only on the page state object.
                    if (pageChanged || rememberedPageChange === empty) {
                        rememberedPageChange = PageUpdateAction(7, pageState)
                        composer.updateRememberedValue(rememberedPageChange)
                    }
                    val onPageChange = rememberedPageChange as Function3<*, *, *, *>
                    composer.endReplaceableGroup()
                    // For this kind, action holds the page settings. The sheet receives the
                    // header, the save and page-change callbacks and the current progress.
                    ScreenParts.pageSheetContent(header, onSave, progress, totalPageCount, action as PageSettings, onPageChange, composer, 0)
                }
            }
        }
        // Every branch reaches this return, including the skip paths.
        return Unit
    }

    /**
     * Builds the search body (kind 1). search drives the field, while suggestionSearch is a second
     * SearchState that only the suggestion-selection action receives.
     */
    constructor(
        search: SearchState,
        keyboard: SoftwareKeyboardController,
        resultsState: WritableState,
        controller: SearchController,
        onSearchDone: Function0<*>,
        onClear: Function0<*>,
        suggestionsState: WritableState,
        expandedState: WritableState,
        focusControl: FocusControl,
        suggestionSearch: SearchState
    ) : super(3) {
        kind = 1
        owner = search
        this.keyboard = keyboard
        firstState = resultsState
        handler = controller
        trailing = onSearchDone
        action = onClear
        secondState = suggestionsState
        thirdState = expandedState
        payload = focusControl
        related = suggestionSearch
    }

    /**
     * Builds the grid body (kind 0). dialogState is the flag that shows the options dialog, and it
     * is also captured by each grid item's content.
     */
    constructor(
        gridState: GridScrollState,
        onOptionSelected: Function1<*, *>,
        booksState: WritableState,
        itemHandler: GridItemHandler,
        shared: SharedState,
        focus: FocusRequest,
        keyboard: SoftwareKeyboardController,
        onDone: Function0<*>,
        secondValue: WritableState,
        dialogState: WritableState
    ) : super(3) {
        kind = 0
        owner = gridState
        handler = onOptionSelected
        firstState = booksState
        action = itemHandler
        payload = shared
        related = focus
        this.keyboard = keyboard
        trailing = onDone
        secondState = secondValue
        thirdState = dialogState
    }

    /**
     * Builds the add-book form (kind 2). The focus requesters and states must belong to one form,
     * because the title's next action targets authorFocus and the author's next action targets
     * countFocus.
     */
    constructor(
        onClose: Function1<*, *>,
        authorFocus: FocusRequest,
        countFocus: FocusRequest,
        titleState: WritableState,
        authorState: WritableState,
        countState: WritableState,
        keyboard: SoftwareKeyboardController,
        onSubmit: Function1<*, *>,
        book: MyListBook,
        enabledState: State<Any?>
    ) : super(3) {
        kind = 2
        owner = onClose
        related = authorFocus
        handler = countFocus
        firstState = titleState
        secondState = authorState
        thirdState = countState
        this.keyboard = keyboard
        action = onSubmit
        payload = book
        // Stored in the untyped trailing slot because it is a read-only State, not a
        // WritableState.
        trailing = enabledState
    }
}

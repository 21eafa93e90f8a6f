/*
 * Packs twenty-four numbered composable bodies and one fallback body into a single two-argument
 * lambda class. The constructor stores four captured values, one int and a switchId. invoke
 * branches on switchId and runs that body with the composer taken from the first argument. Most
 * bodies call a screen composable again: they cast the captured values to its parameter types and
 * pass the stored int through RuntimeHelpers.updateChangedFlags after setting bit 1, and they
 * never read the second argument. Bodies 7 and 8 read the second argument as a changed mask and
 * build Compose layout nodes directly; for them the stored int is an icon resource. The secondary
 * constructors reorder their parameters into the slots each body reads, so the type in a slot
 * depends on switchId.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import androidx.compose.ui.unit.dp
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import arrangement.RowScopeImpl
import buttons.ButtonContentLambda
import checkout.PaperCheckoutScreens
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import common.SharedComposables
import contents.ContentLists
import events.EventHandler
import androidx.compose.ui.focus.FocusRequester
import forms.FormFocus
import androidx.compose.material.Colors
import graphics.Shapes
import groups.GroupEvents
import headers.Headers
import app.animation.ComposeSpacers as ComposeGroups
import inputs.InputFields
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty0
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import app.layoutnodes.LayoutMaterializer
import librarycard.LibraryCardViewModel
import lists.SelectionLists
import loans.LoanScreens
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import app.material.IconButtons
import androidx.compose.material.icons.Icons
import androidx.compose.material.ScaffoldState
import app.material.Texts
import material.Typography
import app.material.TypographyLocals
import androidx.navigation.NavHostController
import node.UiNodeFactories
import pickers.Pickers
import reader.ReaderOption
import reader.ReaderSettingsActions
import readerui.ContentEntry
import readerui.ReaderSettingsPanels
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import runtime.RuntimeHelpers
import androidx.compose.runtime.SkippableUpdater
import screens.HomeActions
import screens.HomeViewModel
import settingsui.CommunitySettingsScreens
import settingsui.LibraryCardForms
import signup.SignupScreens
import spacing.Spacers
import text.ScrollerPosition
import app.theme.Dimens
import ui.Alignments
import app.modifier.ModifierCompanion as EmptyModifier
import androidx.compose.ui.Modifier
import widgets.ScrollableBoxes
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

/**
 * Composable lambdas sharing one class; [switchId] selects the body that runs.
 * [changedFlags] is the caller's changed mask, or an int argument for bodies 7 and 8.
 */
class ScreenComposables(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val changedFlags: Int,
    val switchId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds body 8: onClick goes to captured0, themeState to captured1, title to captured2 and
     * subtitle to captured3. iconRes is stored in changedFlags, which body 8 passes to painterFor
     * instead of treating it as a mask.
     */
    constructor(
        iconRes: Int,
        onClick: Function0<*>,
        themeState: MutableState,
        title: String,
        subtitle: String
    ) : this(onClick, themeState, title, subtitle, iconRes, 8)

    /**
     * Every branch casts o to ComposerImpl, so a composer of another type throws
     * ClassCastException. Every branch returns Unit. switchId 24, and any other value not listed,
     * runs the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (switchId) {
            0 -> {
                val composer = o as ComposerImpl
                // Or-ing in 1 sets the lowest bit: a stored mask of 6 becomes 7, and 7 stays 7.
                // The value that updateChangedFlags returns is what the callee receives as its
                // changed argument. Every flag-passing body derives its flags this way.
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val actions = captured1 as HomeActions
                // The slots must hold view model, actions, and two strings in exactly this order.
                // If a constructor packed them in another order, the casts here throw
                // ClassCastException.
                SharedComposables.homeHeader(
                    captured0 as HomeViewModel, actions, captured2 as String, captured3 as String, composer, flags
                )
                return Unit
            }
            1 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // Passes the modifier, the first list, the selection callback and the second list
                // in their slot order, with no reordering.
                SelectionLists.optionList(
                    captured0 as Modifier, captured1 as List<*>, captured2 as Function1<Any?, Unit>,
                    captured3 as List<*>, composer, flags
                )
                return Unit
            }
            2 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // Passes the modifier, the change callback, the selected country and the country
                // list, in slot order.
                Pickers.countrySelector(
                    captured0 as Modifier, captured1 as Function1<Any?, Unit>, captured2 as Country,
                    captured3 as List<*>, composer, flags
                )
                return Unit
            }
            3 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // The constructor at 540 already stored onDismiss as a Lambda. It is cast to
                // Lambda here and then to Function0 in the call.
                val onDismiss = captured1 as Lambda<*>
                val onSelect = captured0 as Function1<Any?, Unit>
                // countryDialog takes flags and composer first, then country, list, dismiss and
                // select. The constructor at 540 stores onSelect in captured0 and onDismiss in
                // captured1, which is why those slots are read out of order here.
                Pickers.countryDialog(
                    flags, composer, captured2 as Country, captured3 as List<*>, onDismiss as Function0<Unit>,
                    onSelect
                )
                return Unit
            }
            4 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val focusRequester = captured3 as FocusRequester
                // The focus requester sits in captured3 and is passed fourth, after the click
                // callback, the gender and the label string.
                InputFields.genderField(
                    captured0 as Function0<Unit>, captured1 as Gender, captured2 as String, focusRequester,
                    composer, flags
                )
                return Unit
            }
            5 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val focus = captured3 as FormFocus
                // Passes the view model, the card inputs, a callback and the form focus object, in
                // slot order.
                LibraryCardForms.libraryCardForm(
                    captured0 as LibraryCardViewModel, captured1 as LibraryCardInputs,
                    captured2 as Function0<Unit>, focus, composer, flags
                )
                return Unit
            }
            6 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // Passes the nav controller, the focus requester, the country list and the
                // selected country, in slot order.
                SignupScreens.countryStep(
                    captured0 as NavHostController, captured1 as FocusRequester, captured2 as List<*>,
                    captured3 as Country, composer, flags
                )
                return Unit
            }
            7 -> {
                val composer = o as ComposerImpl
                // Here o1 is the caller's changed mask. When its bits under 0xb equal 2 and the
                // composer reports skipping, the whole body is skipped. For example, a mask of 6
                // qualifies because 6 and 0xb is 2, while masks of 3 and 0 run the body.
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row layout node holding the header
                    val arrangement = Arrangements.center
                    // Opens the row's group. The row measures with center arrangement and top
                    // alignment, and the node gets the empty modifier instance.
                    composer.startReplaceableGroup(693286680)
                    val modifier = EmptyModifier.instance
                    val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the composition local map are read here and
                    // written into the node after it is opened.
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeFactories.nodeFactory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    // When inserting (first composition at this position), a new node is created
                    // from the factory. Otherwise the node already in the slot is reused, so the
                    // setters below update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the local map are pushed into the node before its
                    // content runs.
                    RuntimeHelpers.setNodeValue(composer, measurePolicy, UiNodeFactories.setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, localMap, UiNodeFactories.setLocals)
                    val setHash = UiNodeFactories.setCompositeKeyHash
                    // The hash is written into the node only on insert or when it differs from the
                    // value remembered in this slot. An unchanged position therefore costs one
                    // comparison and no apply. The remembered value is updated first so the next
                    // pass compares against the new hash.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash)
                        composer.apply(hash, setHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // In body 7 changedFlags is not a mask but the icon resource id that the
                    // constructor at 499 stored there. headerRow receives it together with the
                    // modifier, the click callback and the two strings, and gets 0 as its own
                    // changed mask.
                    val iconRes = changedFlags
                    Headers.headerRow(
                        captured0 as Modifier, captured1 as Function0<Unit>, iconRes, captured2 as String,
                        captured3 as String, composer, 0
                    )
                    // Closes the row opened above, which leaves the header as its only child.
                    ComposeGroups.endLayout(composer, false, true, false, false)
                }
                return Unit
            }
            8 -> {
                val composer = o as ComposerImpl
                // Same skip test as body 7. A masked value of 2 while the composer is skipping
                // leaves the box and everything inside it unchanged.
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box with background, holding a row of icon, texts and an icon button
                    val modifier = EmptyModifier.instance
                    // The box modifier is built from the empty modifier, the background color of
                    // the color scheme consumed from ColorSchemes.localColorScheme, and the
                    // rectangle shape.
                    val boxModifier = androidx.compose.foundation.a_2.c(
                        modifier,
                        (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).background,
                        Shapes.rectangle
                    )
                    composer.startReplaceableGroup(733328855)
                    // The box aligns its children top-start. The node setup below follows the same
                    // create-or-reuse, then policy, locals and hash steps as the row in body 7.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    // factory, setMeasurePolicy, setLocals and setHash are each fetched once and
                    // reused for the box, row and column nodes below.
                    val factory = UiNodeFactories.nodeFactory
                    val boxContent = LayoutMaterializer.materializerOf(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeFactories.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = UiNodeFactories.setLocals
                    RuntimeHelpers.setNodeValue(composer, boxLocals, setLocals)
                    val setHash = UiNodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The row inside the box gets a modifier built from the empty modifier and
                    // Alignments.centerStart.
                    val rowModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, Alignments.centerStart)
                    composer.startReplaceableGroup(693286680)
                    // The row uses start arrangement and top alignment. Its children, in order,
                    // are a spacer, the icon, the text column and the icon button.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeImpl.instance
                    // Every padding here comes from Dimens.spacing. large is used before the icon,
                    // above the icon and title, around the column, and at the top and end of the
                    // button. small is used only below the body text.
                    val spacing = Dimens.spacing
                    val padding = spacing.large
                    Spacers.spacer(composer, modifier.width(padding))
                    // changedFlags carries the icon resource stored by the constructor at 95 and
                    // is turned into a painter for the composer.
                    val painter = SharedComposables.painterFor(changedFlags, composer)
                    val iconPadding = modifier.padding(top = spacing.large)
                    // The value 44 sizes both the icon and the icon button at the end of the row,
                    // so the two always share one size.
                    val iconSize = 44f
                    val iconModifier = iconPadding.size(iconSize.dp)
                    val themeState = captured1 as MutableState
                    // themeState is read again at each use. When its value is null, every tint and
                    // text color in this body falls back to Colors.defaultColor; otherwise they
                    // use the theme's secondaryColor.
                    val value = themeState.value as AppThemeData?
                    Icons.icon(
                        painter, null, iconModifier,
                        if (value != null) value.secondaryColor else Colors.defaultColor,
                        composer, 56, 0
                    )
                    // Weight 1 with fill true gives the text column all the row width left after
                    // the spacer, icon and button. The column is then padded horizontally by the
                    // large spacing.
                    val columnModifier = rowScope.weight(modifier, 1.0f, true).padding(horizontal = padding)
                    composer.startReplaceableGroup(-483455358)
                    // The column stacks its children from the top and aligns them to the start
                    // edge. Its node setup matches the box and the row.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = LayoutMaterializer.materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                    RuntimeHelpers.setNodeValue(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val localTypography = TypographyLocals.localTypography
                    // The title style comes from the typography consumed from the local, and the
                    // same local is read again for the body style below.
                    val titleStyle = (composer.consume(localTypography) as Typography).titleStyle
                    val titleTheme = themeState.value as AppThemeData?
                    val titleColor = if (titleTheme != null) titleTheme.secondaryColor else Colors.defaultColor
                    val titleModifier = modifier.padding(top = spacing.large)
                    // The title is captured2, drawn with the title style and theme color under a
                    // large top padding. The body text below differs only in its style, its
                    // padding, its string and the 48 passed as its first changed argument.
                    Texts.text(
                        captured2 as String, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    val bodyStyle = (composer.consume(localTypography) as Typography).bodyStyle
                    val bodyTheme = themeState.value as AppThemeData?
                    val bodyColor = if (bodyTheme != null) bodyTheme.secondaryColor else Colors.defaultColor
                    val bodyModifier = modifier.padding(top = spacing.large, bottom = spacing.small)
                    // The body text is captured3, with large spacing above and small spacing
                    // below.
                    Texts.text(
                        captured3 as String, bodyModifier, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composer, 48, 0, 65528
                    )
                    // Closes the column, so the icon button that follows becomes the next child of
                    // the row rather than of the column.
                    ComposeGroups.endLayout(composer, false, true, false, false)
                    val endPadding = spacing.large
                    val buttonModifier = modifier.padding(top = endPadding, end = endPadding).size(iconSize.dp)
                    // The button content is ButtonContentLambda with body index 7 and the same
                    // themeState, registered through ComposableLambdas.composableLambda under a
                    // fixed key.
                    val buttonContent = ComposableLambdas.composableLambda(
                        composer, 479800309, ButtonContentLambda(7, themeState)
                    )
                    // captured0 is the click callback. The button gets the modifier with large top
                    // and end padding at size 44.
                    IconButtons.iconButton(
                        captured0 as Function0<Unit>, buttonModifier, false, null, buttonContent, composer, 24624, 12
                    )
                    // The row is closed before the box. Reversing these two calls would close the
                    // layouts out of the order they were opened.
                    ComposeGroups.endLayout(composer, false, true, false, false)
                    ComposeGroups.endLayout(composer, false, true, false, false)
                }
                return Unit
            }
            9 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val onSelect = captured2 as Function1<Any?, Unit>
                val onDismiss = captured3 as Function0<Unit>
                // The arguments go in the order flags, composer, country, list, dismiss, select,
                // like countryDialog in body 3. The slots differ, though: the country is in
                // captured0, the list in captured1, select in captured2 and dismiss in captured3.
                com.bumptech.glide.c.u(flags, composer, captured0 as Country, captured1 as List<*>, onDismiss, onSelect)
                return Unit
            }
            10 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val content = captured3 as ComposableLambda
                // Passes the scroller position, a mutable state, the modifier and the composable
                // content, in slot order.
                ScrollableBoxes.scrollableBox(
                    captured0 as ScrollerPosition, captured1 as MutableState, captured2 as Modifier, content,
                    composer, flags
                )
                return Unit
            }
            11 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val content = captured3 as ComposableLambda
                // captured1 and captured2 are two-argument composable slots. captured3 is the
                // content lambda, passed last before the composer.
                Headers.slotHeader(
                    captured0 as Modifier, captured1 as Function2<Any?, Any?, Unit>,
                    captured2 as Function2<Any?, Any?, Unit>, content, composer, flags
                )
                return Unit
            }
            12 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val onChange = captured2
                val onSelect = captured3
                // Passes the book, the list of formats, a two-argument change callback and a
                // one-argument select callback, in slot order.
                Pickers.bookFormatSelector(
                    captured0 as Book, captured1 as List<*>, onChange as Function2<Any?, Any?, Unit>,
                    onSelect as Function1<Any?, Unit>, composer, flags
                )
                return Unit
            }
            13 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val reservation = captured2 as Reservation
                val onDismiss = captured3 as Function0<Unit>
                // Passes the loan eligibility item, the loan request response, the reservation and
                // the dismiss callback, in slot order.
                LoanScreens.loanRequestStatus(
                    captured0 as CanLoanResponseItem, captured1 as RequestLoanResponse, reservation, onDismiss,
                    composer, flags
                )
                return Unit
            }
            14 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val settingsActions = captured2 as ReaderSettingsActions
                val onChange = captured1
                // The settings are in captured0 and the change callback in captured1. Body 15
                // swaps these two slots, so the two bodies need different constructor orders.
                ReaderSettingsPanels.settingsPanel(
                    captured0 as ReaderSettingsV2, onChange as Function1<Any?, Unit>, settingsActions,
                    captured3 as MutableState, composer, flags
                )
                return Unit
            }
            15 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val settingsActions = captured3 as ReaderSettingsActions
                // The callback is in captured0 and the settings in captured1; captured2 is a
                // no-argument callback and captured3 the settings actions.
                ReaderSettingsPanels.settingsControls(
                    captured0 as Function1<Any?, Unit>, captured1 as ReaderSettingsV2, captured2 as Function0<Unit>,
                    settingsActions, composer, flags
                )
                return Unit
            }
            16 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val entry = captured2 as ContentEntry
                val onClick = captured3
                // Passes the two lists, the content entry and a two-argument click callback.
                ContentLists.contentList(
                    captured0 as List<*>, captured1 as List<*>, entry, onClick as Function2<Any?, Any?, Unit>,
                    composer, flags
                )
                return Unit
            }
            17 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // captured0 is a property reference. The field reads and writes through it, with a
                // reader option and a two-argument change callback.
                InputFields.propertyField(
                    captured0 as KProperty0<*>, captured1 as Modifier, captured2 as ReaderOption,
                    captured3 as Function2<Any?, Any?, Unit>, composer, flags
                )
                return Unit
            }
            18 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val content = captured3 as ComposableLambda
                val onChange = captured1 as Lambda<*>
                // The constructor at 507 stores onChange as a Lambda, and it is cast back to
                // Function1 here together with the scaffold state and content.
                CommunitySettingsScreens.communitySettings(
                    captured0 as CommunitySettings, onChange as Function1<Any?, Unit>, captured2 as ScaffoldState,
                    content, composer, flags
                )
                return Unit
            }
            19 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val handler = captured3 as EventHandler
                // Passes a back callback, the group, group events and the event handler.
                LoanScreens.groupScreen(
                    captured0 as () -> Unit, captured1 as Group, captured2 as GroupEvents,
                    handler, composer, flags
                )
                return Unit
            }
            20 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val handler = captured3 as EventHandler
                // captured1 is a map that is passed untyped next to the group stats.
                LoanScreens.groupStatsScreen(
                    captured0 as () -> Unit, captured1 as Map<*, *>, captured2 as GroupStats,
                    handler, composer, flags
                )
                return Unit
            }
            21 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                // Both strings are passed before captured1. This matches the constructor at 523,
                // which stores its extra argument, here GroupEvents, in captured1 and the title
                // and message in captured2 and captured3.
                LoanScreens.infoDialog(
                    captured0 as Function0<Unit>, captured2 as String, captured3 as String, captured1 as GroupEvents,
                    composer, flags
                )
                return Unit
            }
            22 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val handler = captured1 as EventHandler
                // Same slot layout as body 21, except that captured1 is read as an EventHandler.
                LoanScreens.confirmDialog(
                    captured0 as Function0<Unit>, captured2 as String, captured3 as String, handler, composer, flags
                )
                return Unit
            }
            23 -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val onSelect = captured3 as Lambda<*>
                // The constructor at 532 stores onSelect in captured3 as a Lambda. It is cast back
                // to Function1 here.
                PaperCheckoutScreens.checkoutDetails(
                    captured0 as Function1<Any?, Unit>, captured1 as EvmeRiaCheckout, captured2 as List<*>,
                    onSelect as Function1<Any?, Unit>, composer, flags
                )
                return Unit
            }
            else -> {
                val composer = o as ComposerImpl
                val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
                val onClick = captured3 as Lambda<*>
                // This branch runs for switchId 24, which the constructor at 515 sets, and for any
                // other unmatched id. Its onClick was stored as a Lambda.
                SharedComposables.groupStatsSection(
                    captured0 as GroupStats, captured1 as List<*>, captured2 as String,
                    onClick as Function0<Unit>, composer, flags
                )
                return Unit
            }
        }
    }

    /**
     * Builds body 7: the modifier goes to captured0, onClick to captured1 and the strings to
     * captured2 and captured3. iconRes is stored in changedFlags and handed to headerRow
     * unchanged.
     */
    constructor(
        modifier: Modifier,
        onClick: Function0<*>,
        iconRes: Int,
        title: String,
        subtitle: String
    ) : this(modifier, onClick, title, subtitle, iconRes, 7)

    /**
     * Builds body 18. onChange is cast to Lambda before it is stored, so a function object that is
     * not a Lambda fails here rather than in invoke.
     */
    constructor(
        settings: CommunitySettings,
        onChange: Function1<*, *>,
        scaffoldState: ScaffoldState,
        content: ComposableLambda,
        flags: Int
    ) : this(settings, onChange as Lambda<*>, scaffoldState, content, flags, 18)

    /**
     * Builds the fallback body with switchId 24, placing stats, items, title and onClick in slot
     * order.
     */
    constructor(
        stats: GroupStats,
        items: List<*>,
        title: String,
        onClick: Function0<*>,
        flags: Int
    ) : this(stats, items, title, onClick as Lambda<*>, flags, 24)

    /**
     * Takes switchId from the caller. The extra value goes to captured1, ahead of title and
     * message. This is the layout that bodies 21 and 22 read, with captured1 as GroupEvents and
     * EventHandler respectively.
     */
    constructor(
        onDismiss: Function0<*>,
        title: String,
        message: String,
        extra: Any?,
        flags: Int,
        switchId: Int
    ) : this(onDismiss, extra, title, message, flags, switchId)

    /**
     * Builds body 23 with the change callback, the checkout and the list in slot order, and
     * onSelect cast to Lambda in captured3.
     */
    constructor(
        onChange: Function1<*, *>,
        checkout: EvmeRiaCheckout,
        items: List<*>,
        onSelect: Function1<*, *>,
        flags: Int
    ) : this(onChange, checkout, items, onSelect as Lambda<*>, flags, 23)

    /**
     * Builds body 3. onSelect is stored first and onDismiss second, which is the order body 3
     * reads them in.
     */
    constructor(
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
        country: Country,
        countries: List<*>,
        flags: Int
    ) : this(onSelect, onDismiss as Lambda<*>, country, countries, flags, 3)
}

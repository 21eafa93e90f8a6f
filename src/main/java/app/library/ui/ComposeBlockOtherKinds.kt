/*
 * Draws one of eight composable bodies picked by branch. These are an organization row in a lazy
 * list (0), the country picker or log-in prompt (1), a download sheet (2), one of two pager pages
 * (3), a statistics date-interval picker (4), a group list or its loading placeholder (5), group
 * details with an info dialog (6) and a device-limit screen (7). The six argument fields hold each
 * branch's inputs, and the secondary constructors reorder their named parameters into those
 * fields. invoke receives a scope or value, the Composer and the changed flags, decides whether to
 * skip, then opens groups, remembers callbacks and emits nodes.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.actions.DownloadAction
import app.appbar.ShowPickerAction
import app.appbar.TopBars
import app.callbacks.ItemCallback
import app.community.DismissAction
import app.community.GroupActions
import app.community.GroupLists
import app.community.IntervalPicker
import app.community.PlaceholderItemActions
import app.community.PlaceholderListActions
import app.ui.SubmitAction
import app.content.SpacedRowContent
import app.country.CountryPicker
import app.dialogs.Dialogs
import app.downloads.DownloadSheet
import app.forms.FormModel
import app.groupdata.GroupDetailsModel
import app.ui.loans.ResetStateAction
import app.handlers.ScreenAction
import spacing.Spacers
import app.material.AppColorScheme
import app.material.AppTypography
import androidx.compose.material.BottomSheetState
import app.material.ColorSchemeLocals
import app.material.Texts
import app.material.TypographyLocals
import app.onboarding.CountryDismissAction
import app.onboarding.CountrySelectAction
import app.pager.SelectionHandler
import app.pages.Pages
import app.refresh.RefreshAction
import app.res.Painters
import app.shared.DateRangeAction
import app.animation.ComposeSpacers as LayoutGroups
import app.support.AppHelpers
import app.support.StatsComposables
import app.support.TextUnits
import app.theme.AppColors
import app.theme.Dimens as Dimensions
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R

/**
 * Composable content lambdas sharing one class; [branch] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
// ComposeBlock's branches 0-7 and their constructors, moved out of it: nothing in the build constructs them (the member stats list uses branch 8).
class ComposeBlockOtherKinds(
    val argument1: Any?,
    val argument2: Any?,
    val argument3: Any?,
    val argument4: Any?,
    val argument5: Any?,
    val argument6: Any?,
    val branch: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Branch 4 inputs: settings go to argument1, formatter to argument2, the from and to date
     * states to argument3 and argument4, onDatesSelected to argument5 and context to argument6,
     * which is the order that branch reads them in.
     */
    constructor(
        settings: CommunitySettings,
        formatter: DateTimeFormatter?,
        fromDate: MutableState<*>,
        toDate: MutableState<*>,
        onDatesSelected: Function1<*, *>,
        context: Context
    ) : this(settings, formatter, fromDate, toDate, onDatesSelected, context, 4)

    /**
     * Branch 1 inputs, where the parameter order differs from the field order. country goes to
     * argument1, onSelect to argument2, onLinkClick to argument3, pickerState to argument4, list
     * to argument5 and onItemClick to argument6. Changing either order without the other makes
     * branch 1 cast the wrong values.
     */
    constructor(
        country: Country,
        list: List<*>,
        onSelect: Function1<*, *>,
        onLinkClick: Function0<*>?,
        pickerState: MutableState<*>,
        onItemClick: Function1<*, *>
    ) : this(country, onSelect, onLinkClick, pickerState, list, onItemClick, 1)

    /**
     * General form for any branch: first, second, function, third, list and lambda fill argument1
     * to argument6 in that order. list therefore lands in argument5, and the caller chooses the
     * branch.
     */
    constructor(
        list: List<*>?,
        first: Any?,
        second: Any?,
        function: Function<*>?,
        third: Any?,
        lambda: Lambda<*>?,
        branch: Int
    ) : this(first, second, function, third, list, lambda, branch)

    /**
     * Branch 0 inputs: themeFor goes to argument1, onClick to argument2, organization to
     * argument3, action to argument4, list to argument5 and hiddenIds to argument6.
     */
    constructor(
        themeFor: Function1<*, *>,
        organization: Organization,
        onClick: Function1<*, *>,
        action: ScreenAction,
        list: List<*>,
        hiddenIds: State<*>
    ) : this(themeFor, onClick, organization, action, list, hiddenIds, 0)

    /**
     * p2 is always the Composer and p3 the changed flags as a Number. p1 is the lazy item scope,
     * the selected flag, the page index or the box scope in branches 0, 1, 3 and 7; branches 2, 4,
     * 5 and 6 do not read it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // rememberedValue returns Composer.Empty for a slot that holds nothing yet. Each remember
        // block below therefore builds its callback on first composition and reuses the stored one
        // afterwards unless a change check forces a rebuild.
        val empty = Composer.Empty
        when (branch) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                // The skip check fills the scope's three low bits of changed with 4 when
                // composer.changed reports a new scope, or 2 when it does not, then masks with
                // 0x5b and compares to 18. For example, changed 16 with an unchanged scope gives
                // 16 or 2 = 18, so the body skips while composer.skipping is true. A changed scope
                // gives 20, masked to 16, so the body runs.
                val changed = (p3 as Number).toInt()
                // Skips when the scope is unchanged and the composer allows skipping
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.lazy.a_2.a(scope)
                    val organization = argument3 as Organization
                    // The theme is looked up by the organization's id. When that lookup returns
                    // null, the Biblio theme from AppHelpers is used instead, so OrganizationRow
                    // always receives a theme.
                    val themeData = (argument1 as Function1<String, AppThemeData?>).invoke(organization.id).let { it ?: AppHelpers.getThemeData(
                        AppTheme.Biblio
                    ) }
                    // The row is visible only when the organization's id is absent from the list
                    // held in argument6's state. Reading State.value here makes this item
                    // recompose when that list changes.
                    val visible = !((argument6 as State<*>).value as List<*>).contains(organization.id)
                    // The second argument is fixed at true; argument2's callback, argument4's
                    // action and argument5's list are passed through unchanged.
                    OrganizationRows.OrganizationRow(
                        modifier, true, organization, themeData, visible, argument2 as Function1<*, *>,
                        argument4 as ScreenAction, argument5 as List<*>, composer, 134418992
                    )
                }
            }
            1 -> {
                val selected = p1 as Boolean
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip check as branch 0, keyed on the selected flag. An unchanged flag with
                // changed 16 gives 18 and skips while the composer is skipping.
                if (((if ((changed and 0xe) == 0) changed or (if (!composer.changed(selected)) 2 else 4) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val spacing = Dimensions.spacing
                    val columnModifier = androidx.compose.foundation.layout.c.w(
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, spacing.topPadding, 0.0f, 0.0f, 13),
                        0.0f, 360f, 1
                    )
                    val alignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    // The column's measure policy arranges children from the top and centres them
                    // horizontally; it is set on the node below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current composition locals are captured before
                    // the node starts, then written to the node so it carries its position and the
                    // locals in force.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materialized = materializerOf(columnModifier)
                    composer.startReusableNode()
                    // When inserting, on first composition, a new layout node is created with
                    // ComposeUiNode.Constructor; on later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes the measure policy and the locals to the node only when
                    // inserting or when the value differs from the remembered one.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table and applied to the node only
                    // when inserting or when it differs from the remembered hash, so an unchanged
                    // hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val country = argument1 as Country
                    val pickerState = argument4 as MutableState<*>
                    // Every startReplaceableGroup on the selected path and on the unselected path
                    // is matched by an endReplaceableGroup on the same path. Keep them paired when
                    // editing, or the composer's group stack is left unbalanced.
                    if (selected) {
                        composer.startReplaceableGroup(223049940)
                        composer.startReplaceableGroup(-1378271618)
                        // The select callback captures argument2, so it is rebuilt when argument2
                        // changes. composer.changed consumes a slot, so it must be called on every
                        // pass in the same order.
                        val changedSelect = composer.changed(argument2)
                        var rememberedSelect = composer.rememberedValue()
                        if (changedSelect || rememberedSelect === empty) {
                            rememberedSelect = CountrySelectAction(6, argument2, pickerState)
                            composer.updateRememberedValue(rememberedSelect)
                        }
                        val onSelect = rememberedSelect as Function1<*, *>
                        var rememberedDismiss = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(
                            composer, false, -1378265841
                        )
                        // The dismiss callback captures only pickerState. It is built only when
                        // the slot is empty, with no change check, and is then kept.
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = CountryDismissAction(29, pickerState)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as Function0<*>
                        composer.endReplaceableGroup()
                        // Shows the country list from argument5 with the remembered dismiss and
                        // select callbacks, together with the country from argument1.
                        com.bumptech.glide.c.u(3136, composer, country, argument5 as List<*>, onDismiss, onSelect)
                        composer.endReplaceableGroup()
                    } else if (!selected) {
                        // The unselected path draws a country button that opens the picker, a
                        // centred log-in title, a description, a flow of rows built from
                        // argument6, and an optional underlined back link.
                        composer.startReplaceableGroup(223697437)
                        val pickerModifier = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, spacing.sectionPadding, 7),
                            30f
                        )
                        composer.startReplaceableGroup(-1378252850)
                        var rememberedOpen = composer.rememberedValue()
                        if (rememberedOpen === empty) {
                            // ShowPickerAction over pickerState is built only when the slot is
                            // empty; nothing here checks pickerState for changes.
                            rememberedOpen = ShowPickerAction(0, pickerState)
                            composer.updateRememberedValue(rememberedOpen)
                        }
                        val onOpen = rememberedOpen as Function0<*>
                        composer.endReplaceableGroup()
                        CountryPicker.CountryButton(pickerModifier, onOpen, country, composer, 54)
                        val textPadding = spacing.textPadding
                        val titleModifier = androidx.compose.foundation.layout.a_2.n(modifier, textPadding, 0.0f, 2)
                        val title = Widgets.stringResource(R.string.log_in, composer)
                        // Typography and colour scheme are read with composer.consume, which
                        // returns the nearest provided value, so these texts follow the theme that
                        // wraps this content.
                        val typographyLocal = TypographyLocals.localTypography
                        val titleStyle = (composer.consume(typographyLocal) as AppTypography).title
                        val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                        Texts.Text(
                            title, titleModifier, (composer.consume(colorSchemeLocal) as AppColorScheme).contentColor(),
                            0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 48, 0, 65016
                        )
                        Spacers.addSpacer(composer, androidx.compose.foundation.layout.c.h(modifier, spacing.itemSpacing))
                        val descriptionModifier = androidx.compose.foundation.layout.a_2.n(modifier, textPadding, 0.0f, 2)
                        // The description string takes the localized app name as its single format
                        // argument.
                        val description = Widgets.formattedStringResource(
                            R.string.choose_country_description, arrayOf<Any?>(Widgets.stringResource(R.string.app_name, composer)), composer
                        )
                        val bodyStyle = (composer.consume(typographyLocal) as AppTypography).body
                        Texts.Text(
                            description, descriptionModifier,
                            (composer.consume(colorSchemeLocal) as AppColorScheme).contentColor(), 0L, null, null, null,
                            0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65016
                        )
                        val sectionPadding = spacing.sectionPadding
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(
                            modifier, sectionPadding, sectionPadding, sectionPadding, 0.0f, 8
                        )
                        // The row content is wrapped as a tracked composable lambda under key
                        // 623776117, around SpacedRowContent over argument6's item callback.
                        val rowContent = composableLambda(
                            composer, 623776117, true, SpacedRowContent(argument6 as Function1<*, *>)
                        )
                        AppHelpers.SpacedFlow(rowModifier, spacing.itemSpacing, rowContent, composer, 432, 0)
                        // The back link appears only when argument3 is non-null. It is made
                        // clickable with Role.Button and calls onLinkClick, and its text is
                        // underlined.
                        val onLinkClick = argument3 as Function0<*>?
                        if (onLinkClick != null) {
                            val linkModifier = androidx.compose.foundation.layout.a_2.p(
                                androidx.compose.foundation.a_2.g(modifier, false, Role.Button, onLinkClick, 3),
                                0.0f, spacing.itemSpacing, 0.0f, spacing.sectionPadding, 5
                            )
                            val linkText = Widgets.stringResource(R.string.back_description, composer)
                            val linkStyle = (composer.consume(typographyLocal) as AppTypography).body
                            Texts.Text(
                                linkText, linkModifier, (composer.consume(colorSchemeLocal) as AppColorScheme).contentColor(),
                                0L, null, null, null, 0L, TextDecoration.Underline, null, 0L, 0, false, 0, 0, null, linkStyle,
                                composer, 100663296, 0, 65272
                            )
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(226806830)
                        composer.endReplaceableGroup()
                    }
                    LayoutGroups.end(composer, false, true, false, false)
                }
            }
            2 -> {
                val state = argument1 as DownloadStatus
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Here the skip check masks changed with 0x51 and compares to 16. For example,
                // changed 16 with no other of those bits set skips while the composer is skipping,
                // and changed 17 runs the body.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(387077431)
                    val callback = argument3 as ItemCallback
                    val changedCallback = composer.changed(callback)
                    val itemId = argument4 as String
                    // The action is rebuilt when either the callback or the item id changes. The
                    // two checks are joined with or, not ||, so both changed calls run on every
                    // pass and their slots stay aligned.
                    val changedAny = changedCallback or composer.changed(itemId)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAny || rememberedAction === empty) {
                        rememberedAction = DownloadAction(12, callback, itemId)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onAction = rememberedAction as Function0<*>
                    composer.endReplaceableGroup()
                    val scope = argument5 as CoroutineScope
                    val sheetState = argument6 as BottomSheetState
                    // The close action is built anew on each composition rather than remembered,
                    // from the coroutine scope in argument5 and the bottom sheet state in
                    // argument6.
                    val onClose = SheetAction(scope, sheetState, 6)
                    // The status comes from argument1 and the screen action from argument2; the
                    // fourth argument is null and the sixth false.
                    DownloadSheet.Content(state, argument2 as ScreenAction, onAction, null, onClose, false, composer, 8, 40)
                }
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(index)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 0 draws FirstPage and index 1 draws SecondPage. Any other index opens
                    // and closes an empty group, so a group still stands at this position.
                    if (index != 0) {
                        if (index != 1) {
                            composer.startReplaceableGroup(665551437)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-117088396)
                            // SecondPage takes argument5, argument1 and argument4 as its lists,
                            // argument6 as its selection handler and argument3 as its two-argument
                            // callback. FirstPage, below, takes argument2 as its handler and has
                            // no third list.
                            Pages.SecondPage(
                                argument5 as List<*>, argument1 as List<*>, argument4 as List<*>,
                                argument6 as SelectionHandler, argument3 as Function2<*, *, *>, composer, 33352
                            )
                            composer.endReplaceableGroup()
                        }
                    } else {
                        composer.startReplaceableGroup(-117097949)
                        Pages.FirstPage(
                            argument5 as List<*>, argument1 as List<*>, argument2 as SelectionHandler,
                            argument3 as Function2<*, *, *>, composer, 4168
                        )
                        composer.endReplaceableGroup()
                    }
                }
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val type = (argument1 as CommunitySettings).type
                    val fromState = argument3 as MutableState<*>
                    // A null date leaves its text null, so the localized date_from or date_to
                    // placeholder is used instead. A set date prints with the formatter, or with
                    // DateTime.toString when argument2 holds no formatter.
                    val from = fromState.value as DateTime?
                    var toText: String? = null
                    val formatter = argument2 as DateTimeFormatter?
                    val fromText: String? = if (from != null) {
                        if (formatter == null) from.toString() else formatter.print(from)
                    } else {
                        null
                    }
                    // Each label lookup is wrapped in its own group, and that group is opened on
                    // every pass whether or not a date is set.
                    composer.startReplaceableGroup(-2029750030)
                    val fromLabel = fromText ?: Widgets.stringResource(R.string.date_from, composer)
                    composer.endReplaceableGroup()
                    val toState = argument4 as MutableState<*>
                    val to = toState.value as DateTime?
                    if (to != null) {
                        toText = if (formatter == null) to.toString() else formatter.print(to)
                    }
                    composer.startReplaceableGroup(-2029746098)
                    val toLabel = toText ?: Widgets.stringResource(R.string.date_to, composer)
                    composer.endReplaceableGroup()
                    val context = argument6 as Context
                    // onPick is built anew on each composition over both date states and the
                    // context from argument6.
                    val onPick = DateRangeAction(fromState, toState, context, 18)
                    composer.startReplaceableGroup(-2029726147)
                    // The select callback is rebuilt when either date state or onDatesSelected
                    // changes; or evaluates every changed call on each pass, so the slots stay
                    // aligned.
                    val changedStates = composer.changed(fromState) or composer.changed(toState)
                    val onDatesSelected = argument5 as Lambda<*>
                    val changedAny = changedStates or composer.changed(onDatesSelected)
                    var rememberedSelect = composer.rememberedValue()
                    if (changedAny || rememberedSelect === empty) {
                        rememberedSelect = DateRangeAction(onDatesSelected as Function1<*, *>, fromState, toState)
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<*, *>
                    composer.endReplaceableGroup()
                    // type from argument1's settings is passed to the picker along with both
                    // labels, onPick and the remembered onSelect.
                    IntervalPicker.StatIntervalPicker(type, fromLabel, toLabel, onPick, onSelect, composer, 0)
                }
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1514146428)
                    // A null list means the groups are not loaded yet, and only the placeholder
                    // list below is drawn. A non-null list is drawn here instead.
                    val list = argument5 as List<*>?
                    if (list != null) {
                        composer.startReplaceableGroup(1514147855)
                        val groupActions: GroupActions
                        // An empty list is still drawn when argument1's role compares at or below
                        // UserRole.Teacher; for a role that compares above, nothing is drawn. A
                        // non-empty list is always drawn.
                        if (list.isEmpty()) {
                            val role = UserRole.Teacher
                            if ((argument1 as UserRole).compareTo(role) <= 0) {
                                groupActions = argument6 as GroupActions
                                GroupLists.GroupList(
                                    list, argument2 as ItemCallback, argument3 as ItemCallback,
                                    argument4 as Function0<*>, groupActions, false, composer, 8, 32
                                )
                            }
                        } else {
                            groupActions = argument6 as GroupActions
                            GroupLists.GroupList(
                                list, argument2 as ItemCallback, argument3 as ItemCallback,
                                argument4 as Function0<*>, groupActions, false, composer, 8, 32
                            )
                        }
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    // The placeholder passes true as the sixth argument where the loaded lists
                    // pass false, together with an empty list and the placeholder actions.
                    if (list == null) {
                        // Placeholder list while the groups are still loading
                        GroupLists.GroupList(
                            emptyList<Any?>(), PlaceholderItemActions.onItem, PlaceholderItemActions.onSecondaryItem,
                            PlaceholderListActions.onAdd, PlaceholderListActions.groupActions, true, composer, 224694, 0
                        )
                    }
                }
            }
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1722454309)
                    val dialogState = argument1 as MutableState<*>
                    // The info dialog shows while the Boolean in argument1 is true. Its dismiss
                    // action is a ResetStateAction over that same state, built only when the slot
                    // is empty.
                    if (dialogState.value as Boolean) {
                        composer.startReplaceableGroup(1722456557)
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = ResetStateAction(24, dialogState)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as Function0<*>
                        composer.endReplaceableGroup()
                        Dialogs.InfoDialog(onDismiss, 0, 0, null, null, false, 0, composer, 6, 126)
                    }
                    composer.endReplaceableGroup()
                    val scope = argument2 as CoroutineScope
                    val sheetState = argument3 as BottomSheetState
                    val onClose = SheetAction(scope, sheetState, 10)
                    val model = argument4 as GroupDetailsModel
                    val group = argument5 as Group
                    // pageState is held as a read-only State. Its value, read as a number, is
                    // passed as the page argument, and the state itself also goes into the
                    // ScreenAction with the scope, model, group and dialog state.
                    val pageState: State<*> = argument6 as MutableState<*>
                    com.bumptech.glide.d_2.k(
                        onClose, ScreenAction(scope, model, group, pageState, dialogState, 19),
                        (pageState.value as Number).toInt(), composer, 0, 0
                    )
                }
            }
            7 -> {
                val boxScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // compact is true when the available width is 700 or less: a width of 700 is
                    // compact and 701 is not. It picks 0 or 30 for the inner column's modifier and
                    // a gap of 10 or 20 after the primary button.
                    val compact = boxScope.maxWidth.value.compareTo(700f) <= 0
                    val maxWidth = boxScope.maxWidth.value
                    // Two nested columns are opened here: an outer start-aligned one that holds
                    // the optional dialog and the top bar, and an inner centred one. Each follows
                    // the same node pattern as branch 1.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val arrangement = Arrangement.Top
                    val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materialized = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-2078823266)
                    // argument2 holds the dialog flag. The same state also goes to SubmitAction
                    // further down.
                    val dialogState = argument2 as MutableState<*>
                    if (dialogState.value as Boolean) {
                        composer.startReplaceableGroup(-2078821018)
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = DismissAction(6, dialogState)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as Function0<*>
                        composer.endReplaceableGroup()
                        Dialogs.InfoDialog(onDismiss, 0, 0, null, null, false, 0, composer, 6, 126)
                    }
                    composer.endReplaceableGroup()
                    // The top bar uses R.drawable.ic_cross as its back icon and calls argument1's
                    // onBack.
                    val backIcon: Int? = R.drawable.ic_cross
                    val onBack = argument1 as Function0<*>
                    TopBars.TopBar(null, "", null, false, false, null, backIcon, null, onBack, composer, 48, 189)
                    // The inner column's modifier passes 1.0 to c.d, then 0 when compact or 30
                    // otherwise to a_2.l.
                    val contentModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c.d(modifier, 1.0f), if (compact) 0f else 30f
                    )
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val contentPolicy = columnMeasurePolicy(arrangement, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentLocalMap = composer.currentCompositionLocalMap
                    val contentMaterialized = materializerOf(contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        composer.updateRememberedValue(contentKeyHash)
                        composer.apply(contentKeyHash, setKeyHash)
                    }
                    (contentMaterialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val painter = Painters.painterResource(R.drawable.img_device_limit, composer)
                    // The image size scales with width. A maxWidth of 400 gives imageSize 100, so
                    // c.r receives about 88.5 (100 / 1.13) and 100.
                    val imageSize = maxWidth / 4
                    Pages.Image(
                        painter, null, androidx.compose.foundation.layout.c.r(modifier, imageSize / 1.13f, imageSize),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                    val title = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(
                        modifier, 15f, composer, R.string.device_limit_title, composer
                    )
                    val titleSize = TextUnits.sp(24)
                    val titleColor = AppColors.headline
                    val fontWeight = FontWeight.f
                    Texts.Text(
                        title, null, titleColor, titleSize, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 130514
                    )
                    val gap = 10f
                    Spacers.addSpacer(composer, androidx.compose.foundation.layout.c.h(modifier, gap))
                    composer.startReplaceableGroup(-260811192)
                    // The count line appears only when argument3 holds a number. It formats
                    // books_in_collection with that count and uses 16 sp with the title's colour
                    // and weight.
                    val count = argument3 as Int?
                    if (count != null) {
                        Texts.Text(
                            Widgets.formattedStringResource(R.string.books_in_collection, arrayOf<Any?>(count.toInt()), composer), null,
                            titleColor, TextUnits.sp(16), null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0,
                            false, 0, 0, null, null, composer, 200064, 0, 130514
                        )
                    }
                    composer.endReplaceableGroup()
                    Spacers.addSpacer(composer, androidx.compose.foundation.layout.c.h(modifier, 30f))
                    val buttonWidth = 200f
                    val buttonModifier = androidx.compose.foundation.layout.c.b(modifier, buttonWidth, 0.0f, 2)
                    val buttonText = Widgets.stringResource(R.string.send, composer)
                    // The primary button's loading flag is read from argument4's state.
                    // SubmitAction receives that state, the scope from argument5, the form model
                    // from argument6, onBack and the dialog state.
                    val loadingState = argument4 as MutableState<*>
                    val loading = loadingState.value as Boolean
                    val buttonIcon: Int? = R.drawable.ic_cross
                    val scope = argument5 as CoroutineScope
                    val model = argument6 as FormModel
                    Widgets.PrimaryButton(
                        buttonText, buttonModifier, null, 0L, null, loading, null, buttonIcon,
                        SubmitAction(scope, loadingState, model, onBack, dialogState, 1), false, false, null, null, null,
                        false, false, false, null, composer, 48, 0, 261724
                    )
                    Spacers.addSpacer(composer, androidx.compose.foundation.layout.c.h(modifier, if (!compact) 20f else gap))
                    val secondaryModifier = androidx.compose.foundation.layout.c.b(modifier, buttonWidth, 0.0f, 2)
                    // Cancel calls the same onBack as the top bar's close icon.
                    Widgets.SecondaryButton(
                        Widgets.stringResource(R.string.cancel, composer), secondaryModifier,
                        (composer.consume(ColorSchemeLocals.localColorScheme) as AppColorScheme).contentColor(), null,
                        false, null, null, onBack, false, false, null, null, false, false, false, composer, 48, 0, 32632
                    )
                    // Called once for each of the two columns opened above.
                    LayoutGroups.end(composer, false, true, false, false)
                    LayoutGroups.end(composer, false, true, false, false)
                }
            }
        }
    }
}

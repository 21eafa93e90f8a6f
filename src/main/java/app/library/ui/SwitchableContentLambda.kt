/*
 * Packs a set of composable content bodies into one three-argument function, where index picks
 * which body runs. Every constructor only reorders its arguments into the same four fields. A body
 * therefore reads capturedState, capturedData and capturedExtra in the roles its constructor gave
 * them, casting each at the point of use. invoke gets an optional receiver scope, the Composer and
 * an Int of changed flags. All bodies but index 4 first test those flags to decide whether to
 * skip; then most emit column and row nodes by hand with start and end calls that must stay
 * balanced. Every body returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import app.layout.ColumnPolicies.columnMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import app.actions.InvokeOnKeyboardAction
import app.actions.StateToggle
import app.animation.ComposeSpacers
import app.animation.SheetSelectAction
import app.carousel.Carousels
import app.components.Components
import app.contact.ContactViews
import app.device.WindowChecks
import app.device.WindowInfo
import app.fields.TextFields
import app.filters.ClearFiltersAction
import app.filters.FilterSelectAction
import app.filters.FilterViews
import app.home.LoanViewModel
import composable.ComposableLambdas
import app.layout.LayoutUtils
import app.links.LinkLauncher
import app.links.LinkOpener
import app.links.OpenLinkAction
import androidx.compose.material.Colors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.material.PaletteLocals
import androidx.compose.material.BottomSheetScaffoldState
import app.material.Surfaces
import app.material.Texts
import app.profile.ProfileViewModel
import app.screen.ScreenShapes
import app.screen.ScreenViews
import app.search.SearchFilter
import app.settings.LogoutAction
import app.sheetactions.SheetContentAction
import app.sheets.SheetDismissAction
import spacing.Spacers
import app.state.CarouselState
import app.library3.ObservableStateWrapper
import app.stats.StatsViews
import app.statsactions.StatsCardContent
import app.theme.AppColors
import app.theme.Spacing
import app.ui.components.ButtonStyle
import app.widgets.ViewModelCallback
import app.widgets.WidgetShapes
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationContactInfo
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatsPeriod
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import app.components.ColoredTextButton
import app.components.StyledButton
import app.material.localPalette
import app.material.fieldColor
import app.animation.keyboardOptions
import com.bumptech.glide.k
import app.library3.period
import com.dorbelia.library.R

/**
 * Several three-argument composable bodies sharing one class; [index] selects
 * the body that runs and the captured values it reads.
 */
@OptIn(ExperimentalMaterialApi::class)
class SwitchableContentLambda private constructor(
    val index: Int,
    val capturedState: Any?,
    val capturedData: Any?,
    val capturedExtra: Any?,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * Arguments land in the same order as the fields after index: state, data, extra. The
     * MutableState type on state only constrains the caller, since the field is Any? and each body
     * casts it again when it runs.
     */
    constructor(state: MutableState<*>, data: Any?, extra: Any?, index: Int) :
        this(index, state, data, extra)

    /**
     * Fixes index 13, which no numbered branch of invoke matches, so this form always runs the
     * last body. That body reads titleAction back from capturedState for the title bar, windowInfo
     * from capturedData for the compact check, and sideAction from capturedExtra.
     */
    constructor(windowInfo: WindowInfo, sideAction: () -> Unit, titleAction: () -> Unit) :
        this(13, titleAction, windowInfo, sideAction)

    /**
     * Same field layout as the first form; only the parameter order differs, with data first. The
     * caller still has to pick an index whose body casts each field to the type it was given, or
     * invoke throws ClassCastException on first use.
     */
    constructor(data: Any?, state: MutableState<*>, extra: Any?, index: Int) :
        this(index, state, data, extra)

    /**
     * State may be any value here, not only a MutableState, because some branches read it as a
     * callback, a Stat or an ObservableStateWrapper.
     */
    constructor(data: Any?, extra: Any?, state: Any?, index: Int) :
        this(index, state, data, extra)

    /**
     * The member stats list's two items: its index-11 card (two period selections and a list,
     * stored as the form above stores them) and its index-12 rows (a state, a period selection and
     * a state, stored as the first form stores them).
     */
    constructor(currentGroupOverviewTab: ObservableStateWrapper, pageConfigs: List<*>, selectedTab: ObservableStateWrapper, session: Int) :
        this(session, selectedTab, currentGroupOverviewTab, pageConfigs)

    /**
     * The parameter names do not match the roles. The first MutableState becomes capturedState,
     * the wrapper becomes capturedData and the second MutableState becomes capturedExtra. Index 12
     * reads them that way: a List held in state, a period from data's wrapper, and a nullable Stat
     * held in extra.
     */
    constructor(currentGroupOverviewTab: MutableState<*>, pageConfigs: ObservableStateWrapper, selectedTab: MutableState<*>, session: Int) :
        this(session, currentGroupOverviewTab, pageConfigs, selectedTab)

    /**
     * o is the receiver scope, and only index 5 and the last body read it, both as
     * BoxWithConstraintsScope. o1 is the Composer and o2 the changed flags as a Number. Any index
     * other than 0 through 12 runs the last body, which casts o without a check, so a receiver of
     * another type fails there with ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        // Composer.Empty is what rememberedValue returns for a slot that holds nothing yet. The
        // remember steps below compare against it by identity to detect the first pass and create
        // their callback once.
        val empty = Composer.Empty
        val modifier = Modifier
        val result = Unit
        val extra = capturedExtra
        val state = capturedState
        val data = capturedData
        when (index) {
            // Index 0: a start-aligned column holding the organization's contact info.
            // capturedData is the OrganizationContactInfo, capturedState a MutableState holding
            // AppThemeData, and capturedExtra the LinkOpener that ContactInfo receives.
            0 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // This skip rule is shared by every body except 4, 5 and the last one. The mask
                // 0x51 keeps the 64, 16 and 1 bits, and the body skips only when exactly 16
                // remains and the composer allows skipping. For example, changed 16 gives 16 and
                // may skip; changed 17 gives 17 and always runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    // On a skipped pass, the content emitted last time stays as it is and none of
                    // the captured fields are read or cast.
                    composer.skipToGroupEnd()
                } else {
                    // A group key must be the same on every pass for the same position. Changing a
                    // key makes the runtime treat the content as new and drop the state remembered
                    // under it.
                    composer.startReplaceableGroup(-483455358)
                    // The column policy is only built here. It takes effect once it is stored on
                    // the node by the Updater call below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the CompositionLocal map are read before the node starts,
                    // so they describe this position. Both are then written onto the node.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(modifier)
                    // On the first insertion, a new node is made from ComposeUiNode.Constructor;
                    // on later passes, the node already in the slot table is reused. The setters
                    // below run in both cases.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value to the node on insertion or when it differs from
                    // the value stored last pass. An unchanged policy or locals map is therefore
                    // not reapplied.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when the remembered hash
                    // differs. This keeps the node's hash equal to this position's compoundKeyHash
                    // without writing it on every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Children emitted after this start are placed inside the column node. The
                    // groups and the node opened above stay open while they run.
                    composer.startReplaceableGroup(2058660585)
                    // The chain starts again from the bare Modifier, so the contact view gets only
                    // its own arguments, not the column's modifier.
                    val padded = androidx.compose.foundation.layout.a_2.n(modifier, Spacing.values.screenPadding, 0.0f, 2)
                    val info = data as OrganizationContactInfo
                    val email = info.email
                    val phone = info.phone
                    val website = info.website
                    // Reading the MutableState value during composition subscribes this body to
                    // it. A new theme therefore recomposes the contact view with the new primary
                    // color.
                    val primaryColor = ((state as MutableState<*>).value as AppThemeData).primaryColor
                    // The three contact fields are passed through without changes. How an absent
                    // email, phone or website is shown is left to ContactInfo.
                    ContactViews.ContactInfo(padded, email, phone, website, extra as LinkOpener, primaryColor, composer, 6)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            // Index 1: a centered column with one register button. capturedState is the theme
            // state, capturedData the LinkLauncher, and capturedExtra the Organization that
            // OpenLinkAction receives along with the launcher.
            1 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    val spacing = Spacing.values
                    // The column modifier is built from the fullWidth chain, and the spacing
                    // values are read once into a local that the button modifier also uses.
                    val padded = androidx.compose.foundation.layout.a_2.n(fullWidth, 0.0f, spacing.sectionPadding, 1)
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The button's modifier starts again from the bare Modifier, so none of the
                    // column's chain carries into the button.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c.w(modifier,
                            0.0f, 360f, 1), spacing.screenPadding, 0.0f, 2)
                    val label = Components.stringResource(R.string.register, composer)
                    // As in index 0, the theme's primary color is read from the state's value, so
                    // a theme change recomposes the button.
                    val primaryColor = ((state as MutableState<*>).value as AppThemeData).primaryColor
                    val launcher = data as LinkLauncher
                    val organization = extra as Organization
                    // A new OpenLinkAction is built on every pass rather than remembered, so the
                    // button gets a fresh callback each time this body runs.
                    Components.ColoredTextButton(label, buttonModifier, primaryColor, null, false, null, null,
                            OpenLinkAction(27, launcher, organization), false, false, null, null, false, false, false, composer,
                            48, 0, 32632)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            // Index 2: a centered column with a log-in or log-out button. capturedData is the
            // BaseProfile, capturedExtra the ProfileViewModel, and capturedState a no-argument
            // callback; all three go to LogoutAction.
            2 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c.f(modifier,
                            1.0f), 0.0f, Spacing.values.sectionTopPadding, 0.0f, 0.0f, 13)
                    val centered = Alignment.CenterHorizontally
                    val arrangement = Arrangement.Center
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(arrangement, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val profile = data as BaseProfile
                    // isAnonymous picks the log_in string for an anonymous profile and log_out
                    // otherwise. The same flag also picks the icon and the style below, so all
                    // three change together when the profile changes.
                    val label = if (profile.isAnonymous)
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.u(composer, -273085884, R.string.log_in,
                                composer, false)
                    else
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.u(composer, 129741783, R.string.log_out,
                                composer, false)
                    // The settingsLogoutButton tag stays the same whichever label is shown, so UI
                    // tests find the button in both states.
                    val buttonModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.w(modifier,
                            0.0f, 350f, 1), 1.0f).testTag("settingsLogoutButton")
                    // Anonymous profiles get no icon and the Filled style; signed-in profiles get
                    // ic_logout and the Outlined style.
                    val icon: Int? = if (profile.isAnonymous) null else R.drawable.ic_logout
                    val style = if (profile.isAnonymous) ButtonStyle.Filled else ButtonStyle.Outlined
                    val viewModel = extra as ProfileViewModel
                    val onLoggedOut = state as () -> Unit
                    // LogoutAction is built on every pass with the current profile. The button's
                    // callback therefore always sees the profile read on the latest pass.
                    Components.StyledButton(label, buttonModifier, style, 0L, null, false, null, icon, LogoutAction(profile, viewModel, onLoggedOut, 17), false,
                            false, null, null, null, false, false, false, null, composer, 48, 0, 261752)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            // Index 3: a full-width column with two rows. The first, white row shows the list in
            // capturedData for the period from capturedExtra's wrapper. The second row shows the
            // Stat in capturedState, which is cast as non-null.
            3 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(fullWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure-policy, locals and key-hash setters, and factory, are kept in
                    // locals because both nested rows below reuse them.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val background = Color.White
                    val shape = RectangleShape
                    val rowModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.a_2.c(modifier, background,
                            shape), 1.0f)
                    val rowArrangement = Arrangement.Start
                    // The first row is a node nested in the column. Its start, node and Updater
                    // steps repeat the column's pattern with its own key hash and locals.
                    composer.startReplaceableGroup(693286680)
                    val top = Alignment.Top
                    val rowPolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowContent = materializerOfWithCompositionLocalInjection(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // period is an extension on the wrapper. Its value is cast to StatsPeriod
                    // here, so a value of any other type throws at this line.
                    val period = (extra as ObservableStateWrapper).period.value as StatsPeriod
                    StatsViews.StatsRow(false, data as List<*>, null, period, composer, 4544, 1)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    // Unlike the first row, the last a_2.p argument here comes from
                    // LayoutUtils.bottomInset and not a constant, and the background is
                    // AppColors.highlightedStatBackground.
                    val highlightModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c.f(androidx.compose.foundation.a_2.c(modifier,
                            AppColors.highlightedStatBackground, shape), 1.0f), 0.0f, 0.0f, 0.0f, LayoutUtils.bottomInset(0, 3, composer, false), 7)
                    composer.startReplaceableGroup(693286680)
                    val highlightPolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val highlightKeyHash = composer.compoundKeyHash
                    val highlightLocalMap = composer.currentCompositionLocalMap
                    val highlightContent = materializerOfWithCompositionLocalInjection(highlightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(highlightPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(highlightLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != highlightKeyHash) {
                        composer.updateRememberedValue(highlightKeyHash)
                        composer.apply(highlightKeyHash, setKeyHash)
                    }
                    (highlightContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The Stat row is given the Stat and no list or period. Index 12 is the form
                    // that allows the Stat to be missing.
                    StatsViews.StatsRow(true, null, state as Stat, null, composer, 518, 10)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    // One endGroups call follows each nested row, and one more follows the outer
                    // column. This matches the three layout levels this branch opens.
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            // Index 4: the repeat-password field. It has no skip check and so runs on every call.
            // capturedState holds the text, capturedExtra the visibility Boolean, and capturedData
            // the callback for the keyboard's next action.
            4 -> {
                val composer = o1 as Composer
                // The modifier chain starts from Modifier itself. The tag names the field for UI
                // tests.
                val fieldModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.a_2.p(Modifier,
                        0.0f, 0.0f, 0.0f, Spacing.values.screenPadding, 7), 1.0f).testTag("signUpDorbeliaRepeatPasswordField")
                val passwordState = state as MutableState<*>
                val value = passwordState.value as String
                val label = Components.stringResource(R.string.repeat_password, composer)
                val visibleState = extra as MutableState<*>
                val visible = visibleState.value as Boolean
                // The field color comes from the palette CompositionLocal through consume, so a
                // palette change reaches this field on the next pass.
                val fieldColor = composer.consume(PaletteLocals.localPalette).fieldColor()
                // Open eye when visibility is true, closed eye otherwise. The same state value is
                // also passed to the field as its visible flag.
                val iconRes = if (visibleState.value as Boolean) R.drawable.ic_eye_open else R.drawable.ic_eye_closed
                val keyboardOptions = ComposeSpacers.keyboardOptions(7, 6, 19, composer, 318898104)
                val focusAction = data as () -> Unit
                // The next-action wrapper is rebuilt only when focusAction differs from the last
                // pass or nothing is stored yet. Otherwise the KeyboardActions get the same lambda
                // as before.
                val actionChanged = composer.changed(focusAction)
                var onNext = composer.rememberedValue()
                if (actionChanged || onNext === empty) {
                    onNext = InvokeOnKeyboardAction(focusAction, 1)
                    composer.updateRememberedValue(onNext)
                }
                val onNextAction = onNext as KeyboardActionScope.() -> Unit
                composer.endReplaceableGroup()
                val keyboardActions = KeyboardActions(onNext = onNextAction)
                composer.startReplaceableGroup(318875444)
                // Keyed on passwordState: a new state instance gets a new StateSetter, so edits
                // are written to the state captured on this pass.
                val stateChanged = composer.changed(passwordState)
                var onValueChange = composer.rememberedValue()
                if (stateChanged || onValueChange === empty) {
                    onValueChange = StateSetter(17, passwordState)
                    composer.updateRememberedValue(onValueChange)
                }
                val onValueChangeAction = onValueChange as (String) -> Unit
                composer.endReplaceableGroup()
                val icon: Int? = iconRes
                composer.startReplaceableGroup(318887436)
                var onToggle = composer.rememberedValue()
                // Only the Empty check guards this toggle. It is created once and keeps the
                // visibleState from the first pass, even if a different state is captured later.
                if (onToggle === empty) {
                    onToggle = StateToggle(0, visibleState)
                    composer.updateRememberedValue(onToggle)
                }
                val onToggleAction = onToggle as () -> Unit
                composer.endReplaceableGroup()
                TextFields.InputField(fieldModifier, value, onValueChangeAction, label, false, 0, fieldColor, visible, false, keyboardOptions, keyboardActions, null, icon, null, onToggleAction,
                        false, composer, 805306374, 24576, 43312)
                return result
            }
            // Index 5: a carousel sized from the BoxWithConstraints scope in o. capturedData is a
            // State of CarouselState, capturedState the MutableState the toggle flips, and
            // capturedExtra the LoanViewModel.
            5 -> {
                val scope = o as BoxWithConstraintsScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // If the bits under mask 0xe are zero, the caller left the scope's status open.
                // This then adds 4 when composer.changed(scope) reports a change and 2 when it
                // does not; otherwise the caller's flags are kept.
                val dirty = if ((0xe and changed) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                // The mask 0x5b keeps 64, 16, 8, 2 and 1, and the body skips only when 18 remains.
                // For example, changed 16 with an unchanged scope gives 18 and may skip; with a
                // changed scope it gives 20, which masks to 16 and runs.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The box's maxHeight in dp minus 150: a box 800 high gives 650. A box under
                    // 150 high gives a negative number, which is passed on as is.
                    val maxHeight = scope.maxHeight.value - 150
                    // Reading the State value here subscribes the body, so a new currentIndex
                    // recomposes the carousel.
                    val currentIndex = ((data as State<*>).value as CarouselState).currentIndex
                    val carouselModifier = androidx.compose.foundation.layout.c.j(androidx.compose.foundation.layout.c.f(modifier,
                            1.0f), 0.0f, maxHeight, 1)
                    composer.startReplaceableGroup(1142573880)
                    var onToggle = composer.rememberedValue()
                    // Created only on the first pass. Later passes reuse this toggle even if
                    // capturedState now refers to a different state.
                    if (onToggle === empty) {
                        val toggleState = state as MutableState<*>
                        onToggle = StateToggle(18, toggleState)
                        composer.updateRememberedValue(onToggle)
                    }
                    val onToggleAction = onToggle as () -> Unit
                    composer.endReplaceableGroup()
                    val viewModel = extra as LoanViewModel
                    // ViewModelCallback is built on every pass, unlike the toggle, so it always
                    // wraps the captured view model.
                    Carousels.Carousel(carouselModifier, onToggleAction, currentIndex, ViewModelCallback(viewModel, 0), composer, 48, 0)
                }
                return result
            }
            // Index 6: a header row clipped to WidgetShapes.headerShape, holding a full-width
            // inner row. capturedData is an optional leading composable, capturedExtra a required
            // ComposableLambda, and capturedState an optional trailing composable, emitted in that
            // order.
            6 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the outer row is clipped. The inner row's modifier starts from the bare
                    // Modifier.
                    val clipped = androidx.compose.foundation.layout.c.f(modifier, 1.0f).clip(WidgetShapes.headerShape)
                    composer.startReplaceableGroup(693286680)
                    // SpaceBetween and Top are used for both the outer and the inner row policy.
                    val rowArrangement = Arrangement.SpaceBetween
                    val top = Alignment.Top
                    val measurePolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(clipped)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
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
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val innerModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    composer.startReplaceableGroup(693286680)
                    val innerPolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerContent = materializerOfWithCompositionLocalInjection(innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setKeyHash)
                    }
                    (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Each optional slot sits inside its own keyed group. Whether it is present or
                    // absent does not shift the slots of the content that follows.
                    composer.startReplaceableGroup(-401577315)
                    val leading = data as ((Composer, Int) -> Unit)?
                    if (leading != null) {
                        leading.invoke(composer, 0)
                    }
                    composer.endReplaceableGroup()
                    val zero = 0
                    (extra as ComposableLambda).invoke(composer, zero)
                    composer.startReplaceableGroup(-401575299)
                    // The trailing slot's group is opened here; the endGroups and
                    // endReplaceableGroup calls that follow run after it in this branch.
                    val trailing = state as ((Composer, Int) -> Unit)?
                    if (trailing != null) {
                        trailing.invoke(composer, 0)
                    }
                    ComposeSpacers.endGroups(composer, false, false, true, false)
                    ComposeSpacers.endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                return result
            }
            // Index 7: the sort sheet. capturedState holds the selected page as a Number,
            // capturedData the CoroutineScope, and capturedExtra the BottomSheetScaffoldState.
            7 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pageState = state as MutableState<*>
                    // Any Number is accepted and truncated by toInt, so a stored Long or Double
                    // still gives an Int page.
                    val page = (pageState.value as Number).toInt()
                    val title = Components.stringResource(R.string.sort_by, composer)
                    val scope = data as CoroutineScope
                    val sheetState = extra as BottomSheetScaffoldState
                    // The dismiss and select actions share the same scope and sheet state; only
                    // the select action also gets pageState. Both are created on every pass, not
                    // remembered.
                    LayoutUtils.SortSheet(SheetDismissAction(scope, sheetState, 4), SheetSelectAction(pageState, scope, sheetState, 3), page, title, composer, 0)
                }
                return result
            }
            // Index 8: a centered column with a filter header and a count line. capturedState is
            // the filter state, capturedData the full list, and capturedExtra the second list.
            8 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c.f(modifier,
                            1.0f), 0.0f, 20f, 1)
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1670763188)
                    val filterState = state as MutableState<*>
                    val stateChanged = composer.changed(filterState)
                    var onClear = composer.rememberedValue()
                    // The clear action is rebuilt when the filter state instance changes, so it
                    // always refers to the state captured on this pass.
                    if (stateChanged || onClear === empty) {
                        onClear = ClearFiltersAction(0, filterState)
                        composer.updateRememberedValue(onClear)
                    }
                    val onClearAction = onClear as () -> Unit
                    composer.endReplaceableGroup()
                    FilterViews.FilterHeader(onClearAction, composer, 0)
                    // The count passed next as the only format argument is the first list's size
                    // minus the second's. For example, 12 and 9 give 3, and two equal sizes give
                    // 0.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.h(modifier, 15f))
                    // Count of items in the full list that are not in the second list.
                    Texts.text(Components.formattedStringResource(R.string.hidden_by_filters_count, arrayOf<Any>((data as List<*>).size - (extra as List<*>).size), composer), null,
                            0L, LayoutUtils.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3072, 0, 131062)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            // Index 9: sheet content. capturedData is the CoroutineScope, capturedExtra the
            // ModalBottomSheetState, and capturedState the selection state.
            9 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = data as CoroutineScope
                    val sheetState = extra as ModalBottomSheetState
                    // Built on every pass from the scope and sheet state, not remembered.
                    val sheetAction = SheetContentAction(scope, sheetState, 13)
                    composer.startReplaceableGroup(-1121065844)
                    var onSelect = composer.rememberedValue()
                    // The select callback is remembered once. It keeps the selection state
                    // captured on the first pass.
                    if (onSelect === empty) {
                        val selectionState = state as MutableState<*>
                        onSelect = FilterSelectAction(0, selectionState)
                        composer.updateRememberedValue(onSelect)
                    }
                    val onSelectAction = onSelect as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    com.bumptech.glide.d_2.k(sheetAction, onSelectAction, null, composer, 48, 4)
                }
                return result
            }
            // Index 10: no layout of its own. It passes capturedState and the two SearchFilter
            // values, data first and extra second, to SearchHeader.
            10 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val firstFilter = data as SearchFilter
                    val secondFilter = extra as SearchFilter
                    ScreenViews.SearchHeader(state as MutableState<*>, firstFilter, secondFilter, composer, 0)
                }
                return result
            }
            // Index 11: the stats card. The content handed to Surfaces.surface gets capturedData's
            // wrapper first, then the list from capturedExtra, then capturedState's wrapper, in a
            // different order from how they were read here.
            11 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val firstSelection = state as ObservableStateWrapper
                    val secondSelection = data as ObservableStateWrapper
                    val list = extra as List<*>
                    // The content lambda is made through ComposableLambdas.composableLambda with a
                    // fixed key. The same key is passed on every pass for this position.
                    Surfaces.surface(null, null, 0L, 0L, null, 0.0f,
                            ComposableLambdas.composableLambda(composer, 100158812, StatsCardContent(secondSelection, list, firstSelection, 20)), composer, 1572864, 63)
                }
                return result
            }
            // Index 12: the same two-row layout as index 3. Here the list and the Stat come from
            // MutableStates, and a missing Stat still yields a second row.
            12 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(fullWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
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
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val background = Color.White
                    val shape = RectangleShape
                    val rowModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.a_2.c(modifier, background,
                            shape), 1.0f)
                    val rowArrangement = Arrangement.Start
                    composer.startReplaceableGroup(693286680)
                    val top = Alignment.Top
                    val rowPolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowContent = materializerOfWithCompositionLocalInjection(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Reading the MutableState value here subscribes this body to it, so a new
                    // list recomposes the first row with the period read on the same pass.
                    StatsViews.StatsRow(false, (state as MutableState<*>).value as List<*>, null,
                            (data as ObservableStateWrapper).period.value as StatsPeriod, composer, 4544, 1)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    // The second row uses AppColors.statBackground, not index 3's highlighted
                    // color, and its chain has no bottomInset argument.
                    val statModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.a_2.c(modifier,
                            AppColors.statBackground, shape), 1.0f)
                    composer.startReplaceableGroup(693286680)
                    val statPolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val statKeyHash = composer.compoundKeyHash
                    val statLocalMap = composer.currentCompositionLocalMap
                    val statContent = materializerOfWithCompositionLocalInjection(statModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(statPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(statLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != statKeyHash) {
                        composer.updateRememberedValue(statKeyHash)
                        composer.apply(statKeyHash, setKeyHash)
                    }
                    (statContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val statState = extra as MutableState<*>
                    // Each of the two branches gets its own group key. The composer can tell which
                    // one was emitted last pass, so switching between a Stat and none replaces the
                    // row's slots instead of reusing them.
                    if (statState.value as Stat? != null) {
                        composer.startReplaceableGroup(-1690863666)
                        StatsViews.StatsRow(true, null, statState.value as Stat, null, composer, 518, 10)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1690663530)
                        // With no Stat, the row is still drawn, given null for the list, the Stat
                        // and the period.
                        StatsViews.StatsRow(true, null, null, null, composer, 390, 10)
                        composer.endReplaceableGroup()
                    }
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
                return result
            }
            else -> {
                // The last body runs for index 13 from the WindowInfo constructor and for any
                // other index not listed. It draws a white toolbar clipped to
                // ScreenShapes.toolbarShape, with a title block and, on non-compact windows, a
                // side action.
                val scope = o as BoxWithConstraintsScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // This is the same check as index 5 with the condition written the other way
                // round. The result is identical: add 4 when the scope changed, 2 when not.
                val dirty = if ((0xe and changed) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // compareTo with > 0 means 600 itself is not wide and 601 is. The result only
                    // reaches SideAction.
                    val wide = scope.maxWidth.value.compareTo(600f) > 0
                    val barModifier = androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c.f(modifier,
                            1.0f), Color.White, RectangleShape).clip(ScreenShapes.toolbarShape)
                    composer.startReplaceableGroup(693286680)
                    val rowArrangement = Arrangement.SpaceBetween
                    val top = Alignment.Top
                    val measurePolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(barModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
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
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val windowInfo = data as WindowInfo
                    // WindowChecks.isCompact picks 1.0 for compact windows and 0.86 otherwise as
                    // the c.f argument. The same check below decides whether the side action
                    // exists at all.
                    val titleModifier = androidx.compose.foundation.layout.c.f(modifier, if (WindowChecks.isCompact(windowInfo)) 1.0f else 0.86f)
                    composer.startReplaceableGroup(693286680)
                    val titlePolicy = rowMeasurePolicy(rowArrangement, top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleKeyHash = composer.compoundKeyHash
                    val titleLocalMap = composer.currentCompositionLocalMap
                    val titleContent = materializerOfWithCompositionLocalInjection(titleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        composer.updateRememberedValue(titleKeyHash)
                        composer.apply(titleKeyHash, setKeyHash)
                    }
                    (titleContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The title action comes from capturedState and the side action from
                    // capturedExtra. Swapping them in the constructor would attach each callback
                    // to the other control.
                    ScreenViews.TitleBar(Components.stringResource(R.string.my_affiliations_title, composer), state as () -> Unit, composer, 0)
                    ScreenViews.Subtitle(Components.stringResource(R.string.my_affiliations_subtitle, composer), composer, 0)
                    // The title row is closed explicitly, in reverse of how it was opened: content
                    // group, node, then its two replaceable groups.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // A keyed group wraps the conditional side action, so its appearing or
                    // disappearing does not move the slots around it.
                    composer.startReplaceableGroup(304056243)
                    // The side action is only shown when the layout is not compact.
                    if (!WindowChecks.isCompact(windowInfo)) {
                        ScreenViews.SideAction(extra as () -> Unit, wide, composer, 0)
                    }
                    ComposeSpacers.endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                return result
            }
        }
    }
}

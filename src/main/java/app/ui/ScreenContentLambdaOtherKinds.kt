/*
 * Draws one of four bodies for Compose, chosen by a case index that each secondary constructor
 * fixes. Case 1 hands three states and four callbacks to ProfileComponents.editProfile. Case 2
 * builds an AccountSetupFlow. Case 3 emits a row of icon buttons, a popup menu and a round play
 * button around a SyncMediaTimelineImpl player. Case 4 emits two statistic rows around a title and
 * count row, then an outlined button. Every constructor stores its seven arguments in the same
 * seven generic fields, each in its own order, and invoke casts them back; a field's name
 * therefore says nothing about what it holds in a given case. Cases 3 and 4 open and close groups
 * and layout nodes on the composer by hand, so each start must meet its end in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import app.animation.ComposeSpacers
import app.theme.AppColors
import app.animation2.LibraryText
import app.catalog.ActionDispatcher
import app.content.ToggleIconContent
import app.home.compose.HomeScreenLambda
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.layout.ShapeDefinitions
import app.main.DispatchAction
import app.ordering.SnapshotPolicy
import app.reader2.SyncMediaTimelineImpl
import reader.ui.ReaderComposables
import app.reader.ui.ReaderMediaControl
import app.signup.AccountSetupFlow
import app.support.GroupListUtils
import app.ui.components.CallbackAction
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.PopupComponents
import app.ui.components.ProfileComponents
import app.ui.loans.AccountSetupCallbacks
import app.ui.screens.ResourceMetadataParser
import app.ui.components.ActionAdapter
import app.utils.UtilsHolder
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.ReaderSettingsV2
import n0.U_2
import n0.a0_2
import y0.U0_2
import y0.g0_2
import y0.t3_2
import y0.u0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import n0.a
import r0.a
import y0.f
import y0.h
import com.dorbelia.library.R
import app.navigation.NavigationHost

// ScreenContentLambda's cases 1 to 4, moved out of it: the join-code route builds case 0 only, and
// nothing in the build constructs these (ActionAdapter, ProfileComponents, HomeScreenLambda stand nowhere;
// case 1 is the search tab's top bar, editProfile being ProfileHeader.Content: see SearchTopBarLambda).
class ScreenContentLambdaOtherKinds private constructor(
    private val caseIndex: Int,
    private val codeHandler: Any?,
    private val callbacks: Any?,
    private val coroutineScope: Any?,
    private val owner: Any?,
    private val state: Any?,
    private val profileState: Any?,
    private val flagState: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Case 2 stores hostState in codeHandler, secondRequester in callbacks, scope in
     * coroutineScope, firstRequester in owner, stepState in state, progressState in profileState
     * and resultState in flagState. Invoke reverses this mapping before building AccountSetupFlow.
     */
    constructor(
        stepState: State<*>,
        scope: CoroutineScope,
        firstRequester: PagerState,
        secondRequester: PagerState,
        progressState: State<*>,
        hostState: ModalBottomSheetState,
        resultState: State<*>
    ) : this(2, hostState, secondRequester, scope, firstRequester, stepState, progressState, resultState)

    /**
     * Case 1 stores onSave in codeHandler, launcher in callbacks, onCancel in coroutineScope and
     * navController in owner. The avatar, profile and picker states go to state, profileState and
     * flagState.
     */
    constructor(
        navController: NavHostController,
        launcher: NavigationHost,
        onSave: ActionDispatcher,
        onCancel: ActionDispatcher,
        avatarState: State<*>,
        profileState: State<*>,
        pickerState: State<*>
    ) : this(1, onSave, launcher, onCancel, navController, avatarState, profileState, pickerState)

    /**
     * Case 4 stores secondCount in codeHandler, total in callbacks, onButtonClick in
     * coroutineScope, verticalPadding in owner, infoState in state, firstCount in profileState and
     * textColor in flagState. The first count feeds the books row, total the middle number and the
     * second count the pages row.
     */
    constructor(
        verticalPadding: kotlin.jvm.internal.E_2,
        firstCount: State<Any?>,
        textColor: kotlin.jvm.internal.F_2,
        total: State<Any?>,
        infoState: State<*>,
        secondCount: State<Any?>,
        onButtonClick: () -> Unit
    ) : this(4, secondCount, total, onButtonClick, verticalPadding, infoState, firstCount, textColor)

    /**
     * Case 3 stores playing in codeHandler, onSettingChange in callbacks, onAction in
     * coroutineScope, onClose in owner, menuExpanded in state, settings in profileState and player
     * in flagState.
     */
    constructor(
        onClose: () -> Unit,
        menuExpanded: MutableState<*>,
        settings: ReaderSettingsV2,
        player: SyncMediaTimelineImpl,
        onSettingChange: Function1<*, *>,
        playing: MutableState<*>,
        onAction: Function1<*, *>
    ) : this(3, playing, onSettingChange, onAction, onClose, menuExpanded, settings, player)

    /**
     * Only the four constructors set caseIndex, so it is 1 to 4; 4 is handled by the else branch.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            1 -> {
                // This skip test opens every case. Changed masked with 0xb equal to 2 means no
                // force bit and nothing reported different, and then a skipping composer keeps the
                // previous output through skipToGroupEnd. Changed 3 masks to 3, so the case is
                // drawn.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is resolved through the composer so that it follows configuration
                    // changes.
                    val title = ResourceMetadataParser.string(R.string.search, composer)
                    // The avatar and profile may be null and are passed on as such. The picker
                    // flag is cast to a non-null Boolean, so a state holding null throws here.
                    val avatar = (state as State<*>).value as Avatar?
                    val profile = (profileState as State<*>).value as BaseProfile?
                    val showPicker = (flagState as State<*>).value as Boolean
                    // The fields are cast back to the roles the case-1 constructor gave them.
                    // Nothing is remembered here, so every recomposition reads the three states
                    // afresh.
                    val launcher = callbacks as NavigationHost
                    val onSave = codeHandler as ActionDispatcher
                    val onCancel = coroutineScope as ActionDispatcher
                    // The states' values are read during this composition, so a change in any of
                    // the three states recomposes this body with the new values.
                    ProfileComponents.editProfile(
                        null,
                        owner as NavHostController,
                        title,
                        launcher,
                        onSave,
                        onCancel,
                        false,
                        avatar,
                        profile,
                        showPicker,
                        null,
                        composer,
                        150999104,
                        0,
                        1089
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The seven values are handed to AccountSetupFlow in the constructor's own
                    // parameter order, which undoes the field shuffle. UtilsHolder.screen then
                    // receives the flow with changed 0.
                    val progressState = profileState as State<*>
                    val stepState = state as State<*>
                    val scope = coroutineScope as CoroutineScope
                    val firstRequester = owner as PagerState
                    val hostState = codeHandler as ModalBottomSheetState
                    val resultState = flagState as State<*>
                    val secondRequester = callbacks as PagerState
                    UtilsHolder.screen(
                        AccountSetupFlow(stepState, scope, firstRequester, secondRequester, progressState, hostState, resultState),
                        composer,
                        0
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Left to right, case 3 emits one row holding a box with the ic_increase icon
                    // and the popup menu, then the ic_back icon, the round play button, the
                    // ic_arrow_right icon and the ic_close_x icon.
                    val modifier = Modifier
                    val horizontalPadding = 8f
                    // The row gets 8 on each side and 4 dp above and below, and its children are
                    // centred vertically.
                    val rowModifier = modifier.padding(horizontal = horizontalPadding, vertical = 4f.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // Integer keys such as 693286680 and -1323940314 identify groups in the
                    // composition. Each start must be matched by an end call, in reverse order.
                    composer.startReplaceableGroup(693286680)
                    // The value built here from Start arrangement and the vertical alignment is
                    // set below as the node's measure policy.
                    val rowPolicy = a0_2.a(Arrangement.Start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val rowContent = materializerOf(rowModifier)
                    // A node is created only while the composer is inserting; on later
                    // compositions useNode reuses the existing one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insert or when it
                    // differs from the remembered hash, so an unchanged hash causes no node
                    // update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(733328855)
                    // The nested box repeats the row's emission sequence with TopStart alignment,
                    // reusing the constructor and setter objects taken for the row.
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(405757600)
                    val menuExpanded = state as MutableState<*>
                    // The icon's click action is remembered. It is rebuilt only when the composer
                    // reports that menuExpanded changed or nothing is stored yet, so
                    // recompositions pass the same instance; the menu's action below follows the
                    // same rule.
                    val openChanged = composer.changed(menuExpanded)
                    var openAction = composer.rememberedValue()
                    if (openChanged || openAction == Composer.Empty) {
                        openAction = SnapshotPolicy(menuExpanded, 5)
                        composer.updateRememberedValue(openAction)
                    }
                    val onOpenMenu = openAction as () -> Unit
                    composer.endReplaceableGroup()
                    ResourceMetadataParser.iconButton(null, onOpenMenu, 0L, false, R.drawable.ic_increase, false, composer, 0, 45)
                    // Reading menuExpanded.value during composition makes this scope recompose
                    // when the state changes. The value must be a non-null Boolean.
                    val expanded = menuExpanded.value as Boolean
                    composer.startReplaceableGroup(405765160)
                    val closeChanged = composer.changed(menuExpanded)
                    var closeMenuAction = composer.rememberedValue()
                    if (closeChanged || closeMenuAction == Composer.Empty) {
                        closeMenuAction = SnapshotPolicy(menuExpanded, 6)
                        composer.updateRememberedValue(closeMenuAction)
                    }
                    val onDismissMenu = closeMenuAction as () -> Unit
                    composer.endReplaceableGroup()
                    val menuOffset = Oc.c.e(-4, 20)
                    val settings = profileState as ReaderSettingsV2
                    val player = flagState as SyncMediaTimelineImpl
                    // The menu's content is a composable lambda keyed 100189320 around
                    // ReaderComposables. It gets the settings, the player and the callbacks field,
                    // which holds onSettingChange in case 3.
                    PopupComponents.menu(
                        expanded,
                        onDismissMenu,
                        null,
                        menuOffset,
                        null,
                        composableLambda(composer, 100189320, true, ReaderComposables(settings, player, callbacks, 15)),
                        composer,
                        199680,
                        20
                    )
                    // The box is closed in reverse of how it was opened: content group 2058660585,
                    // then the node, then groups -1323940314 and 733328855. These four calls must
                    // stay paired with the starts above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The remaining buttons follow the box inside the row. ReaderMediaControl with
                    // 0 is the ic_back icon's action, and with 1 the play button's.
                    ResourceMetadataParser.iconButton(null, ReaderMediaControl(player, 0), 0L, false, R.drawable.ic_back, false, composer, 0, 45)
                    val playAction = ReaderMediaControl(player, 1)
                    val buttonModifier = modifier.padding(horizontal = horizontalPadding).size(64f.dp)
                    // Corners at 100 percent on a 64 dp square make the button round, and its
                    // content padding is zero on all four sides.
                    val buttonShape = RoundedCornerShape(100)
                    val buttonDefault = y0.a0_2.a
                    // The colors are taken from the Colors read through composer.consume, so a
                    // theme change recomposes this button.
                    val buttonColors = y0.a0_2.a((composer.consume(g0_2.a) as Colors).h(), 0L, composer, 0, 14)
                    val noPadding = 0f
                    val contentPadding = U_2(noPadding, noPadding, noPadding, noPadding)
                    // The play button's content is keyed 381014227 and receives the player and the
                    // playing state through ScopeHolder kind 9.
                    val playing = codeHandler as MutableState<*>
                    u0_2.c(
                        playAction,
                        buttonModifier,
                        false,
                        null,
                        null,
                        buttonShape,
                        null,
                        buttonColors,
                        contentPadding,
                        composableLambda(composer, 381014227, true, ScopeHolder(9, player, playing)),
                        composer,
                        905969712,
                        92
                    )
                    // In case 3 the coroutineScope field holds onAction, not a scope; it goes to
                    // DispatchAction 22 together with the player.
                    ResourceMetadataParser.iconButton(null, DispatchAction(22, player, coroutineScope), 0L, false, R.drawable.ic_arrow_right, false, composer, 0, 45)
                    composer.startReplaceableGroup(-1838478560)
                    // The owner field holds onClose. It is wrapped in a remembered CallbackAction
                    // that is rebuilt only when onClose changes, so a caller that passes a new
                    // lambda each time also gets a new action each time.
                    val onClose = owner as () -> Unit
                    val onCloseChanged = composer.changed(onClose)
                    var closeAction = composer.rememberedValue()
                    if (onCloseChanged || closeAction == Composer.Empty) {
                        closeAction = CallbackAction(onClose, 13)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onCloseClick = closeAction as () -> Unit
                    composer.endReplaceableGroup()
                    ResourceMetadataParser.iconButton(null, onCloseClick, 0L, false, R.drawable.ic_close_x, false, composer, 0, 45)
                    // This call sits after the last icon, where the row opened at the top of case
                    // 3 ends.
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 4 emits a box that holds, in this order, the books statistic row, a row
                    // with the text-size title column and the count column, the pages statistic
                    // row, and a column with the see-more button.
                    val modifier = Modifier
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val boxContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The first count is read as a Number and truncated to Int, so 12.9 shows as
                    // 12; a value that is not a Number throws ClassCastException.
                    ActionAdapter.statisticRow(
                        ((profileState as State<Any?>).value as Number).toInt(),
                        ResourceMetadataParser.string(R.string.stat_books_read, composer),
                        true,
                        false,
                        0,
                        10,
                        composer,
                        224640,
                        0
                    )
                    // The row's modifier adds 10 dp above and below, plus the a value of the owner
                    // field as extra bottom padding.
                    val rowModifier = androidx.compose.foundation.layout.c.x(
                        modifier.padding(vertical = 10f.dp).padding(bottom = (owner as kotlin.jvm.internal.E_2).a),
                        false,
                        3
                    )
                    val verticalAlignment = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = a0_2.a(Arrangement.Start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Both columns use Center arrangement; the title column aligns its children to
                    // Start and the count column to End.
                    val columnArrangement = Arrangement.Center
                    composer.startReplaceableGroup(-483455358)
                    val titleColumnPolicy = n0.t_2.a(columnArrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleColumnKeyHash = composer.compoundKeyHash
                    val titleColumnLocals = composer.currentCompositionLocalMap
                    val titleColumnContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(titleColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(titleColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != titleColumnKeyHash) {
                        composer.updateRememberedValue(titleColumnKeyHash)
                        composer.apply(titleColumnKeyHash, setKeyHash)
                    }
                    (titleColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val title = ResourceMetadataParser.string(R.string.text_size, composer)
                    // 30 is the title's start padding and also the count's end padding below, so
                    // both texts sit the same distance from the row's edges.
                    val textPadding = 30f
                    val titleModifier = modifier.padding(start = textPadding)
                    val fontSize = GroupListUtils.toSp(16)
                    val fontFamily = LibraryText.font
                    // In case 4 the flagState field holds textColor, and its a value colours both
                    // the title and the count.
                    val textColor = flagState as kotlin.jvm.internal.F_2
                    t3_2.b(
                        title,
                        titleModifier,
                        textColor.a,
                        fontSize,
                        null,
                        null,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1575984,
                        0,
                        130992
                    )
                    // The title column is closed here, before the count column opens.
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    val endAlignment = Alignment.End
                    composer.startReplaceableGroup(-483455358)
                    val countColumnPolicy = n0.t_2.a(columnArrangement, endAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val countColumnKeyHash = composer.compoundKeyHash
                    val countColumnLocals = composer.currentCompositionLocalMap
                    val countColumnContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(countColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(countColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != countColumnKeyHash) {
                        composer.updateRememberedValue(countColumnKeyHash)
                        composer.apply(countColumnKeyHash, setKeyHash)
                    }
                    (countColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // total is read twice per composition, once for the threshold and once for the
                    // text. Each read is cast to Number and truncated to Int.
                    val count = callbacks as State<Any?>
                    // Counts above 999 get an extra info button next to the number
                    if ((count.value as Number).toInt() > 999) {
                        // The two branches use different group keys, 1762433535 and 1763879747.
                        // Crossing the threshold, as from 999 to 1000, therefore replaces the
                        // content instead of reusing the other branch's slots.
                        composer.startReplaceableGroup(1762433535)
                        val fullWidth = modifier.fillMaxWidth(1.0f)
                        val innerArrangement = Arrangement.End
                        composer.startReplaceableGroup(693286680)
                        val innerRowPolicy = a0_2.a(innerArrangement, verticalAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val innerRowKeyHash = composer.compoundKeyHash
                        val innerRowLocals = composer.currentCompositionLocalMap
                        val innerRowContent = materializerOf(fullWidth)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(innerRowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(innerRowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != innerRowKeyHash) {
                            composer.updateRememberedValue(innerRowKeyHash)
                            composer.apply(innerRowKeyHash, setKeyHash)
                        }
                        (innerRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(1515116712)
                        // This action is remembered with no key: it is created once from the first
                        // infoState and kept, even if a later composition passes a different
                        // state.
                        var infoAction = composer.rememberedValue()
                        if (infoAction == Composer.Empty) {
                            infoAction = HomeScreenLambda(
                                8,
                                state as State<*>
                            )
                            composer.updateRememberedValue(infoAction)
                        }
                        val onInfoClick = infoAction as () -> Unit
                        composer.endReplaceableGroup()
                        // The info button's icon is a composable lambda keyed -1521018074, drawn
                        // by ToggleIconContent with the text color and infoState.
                        U0_2.a(
                            onInfoClick,
                            null,
                            false,
                            null,
                            composableLambda(composer, -1521018074, true, ToggleIconContent(
                                    5,
                                    textColor,
                                    state as State<*>
                                )),
                            composer,
                            24582,
                            14
                        )
                        val countText = (count.value as Number).toInt().toString()
                        val countModifier = modifier.padding(end = textPadding)
                        val countFontSize = GroupListUtils.toSp(16)
                        val bold = FontWeight.Medium
                        t3_2.b(
                            countText,
                            countModifier,
                            textColor.a,
                            countFontSize,
                            null,
                            bold,
                            fontFamily,
                            0L,
                            null,
                            A1.i_2(6),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            1772592,
                            0,
                            130448
                        )
                        ComposeSpacers.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    } else {
                        // Up to 999 the count shows alone, followed by a full-width spacer; 999
                        // takes this branch and 1000 the other.
                        composer.startReplaceableGroup(1763879747)
                        val countText = (count.value as Number).toInt().toString()
                        val countModifier = modifier.padding(end = textPadding)
                        val countFontSize = GroupListUtils.toSp(16)
                        val bold = FontWeight.Medium
                        t3_2.b(
                            countText,
                            countModifier,
                            textColor.a,
                            countFontSize,
                            null,
                            bold,
                            fontFamily,
                            0L,
                            null,
                            A1.i_2(6),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            1772592,
                            0,
                            130448
                        )
                        ShapeDefinitions.spacer(composer, modifier.fillMaxWidth(1.0f))
                        composer.endReplaceableGroup()
                    }
                    // These two calls end the count column and then the row, so the pages row that
                    // follows is a child of the box.
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    // The second count is truncated to Int in the same way as the first.
                    ActionAdapter.statisticRow(
                        ((codeHandler as State<Any?>).value as Number).toInt(),
                        ResourceMetadataParser.string(R.string.stat_pages_read, composer),
                        true,
                        false,
                        0,
                        80,
                        composer,
                        200064,
                        16
                    )
                    // The button column spans the full width, centres its child horizontally and
                    // keeps 120 dp free below.
                    val buttonColumnModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 120f.dp)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val buttonColumnPolicy = n0.t_2.a(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val buttonColumnKeyHash = composer.compoundKeyHash
                    val buttonColumnLocals = composer.currentCompositionLocalMap
                    val buttonColumnContent = materializerOf(buttonColumnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonColumnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonColumnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonColumnKeyHash) {
                        composer.updateRememberedValue(buttonColumnKeyHash)
                        composer.apply(buttonColumnKeyHash, setKeyHash)
                    }
                    (buttonColumnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val buttonText = ResourceMetadataParser.string(R.string.see_more, composer)
                    val buttonColor = (composer.consume(g0_2.a) as Colors).f()
                    val variant = ButtonStyle.Outlined
                    val size = ButtonSize.Small
                    val border = com.bumptech.glide.c.b(2, AppColors.outline)
                    // In case 4 the coroutineScope field holds onButtonClick and becomes the
                    // button's click action; a value that is not a function throws
                    // ClassCastException.
                    ResourceMetadataParser.button(
                        buttonText,
                        null,
                        variant,
                        buttonColor,
                        size,
                        false,
                        null,
                        null,
                        coroutineScope as () -> Unit,
                        false,
                        false,
                        null,
                        null,
                        border,
                        false,
                        false,
                        false,
                        null,
                        composer,
                        24960,
                        3072,
                        253666
                    )
                    // These calls end the button column and then the box opened at the start of
                    // case 4.
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                    ComposeSpacers.endGroups(composer, false, true, false, false)
                }
            }
        }
    }
}

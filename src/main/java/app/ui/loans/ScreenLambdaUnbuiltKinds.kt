/*
 * Provides composable content for three kinds of screen lambda, chosen by caseIndex: a reservation
 * row in a lazy list (0), the audio player content for each PlayerScreenMode (4), and the book
 * search screen for a navigation destination (any other value; the second constructor sets 5).
 * Both constructors store their arguments in the same ten untyped fields, but which argument goes
 * into which field differs between them, and invoke casts each field back to the type its case
 * expects. Compose calls invoke with four arguments, the last two being the Composer and a changed
 * bitmask. Callbacks built from the visibility state are remembered, so each one is created only
 * once per composition slot.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyItemScope
import app.audio.AudioPlayerController
import app.filters.FilterState
import app.login.LoginResultHandler
import app.login.LoginFragmentProvider
import app.login.LibraryAccountViewModel
import app.login.ui.LoginCallbacks
import app.library3.ObservableStateWrapper
import app.main.PlaybackState
import app.profile.ProfileEditState
import app.profile.ProfileEditViewModel
import app.profile.ui.ProfileActions
import app.ui3.LoginViewState
import app.search.SearchViewModel
import app.search.ui.SearchAction
import app.ui.actions.PlayerItemAction
import app.ui.actions.PlayerSheetContent
import app.dorbelia.ui.BookScreens
import app.ui.components.Containers
import app.animation.ComposeSpacers
import app.ui.download.DownloadScreens
import app.login2.errorMessageContent
import androidx.navigation.NavAction
import app.ui.player.PlayerCallback
import app.ui.player.PlayerCommand
import app.ui.player.PlayerDownloadStyle
import app.ui.player.PlayerScreenMode
import app.ui.player.PlayerStateAction
import app.library.ui.ProfileScreens
import app.ui.refs.FunctionRef
import app.ui.screens.MainScreens
import app.ui.shared.UiComposables
import app.ui.sheets.BookSheetAction
import app.ui.sheets.BookSheetController
import app.ui.sheets.BookSheetState
import app.ui.state.StateSetter
import app.util2.AppHelpers
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Reservation
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import n0.a
import app.animation2.a
import androidx.compose.material.BottomSheetScaffoldState

// Cases 0, 4 and 5 of ScreenLambda (ScreenLambda.kt holds cases 1-3), split off: no built file constructs them.
class ScreenLambdaUnbuiltKinds : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * In case 0 this holds a MutableState whose value must be a Boolean and is passed on as the
     * card's enabled flag. In case 4 it is the visibility state handed to every StateSetter and
     * player action. In the search case it is passed unchanged to showBookSearch.
     */
    @JvmField
    val enabledState: Any?

    @JvmField
    val stateHolder: MutableState<Any?>

    /**
     * In case 0 this holds a ReservationListState. In case 4 it is a MutableState whose value must
     * be a PlaybackState. In the search case it is the NavController that the back, navigation and
     * sheet actions use.
     */
    @JvmField
    val contentArg: Any?

    @JvmField
    val viewModel: Any?

    @JvmField
    val contextArg: Any?

    @JvmField
    val navigator: Any?

    @JvmField
    val callbackArg: Any?

    @JvmField
    val sessionArg: Any?

    @JvmField
    val caseIndex: Int

    /**
     * Holds a CoroutineScope in case 0 and in the search case. In case 4 it is instead cast to a
     * one-argument function and passed to showCompactPlayer, so the same field must carry a
     * different type depending on the case.
     */
    @JvmField
    val titleArg: Any?

    constructor(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Function<*>,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: MutableState<Any?>,
        p8: MutableState<Any?>,
        i2: Int,
    ) : super(4) {
        // This constructor takes its case from i2, and invoke handles only 0 and 4 specially. Any
        // other value falls through to the search branch, which then casts these same fields to
        // the search types.
        caseIndex = i2

        viewModel = p0

        navigator = p1

        callbackArg = p2

        sessionArg = p3

        titleArg = p4

        contextArg = p5

        contentArg = p6

        stateHolder = p7

        enabledState = p8
    }

    /**
     * Builds the search-screen variant, and its arguments land in different fields than in the
     * first constructor. For example the CoroutineScope goes to titleArg, the
     * BottomSheetScaffoldState to navigator, and the NavController to contentArg.
     */
    constructor(
        p0: MutableState<Any?>,
        p1: SearchViewModel,
        p2: CoroutineScope,
        p3: BottomSheetScaffoldState,
        p4: BookSheetState,
        p5: FilterState,
        p6: MutableState<Any?>,
        p7: MutableState<Any?>,
        p8: NavController,
    ) : super(4) {
        caseIndex = 5

        stateHolder = p0

        viewModel = p1

        titleArg = p2

        navigator = p3

        callbackArg = p4

        sessionArg = p5

        enabledState = p6

        contextArg = p7

        contentArg = p8
    }

    /**
     * The meaning of p11 and p22 depends on the case: (LazyItemScope, item index) in case 0,
     * (AnimatedContentScope, target PlayerScreenMode) in case 4, and (AnimatedContentScope,
     * NavBackStackEntry) in the search case. In every case p33 is the Composer and p4 is the
     * changed bitmask.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p11: Any?, p22: Any?, p33: Any?, p4: Any?): Unit {
        // Only 0 and 4 are matched explicitly; any other caseIndex runs the search branch.
        when(caseIndex){
            0->{
                // Renders one reservation at position index in the list held in viewModel.
                val itemScope = p11 as LazyItemScope
                val index = (p22 as Number).toInt()
                val composer = p33 as Composer
                val changed = (p4 as Number).toInt()
                // The bits under 0xe describe itemScope. When the caller leaves them at zero, the
                // composer is asked whether itemScope changed, and 4 (changed) or 2 (unchanged) is
                // recorded.
                var dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The bits under 0x70 do the same for index, recording 32 if it changed and 16 if
                // it did not.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skips only if neither parameter changed and bit 128 came from the caller. For
                // example, changed = 128 gives 128|2|16 = 146, and 146 and 0x2db = 146, so the row
                // is skipped. With changed = 0, dirty is 18 and the row is always recomposed.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside the list throws. A null element is passed on as a null
                    // reservation.
                    val reservation = (viewModel as List<*>)[index] as Reservation?
                    composer.startReplaceableGroup(496015583)
                    // A null value or a non-Boolean value fails this cast.
                    val enabled = (enabledState as MutableState<Any?>).value as Boolean
                    val listState = contentArg as ReservationListState
                    val reservationState = stateHolder
                    val reservationsViewModel = navigator as ReservationsViewModel
                    val scope = titleArg as CoroutineScope
                    val dialogState = contextArg as ReservationDialogState
                    // callbackArg must be a one-argument function and sessionArg a two-argument
                    // function. The reservation, view model, scope, dialog state, list state and
                    // reservation state all come from the fields cast above.
                    BookScreens.showReservationCard(reservation, reservationsViewModel,
                        callbackArg as (Any?) -> Unit, enabled, sessionArg as (Any?, Any?) -> Unit, scope,
                        dialogState, listState, reservationState, composer, 19136520, 0)
                    // Closes the group opened before the fields were read.
                    composer.endReplaceableGroup()
                }
            }
            // Chooses the player content from the target mode's ordinal: 0 gives an empty Box, 1
            // the full player, 2 a Column with the compact player, 3 a container with the sheet
            // content, 4 the download screen, 5 an action button, and any higher ordinal an empty
            // group.
            4->{
                p11 as AnimatedContentScope
                val targetState = p22 as PlayerScreenMode
                val composer = p33 as Composer
                (p4 as Number).toInt()
                // The changed bitmask read just above is never used, so this branch is never
                // skipped.
                val ordinal = targetState.ordinal
                val modifier = Modifier
                if (ordinal != 0) {
                    // Composer.Empty marks a slot with nothing remembered yet. Each StateSetter
                    // below is built only on that sentinel, so later recompositions reuse the same
                    // instance.
                    val empty = Composer.Empty
                    val playingState: State<Any?> = stateHolder
                    val visibleState = enabledState as MutableState<Any?>
                    val sheetController = navigator as BookSheetController
                    val player = viewModel as AudioPlayerController
                    val playbackState = contentArg as MutableState<Any?>
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        // Ordinals above 5 emit an empty group, which keeps the
                                        // group structure in step with the other branches.
                                        composer.startReplaceableGroup(1166777741)
                                        composer.endReplaceableGroup()
                                    } else {
                                        // The outer group wraps the whole branch, and the inner
                                        // one holds only the remembered click handler.
                                        composer.startReplaceableGroup(1166531570)
                                        composer.startReplaceableGroup(1561654777)
                                        var remembered = composer.rememberedValue()
                                        if (remembered == empty) {
                                            // The setter is bound to the visibility state and is
                                            // created once for this slot.
                                            remembered = StateSetter(21, visibleState)
                                            composer.updateRememberedValue(remembered)
                                        }
                                        val onClick = remembered as () -> Unit
                                        composer.endReplaceableGroup()
                                        ProfileScreens.showActionButton(null, onClick, true, composer, 432, 1)
                                        composer.endReplaceableGroup()
                                    }
                                } else {
                                    // Two distinct setters are remembered here, and each is
                                    // created only when its slot returns Composer.Empty.
                                    composer.startReplaceableGroup(1165991333)
                                    val style = PlayerDownloadStyle.Default
                                    composer.startReplaceableGroup(1561638944)
                                    var firstRemembered = composer.rememberedValue()
                                    if (firstRemembered == empty) {
                                        firstRemembered = StateSetter(19, visibleState)
                                        composer.updateRememberedValue(firstRemembered)
                                    }
                                    val firstAction = firstRemembered as () -> Unit
                                    var secondRemembered = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(
                                        composer, false, 1561646681)
                                    if (secondRemembered == empty) {
                                        secondRemembered = StateSetter(20, visibleState)
                                        composer.updateRememberedValue(secondRemembered)
                                    }
                                    val secondAction = secondRemembered as () -> Unit
                                    composer.endReplaceableGroup()
                                    val onStatusChange = sessionArg
                                    // The status may be null. sessionArg must be a one-argument
                                    // function that receives status changes.
                                    DownloadScreens.showDownloadScreen(callbackArg as DownloadStatus?,
                                        onStatusChange as (Any?) -> Unit, style, firstAction, secondAction, true,
                                        composer, 224648, 0)
                                    composer.endReplaceableGroup()
                                }
                            } else {
                                // The sheet content is wrapped in a composableLambda keyed within
                                // this group. It receives the playback state, the visibility state
                                // and the player.
                                composer.startReplaceableGroup(1165297987)
                                Containers.showContainer(null, null, false,
                                    composableLambda(composer, -1836325048, true, PlayerSheetContent(playbackState, visibleState, player, 5)),
                                    composer, 3072, 7)
                                composer.endReplaceableGroup()
                            }
                        } else {
                            // Lays out the compact player and an optional spacer in a Column
                            // starting at the top-left.
                            composer.startReplaceableGroup(1162797403)
                            // Column layout node
                            composer.startReplaceableGroup(-483455358)
                            // Column layout, inlined. The node is created on first insertion
                            // (composer.inserting) or reused, then the measure policy and locals are set
                            // on it.
                            val measurePolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                            // The compound key hash and the local map are captured before the node
                            // is created, so they can be written onto it.
                            composer.startReplaceableGroup(-1323940314)
                            val compositeKeyHash = composer.compoundKeyHash
                            val localMap = composer.currentCompositionLocalMap
                            val factory = ComposeUiNode.Constructor
                            val content = materializerOf(modifier)
                            composer.startReusableNode()
                            // While inserting, a new layout node is created from the factory;
                            // otherwise the node already in the slot table is reused.
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            // The key hash is written on first insertion, or when it differs from
                            // the value remembered for this node. An unchanged hash causes no
                            // extra apply.
                            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                                composer.updateRememberedValue(compositeKeyHash)
                                composer.apply(compositeKeyHash, setKeyHash)
                            }
                            (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            // isPlaying, duration and elapsed are each read from the current
                            // PlaybackState value. A value of another type fails the cast.
                            val isPlaying = (playbackState.value as PlaybackState).isPlaying
                            val duration = (playbackState.value as PlaybackState).duration
                            val elapsed = (playbackState.value as PlaybackState).elapsed
                            // stateHolder's value must be a Boolean.
                            val playing = playingState.value as Boolean
                            val stateAction = PlayerStateAction(player, playbackState, visibleState, 0)
                            composer.startReplaceableGroup(1142500596)
                            var remembered = composer.rememberedValue()
                            if (remembered == empty) {
                                remembered = StateSetter(17, visibleState)
                                composer.updateRememberedValue(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            composer.endReplaceableGroup()
                            val itemAction = PlayerItemAction(16, player, sheetController)
                            // titleArg is cast to a one-argument callback here, unlike in the
                            // other cases where it holds a scope.
                            MainScreens.showCompactPlayer(player, titleArg as (Any?) -> Unit, isPlaying, stateAction,
                                duration, elapsed, onClick, itemAction, null, playing, composer, 1572872)
                            composer.startReplaceableGroup(1142514767)
                            // The 68dp spacer is emitted only when d() on the Transition held in
                            // contextArg returns true.
                            if ((contextArg as Transition<*>).d()) {
                                ComposeSpacers.spacer(composer, modifier.height(68f.dp))
                            }
                            composer.endReplaceableGroup()
                            // Closes, in reverse order, the content group, the node opened by
                            // startReusableNode, and the groups with keys -1323940314, -483455358
                            // and 1162797403. Dropping or reordering any of these would leave the
                            // composer's groups unbalanced.
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                    } else {
                        // Builds the full player: the flags, duration, chapter index and speed
                        // come from PlaybackState, and two setters are remembered once for this
                        // slot.
                        composer.startReplaceableGroup(1163888293)
                        val isPlaying = (playbackState.value as PlaybackState).isPlaying
                        // Passes a reference to the player's getCurrentPosition method, which
                        // returns a long, rather than a position read during composition.
                        val positionRef = FunctionRef(0, player, AudioPlayerController::class.java,
                            "getCurrentPosition", "getCurrentPosition()J", 0, 24)
                        val duration = (playbackState.value as PlaybackState).duration
                        val chapterIndex = (playbackState.value as PlaybackState).chapterIndex
                        val speed = (playbackState.value as PlaybackState).speed
                        val playing = playingState.value as Boolean
                        val stateAction = PlayerStateAction(player, playbackState, visibleState, 1)
                        // Two callbacks and two commands on the same player are built, told apart
                        // by the integers 0/1 and 1/2.
                        val firstCallback = PlayerCallback(player, 0)
                        val secondCallback = PlayerCallback(player, 1)
                        val firstCommand = PlayerCommand(player, 1)
                        val secondCommand = PlayerCommand(player, 2)
                        composer.startReplaceableGroup(1561602196)
                        var firstRemembered = composer.rememberedValue()
                        if (firstRemembered == empty) {
                            firstRemembered = StateSetter(22, visibleState)
                            composer.updateRememberedValue(firstRemembered)
                        }
                        val firstAction = firstRemembered as () -> Unit
                        var secondRemembered = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer,
                            false, 1561597562)
                        if (secondRemembered == empty) {
                            secondRemembered = StateSetter(23, visibleState)
                            composer.updateRememberedValue(secondRemembered)
                        }
                        val secondAction = secondRemembered as () -> Unit
                        composer.endReplaceableGroup()
                        MainScreens.showFullPlayer(isPlaying, stateAction, positionRef, duration, chapterIndex, speed,
                            firstCallback, secondCallback, firstCommand, secondCommand, sheetController, firstAction,
                            secondAction, playing, composer, 0, 432, 0)
                        composer.endReplaceableGroup()
                    }
                } else {
                    // With ordinal 0 the screen shows only an empty Box aligned to the top-left.
                    composer.startReplaceableGroup(1561658011)
                    // Box layout node
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // The Box has no children, so its content group is opened and closed
                    // immediately.
                    composer.startReplaceableGroup(2058660585)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else ->{
                // The search screen for a navigation destination. The changed bitmask read below
                // is never used.
                p11 as AnimatedContentScope
                val entry = p22 as NavBackStackEntry
                val composer = p33 as Composer
                (p4 as Number).toInt()
                val arguments: Bundle? = entry.arguments
                composer.startReplaceableGroup(-176652282)
                // The derived query state is rebuilt whenever the entry's argument Bundle changes,
                // and is otherwise kept from the first composition.
                val argumentsChanged = composer.changed(arguments)
                var remembered = composer.rememberedValue()
                if (argumentsChanged || remembered == Composer.Empty) {
                    remembered = derivedStateOf(W3.i_2(entry, 3))
                    composer.updateRememberedValue(remembered)
                }
                val queryState = remembered as State<Any?>
                composer.endReplaceableGroup()
                // The query can be null. The loading flag must be a Boolean, otherwise the cast
                // fails.
                val query = queryState.value as String?
                val loadingState = contextArg as MutableState<Any?>
                val loading = loadingState.value as Boolean
                val navController = contentArg as NavController
                val onBack = androidx.navigation.compose.o_2(navController, 11)
                val navAction = NavAction(navController, 11)
                val sheetAction = BookSheetAction(21, navController, queryState)
                val scope = titleArg as CoroutineScope
                val searchViewModel = viewModel as SearchViewModel
                // The search action shares the scope, the view model and the loading state, which
                // is also read for the loading flag above.
                val searchAction = SearchAction(scope, searchViewModel, loadingState, 2)
                val filterState = sessionArg as FilterState
                val sheetState = callbackArg as BookSheetState
                // navigator must hold the BottomSheetScaffoldState that the second constructor
                // stored there, and stateHolder is passed to showBookSearch without a cast.
                MainScreens.showBookSearch(query, onBack, stateHolder, searchViewModel, scope, navigator as BottomSheetScaffoldState,
                    sheetState, filterState, navAction, sheetAction, enabledState as MutableState<Any?>, searchAction, loading,
                    composer, 36864, 0)
            }
        }
    }

}

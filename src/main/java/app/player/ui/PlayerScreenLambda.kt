/*
 * Supplies composable content for two screens, chosen by the constructor that built the object.
 * Case 0 runs a navigation host starting at "profile" with a ProfileNavGraph built from the stored
 * states, then shows a remove-book dialog while bookState holds a HistoryBook. Case 1 draws the
 * audio player: a series of optional dialogs driven by MutableState fields, then a full-screen
 * black box layout holding PlayerScreenContent and, when sleepTimerVisible is true, the sleep
 * timer dialog. Fields are reused across cases with different types, so every cast in invoke
 * relies on caseIndex matching the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.player.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavHostController
import app.elridex.ActionFunctionRef
import app.audio.AudioPlayerController
import app.audio.PlayerState
import app.book.AudioBookInfo
import app.callbacks.CallbackLambda
import app.controls.ControlFunctionRef
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.ui.loans.PlaceholderType as CoverType
import app.dialogs.DialogLambda
import app.feedback.InfoDialog
import app.analytics.UiScreens
import app.insets.InsetsModifiers
import app.lists.ProfileListState
import app.messages.MessageDialog
import app.navhost.NavHosts
import app.navigation.ProfileNavGraph
import app.player.PlaybackController
import app.player.PlayerActions
import app.player.PlayerFunctionRef
import app.player.PlayerLambda
import app.player.PlayerMenu
import app.player.PlayerNavigator
import app.player.PlayerViewModel
import app.playerui.PlayerScreenContent
import app.profile.CoverUrlProvider
import app.profile.ProfileFunctionRef
import app.profile.ProfileViewModel
import app.progress.LoadingDialog
import app.ui.shared.ConfirmDialog
import app.ui.text.StringLookup
import app.share.ShareLambda
import androidx.compose.material3.SheetState
import app.library.ui.ActionLambda as BookActionLambda
import app.shelf.StateLambda
import app.sleep.SleepTimerDialog
import app.state.DismissLambda
import app.text.StringResources
import app.theme.AppColors
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.Loan
import java.io.Serializable
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import com.dorbelia.library.R

/**
 * Composable content lambda: case 0 hosts the profile navigation graph and the history book sheet,
 * case 1 draws the audio player screen with its dialogs.
 */
class PlayerScreenLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * 0 from the first constructor (profile navigation), 1 from the second (player screen); any
     * non-zero value takes the player branch.
     */
    val caseIndex: Int
    /**
     * NavHostController in case 0, PlayerViewModel in case 1.
     */
    val host: Any
    /**
     * Boolean state; while true, case 1 shows the loading dialog.
     */
    val loading: MutableState<*>
    val navigator: Any
    val bookId: Serializable
    val playerActions: Any
    val menuAction: Any
    /**
     * Boolean state; while true, case 1 shows the confirm dialog built around DialogLambda.
     */
    val dialogVisible: MutableState<*>
    val playerMenu: Any
    val sheetState: Any
    /**
     * String state; case 1 shows an error dialog whenever it is non-empty.
     */
    val errorMessage: MutableState<*>
    /**
     * Nullable string state; case 1 shows an info dialog while it is non-null, and the share
     * lambda also receives it.
     */
    val infoMessage: MutableState<*>
    val speedMenuVisible: State<*>
    /**
     * Nullable Pair of icon and text resource ids; case 1 shows InfoDialog while it is set.
     */
    val infoDialog: MutableState<*>
    /**
     * ProfileViewModel in case 0, PlayerFunctionRef in case 1.
     */
    val controller: Any
    val loanState: MutableState<*>
    /**
     * Holds the ProfileFunctionRef in case 0 and the coroutine scope in case 1.
     */
    val scope: Any
    val downloadStatus: MutableState<*>
    val playerState: MutableState<*>
    val bookState: MutableState<*>
    /**
     * Holds the MutableIntState in case 0 and the Android Context in case 1.
     */
    val context: Any
    val subtitle: MutableState<*>
    val toggleState: MutableState<*>
    /**
     * Boolean state gating the sleep timer dialog drawn inside the player box.
     */
    val sleepTimerVisible: MutableState<*>
    val coverReference: FunctionReferenceImpl

    /**
     * Builds case 0. Several arguments land in fields named for case 1: sharedState goes into
     * context, coverAction into scope, audioController into playerActions, listState into
     * menuAction and viewModel into controller. invoke reads them back from those fields.
     */
    constructor(
        loading: MutableState<*>,
        dialogVisible: MutableState<*>,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        infoDialog: MutableState<*>,
        loanState: MutableState<*>,
        downloadStatus: MutableState<*>,
        playerState: MutableState<*>,
        bookState: MutableState<*>,
        subtitle: MutableState<*>,
        toggleState: MutableState<*>,
        sleepTimerVisible: MutableState<*>,
        sharedState: MutableIntState,
        speedMenuVisible: State<*>,
        navigator: ActionFunctionRef,
        bookId: ActionFunctionRef,
        playerMenu: ActionFunctionRef,
        sheetState: ActionFunctionRef,
        coverReference: ActionFunctionRef,
        coverAction: ProfileFunctionRef,
        viewModel: ProfileViewModel,
        navController: NavHostController,
        audioController: AudioPlayerController,
        listState: ProfileListState
    ) : super(2) {
        caseIndex = 0
        host = navController
        this.loading = loading
        this.navigator = navigator
        this.bookId = bookId
        playerActions = audioController
        menuAction = listState
        this.dialogVisible = dialogVisible
        this.playerMenu = playerMenu
        this.sheetState = sheetState
        this.errorMessage = errorMessage
        this.infoMessage = infoMessage
        this.speedMenuVisible = speedMenuVisible
        this.infoDialog = infoDialog
        controller = viewModel
        this.loanState = loanState
        scope = coverAction
        this.downloadStatus = downloadStatus
        this.playerState = playerState
        this.bookState = bookState
        context = sharedState
        this.subtitle = subtitle
        this.toggleState = toggleState
        this.sleepTimerVisible = sleepTimerVisible
        this.coverReference = coverReference
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // When the masked changed bits equal 2 and the composer is skipping, the whole
                // body is skipped and the previous output is kept.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navController = host as NavHostController
                    // Only the controller, the start route and the graph builder are given. The
                    // other optional navHost arguments are null, and the trailing masks are passed
                    // as they stand.
                    NavHosts.navHost(
                        navController, "profile", null, null, null, null, null, null, null,
                        ProfileNavGraph(
                            loading, dialogVisible, errorMessage, infoMessage, infoDialog, loanState,
                            downloadStatus, playerState, bookState, subtitle, toggleState, sleepTimerVisible,
                            context as MutableIntState, speedMenuVisible, navigator as ActionFunctionRef,
                            bookId as ActionFunctionRef, playerMenu as ActionFunctionRef,
                            sheetState as ActionFunctionRef, coverReference as ActionFunctionRef,
                            scope as ProfileFunctionRef, controller as ProfileViewModel, navController,
                            playerActions as AudioPlayerController, menuAction as ProfileListState
                        ),
                        composer, 8, 508
                    )
                    // In case 0 bookState is read as a nullable HistoryBook; the same field is
                    // read as AudioBookInfo in case 1.
                    val history = bookState.value as HistoryBook?
                    if (history != null) {
                        // The dismiss lambda is remembered once at this group position, so it
                        // keeps the bookState captured on first composition instead of being
                        // rebuilt each pass.
                        composer.startReplaceableGroup(-581338786)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = StateLambda(26, bookState)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismiss = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        val viewModel = controller as ProfileViewModel
                        // Rebuilt on every recomposition so it always carries the current history
                        // entry.
                        val openBook = BookActionLambda(4, viewModel, history)
                        val coverUrls = viewModel.coverUrls
                        // The cover image URL comes from a function reference to getCoverUrl on
                        // viewModel.coverUrls, applied to history.materialId.
                        UiScreens.RemoveBookDialog(
                            onDismiss, openBook,
                            ProfileFunctionRef(
                                1, coverUrls, CoverUrlProvider::class.java, "getCoverUrl",
                                "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 7
                            ),
                            history.materialId, CoverType.HistoryBook, null, composer, 24582, 32
                        )
                    }
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each optional dialog sits in its own replaceable group, so showing or hiding
                    // one does not shift the remembered slots of the groups after it.
                    composer.startReplaceableGroup(-1445915213)
                    val loading = this.loading
                    if (loading.value as Boolean) {
                        composer.startReplaceableGroup(-1445912602)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            // Created only on first composition at this position and reused
                            // afterwards, so the dismiss callback keeps a stable identity.
                            remembered = DismissLambda(6, loading)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismissLoading = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        LoadingDialog.show(onDismissLoading, 0, 0, false, composer, 6, 14)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1445909024)
                    val dialogVisible = this.dialogVisible
                    val showDialog = dialogVisible.value as Boolean
                    // host is read as PlayerViewModel here, and its playback controller backs most
                    // of the function references below.
                    val viewModel = host as PlayerViewModel
                    if (showDialog) {
                        val playerNavigator = navigator as PlayerNavigator
                        ConfirmDialog.show(
                            DialogLambda(viewModel, playerNavigator, dialogVisible, 7), null, null,
                            StringLookup.painterResource(R.drawable.img_player, composer), null, composer, 4096
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1445891852)
                    val errorMessage = this.errorMessage
                    // An empty string means no error. For example, "" shows nothing and "timeout"
                    // shows a dialog. Dismissing calls playback.dismissErrorMsg rather than
                    // clearing the state in this lambda.
                    if ((errorMessage.value as String).length > 0) {
                        val playback = viewModel.playback
                        MessageDialog.show(
                            ControlFunctionRef(
                                0, playback, PlaybackController::class.java, "dismissErrorMsg",
                                "dismissErrorMsg()V", 0, 2
                            ),
                            null, errorMessage.value as String, null, composer, 0, 10
                        )
                    }
                    composer.endReplaceableGroup()
                    val infoMessage = this.infoMessage
                    // Read before its group starts; null means no info dialog.
                    val info = infoMessage.value as String?
                    composer.startReplaceableGroup(-1445884287)
                    if (info != null) {
                        composer.startReplaceableGroup(-1919746264)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = DismissLambda(7, infoMessage)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismissInfo = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        MessageDialog.show(onDismissInfo, null, info, null, composer, 6, 10)
                    }
                    composer.endReplaceableGroup()
                    val infoDialog = this.infoDialog
                    val pending = infoDialog.value as Pair<*, *>?
                    composer.startReplaceableGroup(-1445877418)
                    if (pending != null) {
                        // pending.first is the icon resource and pending.second the text resource;
                        // both must be Numbers.
                        val iconRes = (pending.first as Number).toInt()
                        val textRes = (pending.second as Number).toInt()
                        composer.startReplaceableGroup(-1919738983)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = DismissLambda(8, infoDialog)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismissDialog = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        val loan = loanState.value as Loan?
                        val title = loan?.title
                        // The text resource is formatted with one argument: the loan title, or ""
                        // when there is no loan or no title.
                        val text = StringResources.stringResource(textRes, arrayOf<Any>(title ?: ""), composer)
                        // A null status, or any state other than Error, gives a black accent; only
                        // DownloadState.Error switches to AppColors.Error.
                        val status = downloadStatus.value as DownloadStatus?
                        InfoDialog.show(
                            onDismissDialog, iconRes, null, null, text, null, null, null, false, false, false, 0L,
                            if (status?.state == DownloadState.Error) AppColors.Error else Color.Black,
                            false, false, composer, 100663302, 0, 28396
                        )
                    }
                    composer.endReplaceableGroup()
                    // Starts from the bare Modifier companion, so boxModifier carries only the
                    // full-size, black-background and inset chain.
                    val modifier = Modifier
                    val boxModifier = InsetsModifiers.applyWindowInsets(
                        modifier.fillMaxSize(1.0f).background(Color.Black, RectangleShape)
                    )
                    // Full-screen box layout node that holds the player content and the sleep timer dialog
                    composer.startReplaceableGroup(733328855)
                    // Children align to TopStart, and the false argument keeps incoming minimum
                    // constraints from being forced onto children.
                    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(boxModifier)
                    // A new layout node is created the first time this position is inserted; on
                    // later passes the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered value, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    (skippableUpdate as Function3<Any?, Any?, Any?, Any?>).invoke(SkippableUpdater(composer), composer, 0)
                    // Group for the box's children; it is closed just before endNode below.
                    composer.startReplaceableGroup(2058660585)
                    val boxScope = BoxScopeInstance
                    val loan = loanState.value as Loan?
                    val playerState = this.playerState
                    val isPlaying = (playerState.value as PlayerState).isPlaying
                    // Function references to playback methods are built anew on each
                    // recomposition; each call is forwarded to the referenced receiver.
                    val togglePlayPause = ControlFunctionRef(
                        0, viewModel.playback, PlaybackController::class.java, "togglePlayPause",
                        "togglePlayPause()V", 0, 3
                    )
                    val currentPosition = ControlFunctionRef(
                        0, viewModel, PlayerViewModel::class.java, "getCurrentPosition",
                        "getCurrentPosition()J", 0, 4
                    )
                    // playerState is read several times rather than cached, so each read goes
                    // through the state's value.
                    val duration = (playerState.value as PlayerState).duration
                    val seekTo = PlayerFunctionRef(
                        1, viewModel.playback, PlaybackController::class.java, "seekToPosition",
                        "seekToPosition(J)V", 0, 2
                    )
                    val jumpBackward = ControlFunctionRef(
                        0, viewModel.playback, PlaybackController::class.java, "jumpBackward15",
                        "jumpBackward15()V", 0, 5
                    )
                    val jumpForward = ControlFunctionRef(
                        0, viewModel.playback, PlaybackController::class.java, "jumpForward15",
                        "jumpForward15()V", 0, 6
                    )
                    val showSpeedMenu = speedMenuVisible.value as Boolean
                    val setSpeed = PlayerFunctionRef(
                        1, viewModel.playback, PlaybackController::class.java, "setSpeed", "setSpeed(F)V", 0, 3
                    )
                    val speed = (playerState.value as PlayerState).speed
                    // Centres the player content within the box through BoxScope.align.
                    val contentModifier = with(boxScope) { modifier.align(Alignment.Center) }
                    val status = downloadStatus.value as DownloadStatus?
                    val audioBook = bookState.value as AudioBookInfo?
                    val sleepTimer = (playerState.value as PlayerState).sleepTimer
                    val subtitleText = subtitle.value as String?
                    val toggle = toggleState.value as Boolean?
                    val onPlayerAction = PlayerLambda(viewModel, 3)
                    composer.startReplaceableGroup(-1919708518)
                    val actions = playerActions as PlayerActions
                    // The remembered CallbackLambda is replaced whenever composer.changed reports
                    // a different actions object, so it never wraps a stale instance.
                    val actionsChanged = composer.changed(actions)
                    var rememberedActions = composer.rememberedValue()
                    if (actionsChanged || rememberedActions === Composer.Empty) {
                        rememberedActions = CallbackLambda(actions, 10)
                        composer.updateRememberedValue(rememberedActions)
                    }
                    val onActions = rememberedActions as Function0<*>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1919692610)
                    // Remembered once at this position; it closes over sleepTimerVisible.
                    var rememberedTimer = composer.rememberedValue()
                    val sleepTimerVisible = this.sleepTimerVisible
                    if (rememberedTimer === Composer.Empty) {
                        rememberedTimer = DismissLambda(10, sleepTimerVisible)
                        composer.updateRememberedValue(rememberedTimer)
                    }
                    val onSleepTimer = rememberedTimer as Function0<*>
                    composer.endReplaceableGroup()
                    val coverRef = coverReference as ProfileFunctionRef
                    val scopeHolder = scope as ScopeHolder
                    val appContext = context as Context
                    // Rebuilt every pass and given infoMessage, so it can post a message that the
                    // info dialog above will show.
                    val share = ShareLambda(scopeHolder, appContext, viewModel, coverRef, this.infoMessage, 12)
                    // bookState and toggleState must hold non-null values by now; the !! operators
                    // throw NullPointerException otherwise.
                    val book = audioBook!!
                    val toggleValue: Boolean = toggle!!
                    val menu = menuAction as ControlFunctionRef
                    val options = playerMenu as PlayerMenu
                    val controllerRef = controller as PlayerFunctionRef
                    // Field types here follow the case 1 constructor: bookId is a String,
                    // menuAction a ControlFunctionRef and controller a PlayerFunctionRef.
                    PlayerScreenContent.PlayerContent(
                        bookId as String, loan, onPlayerAction, isPlaying, togglePlayPause, currentPosition,
                        duration, onActions, menu, seekTo, jumpBackward, jumpForward, showSpeedMenu, options,
                        setSpeed, speed, onSleepTimer, contentModifier, sheetState as SheetState, status, share,
                        controllerRef, book, subtitleText, sleepTimer, toggleValue, composer, 64, 1075318784, 0
                    )
                    composer.startReplaceableGroup(-1919657658)
                    // Composed after the player content inside the same box, so the timer dialog
                    // sits above it.
                    if (sleepTimerVisible.value as Boolean) {
                        composer.startReplaceableGroup(-1919654901)
                        var rememberedClose = composer.rememberedValue()
                        if (rememberedClose === Composer.Empty) {
                            rememberedClose = DismissLambda(9, sleepTimerVisible)
                            composer.updateRememberedValue(rememberedClose)
                        }
                        val onCloseTimer = rememberedClose as Function0<*>
                        composer.endReplaceableGroup()
                        // The current sleepTimer value from PlayerState seeds the dialog, and a
                        // choice is sent through the setSleepTimer reference.
                        val minutes = (playerState.value as PlayerState).sleepTimer
                        SleepTimerDialog.show(
                            null, onCloseTimer, minutes,
                            PlayerFunctionRef(
                                1, viewModel.playback, PlaybackController::class.java, "setSleepTimer",
                                "setSleepTimer(I)V", 0, 1
                            ),
                            composer, 48, 1
                        )
                    }
                    // Groups close in reverse order of opening: the sleep timer group, the box
                    // content group, the layout node, then the node and box wrapper groups.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
        }
    }

    /**
     * Builds case 1. Every argument goes into the field of the same name, except viewModel, which
     * is stored in host.
     */
    constructor(
        viewModel: PlayerViewModel,
        loading: MutableState<*>,
        dialogVisible: MutableState<*>,
        navigator: PlayerNavigator,
        errorMessage: MutableState<*>,
        infoMessage: MutableState<*>,
        infoDialog: MutableState<*>,
        loanState: MutableState<*>,
        downloadStatus: MutableState<*>,
        bookId: String,
        playerActions: PlayerActions,
        menuAction: ControlFunctionRef,
        playerMenu: PlayerMenu,
        sheetState: SheetState,
        controller: PlayerFunctionRef,
        playerState: MutableState<*>,
        speedMenuVisible: State<*>,
        bookState: MutableState<*>,
        subtitle: MutableState<*>,
        toggleState: MutableState<*>,
        sleepTimerVisible: MutableState<*>,
        scope: ScopeHolder,
        context: Context,
        coverReference: ProfileFunctionRef
    ) : super(2) {
        caseIndex = 1
        host = viewModel
        this.loading = loading
        this.dialogVisible = dialogVisible
        this.navigator = navigator
        this.errorMessage = errorMessage
        this.infoMessage = infoMessage
        this.infoDialog = infoDialog
        this.loanState = loanState
        this.downloadStatus = downloadStatus
        this.bookId = bookId
        this.playerActions = playerActions
        this.menuAction = menuAction
        this.playerMenu = playerMenu
        this.sheetState = sheetState
        this.controller = controller
        this.playerState = playerState
        this.speedMenuVisible = speedMenuVisible
        this.bookState = bookState
        this.subtitle = subtitle
        this.toggleState = toggleState
        this.sleepTimerVisible = sleepTimerVisible
        this.scope = scope
        this.context = context
        this.coverReference = coverReference
    }
}

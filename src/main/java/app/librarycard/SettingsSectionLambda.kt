/*
 * Packs the arguments of one of eight screen-level composable calls into one two-argument function
 * object, so a screen can be handed on as content and called later with a Composer. Each public
 * constructor fixes screenId and spreads its arguments over nine shared fields (seven untyped,
 * plus enabled and changed), each with its own mapping. invoke switches on screenId and casts the
 * fields back to what that constructor stored. The fields can only be set inside the class and
 * every constructor fills all of them, so each branch's casts hold only for the constructor that
 * chose its id.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.librarycard

import app.profile.BookActionHandler
import app.reader.AudioBookPlayer
import app.callbacks.ActionLambda
import app.projects.GroupListState
import app.groups.GroupSettingsModel
import app.groups.StatsOption
import app.groupstats.GroupComposables
import app.home.HomeScreens
import app.library.ui.InputState
import androidx.paging.PagingState
import app.material.ContentPaddingHolder
import app.material.PaddingInsets
import app.material.ScaffoldComposables
import app.modifier.UiModifier
import androidx.navigation.Navigator
import app.ordering.CapturedLambda
import androidx.compose.runtime.Composer
import app.ordering.ComposerHelpers as ComposerFlags
import androidx.compose.runtime.MutableState
import app.library.ui.ProfileScreens
import app.reader.AudioPlayer
import app.reader.ui.ReaderStateUpdater
import app.resources.AccountSetupFlow
import app.scroll.ScrollPosition
import app.search.ui.ShowSearch
import app.settings.SettingsScreens
import app.ui.shared.UiComposables
import app.ui.loans.UiActions
import app.ui.shared.CompareUtil
import app.ui2.CapturedComposable
import composable.ComposableLambdas as ComposableLambdaFactory
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Lambda

/**
 * Settings section lambda; the [screenId] selects the body that is run.
 */
class SettingsSectionLambda private constructor(
    val screenId: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Untyped fields shared by all constructors. What each holds depends on screenId: for example,
     * onAction holds a StatsOption for id 6 but an InputState for id 1, so read them only through
     * the matching branch of invoke.
     */
    var onAction: Any? = null
        private set
    var onSelect: Any? = null
        private set
    var onClick: Any? = null
        private set
    var onDismiss: Any? = null
        private set
    var config: Any? = null
        private set
    var items: Any? = null
        private set
    var state: Any? = null
        private set
    var enabled: Boolean = false
        private set
    /**
     * Changed flags captured at construction. Ids 0 to 6 pass them on, with the lowest bit set,
     * through ComposerFlags.updateChangedFlags, while id 7 hands the raw value to scaffoldLayout.
     */
    var changed: Int = 0
        private set

    /**
     * Id 6: the three callbacks go to onClick, onSelect and state in that order, and invoke casts
     * them back in the same order for optionsSheet.
     */
    constructor(
        option: StatsOption,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        items: List<StatsOption>,
        enabled: Boolean,
        listState: GroupListState,
        changed: Int,
    ) : this(6) {
        this.onAction = option
        this.onClick = onFirstAction
        this.onSelect = onSecondAction
        this.state = onConfirm
        this.onDismiss = onDismiss
        this.items = items
        this.enabled = enabled
        this.config = listState
        this.changed = changed
    }

    /**
     * Id 0: the items function is kept in onDismiss after a cast to kotlin.jvm.internal.j_2, so an
     * argument of another type throws at construction. invoke casts it back and passes it as the
     * sixth argument to OnlyShowSettings.
     */
    constructor(
        selectedIds: List<Int>,
        onMigrationChange: (List<Int>) -> Unit,
        onMigrationNavigateBack: MutableState<Any?>,
        onComplete: () -> Unit,
        onCancel: (List<Int>) -> Unit,
        items: () -> Unit,
        config: (List<Int>) -> Unit,
        enabled: Boolean,
        changed: Int,
    ) : this(0) {
        this.items = selectedIds
        this.onAction = onMigrationChange
        this.state = onMigrationNavigateBack
        this.onClick = onComplete
        this.onSelect = onCancel
        this.onDismiss = items as kotlin.jvm.internal.j_2
        this.config = config
        this.enabled = enabled
        this.changed = changed
    }

    /**
     * Id 3: the AudioBookPlayer named list goes to items and the first two callbacks to config and
     * onAction, the order downloadItem takes them in.
     */
    constructor(
        list: AudioBookPlayer,
        onStateChange: (Any?) -> Unit,
        onActionChange: (Any?) -> Unit,
        readerState: ReaderStateUpdater,
        mutableStateOf: DownloadStatus,
        invoke: (Any?) -> Unit,
        dismiss: UiModifier,
        enabled: Boolean,
        changed: Int,
    ) : this(3) {
        items = list
        config = onStateChange
        onAction = onActionChange
        onSelect = readerState
        state = mutableStateOf
        onClick = invoke
        this.onDismiss = dismiss
        this.enabled = enabled
        this.changed = changed
    }

    /**
     * Id 2: usePagination is kept in enabled and the PagingState in config, both read back for
     * homeContent.
     */
    constructor(
        account: MutableState<Any?>,
        actionHandler: BookActionHandler,
        captured: CapturedLambda,
        actions: UiActions,
        list: Map<*, *>,
        audioPlayer: AudioPlayer,
        usePagination: Boolean,
        pagingState: PagingState,
        changed: Int,
    ) : this(2) {
        this.state = account
        this.items = actionHandler
        this.onAction = captured
        this.onSelect = actions
        this.onClick = list
        this.onDismiss = audioPlayer
        this.enabled = usePagination
        this.config = pagingState
        this.changed = changed
    }

    /**
     * Id 7 takes enabled and changed first. Its last two arguments feed the ShowSearch content
     * built in invoke rather than going straight to the scaffold.
     */
    constructor(
        enabled: Boolean,
        changed: Int,
        chip: Function2<Composer, Int, Unit>,
        searchHeader: CapturedComposable,
        snackbar: Function2<Composer, Int, Unit>,
        state: PaddingInsets,
        filters: Function2<Composer, Int, Unit>,
        searchFilters: Function3<Boolean, Boolean, Boolean, Unit>,
        scanner: ContentPaddingHolder,
    ) : this(7) {
        this.enabled = enabled
        this.changed = changed
        this.items = chip
        this.onAction = searchHeader
        this.onSelect = snackbar
        this.state = state
        this.onClick = filters
        this.onDismiss = searchFilters
        this.config = scanner
    }

    /**
     * Id 1: both InputState values go to onAction and onSelect, in the order termsScreen takes
     * them.
     */
    constructor(
        firstInput: InputState,
        secondInput: InputState,
        actions: UiActions,
        actionLambda: ActionLambda,
        state: MutableState<Any?>,
        items: List<Any?>,
        enabled: Boolean,
        config: TermsConfig,
        changed: Int,
    ) : this(1) {
        this.onAction = firstInput
        this.onSelect = secondInput
        this.onClick = actions
        this.onDismiss = actionLambda
        this.state = state
        this.items = items
        this.enabled = enabled
        this.config = config
        this.changed = changed
    }

    /**
     * Id 4: the constructor's onDismiss is kept in onClick and onConfirm in config, while the
     * onDismiss field holds the BaseProfile; invoke reverses this mapping for avatarPicker.
     */
    constructor(
        navController: Navigator,
        avatars: ScrollPosition,
        username: String,
        selectedAvatar: Avatar,
        activeProfile: BaseProfile,
        avatarsLoading: Boolean,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        changed: Int,
    ) : this(4) {
        this.items = navController
        this.onAction = avatars
        this.onSelect = username
        this.state = selectedAvatar
        this.onDismiss = activeProfile
        this.enabled = avatarsLoading
        this.onClick = onDismiss
        this.config = onConfirm
        this.changed = changed
    }

    /**
     * Id 5: onImportError is kept in onAction and cast back to a Throwable handler, while loading
     * travels in enabled.
     */
    constructor(
        group: Group,
        groupState: MutableState<Any?>,
        viewModel: GroupSettingsModel,
        settings: CommunitySettings,
        userRole: UserRole,
        loading: Boolean,
        onExport: () -> Unit,
        onImportError: (Throwable) -> Unit,
        changed: Int,
    ) : this(5) {
        items = group
        state = groupState
        onSelect = viewModel
        onDismiss = settings
        config = userRole
        enabled = loading
        onClick = onExport
        onAction = onImportError
        this.changed = changed
    }

    /**
     * p1 must be the Composer and p2 a Number. Ids 0 to 6 only cast p2 and ignore its value, so
     * those branches have no skip check and call their screen on every invocation.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        when (screenId) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Each branch from 0 to 6 derives its flags the same way from the stored changed
                // value, never from p2.
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val config = config as Function1<List<Int>, Unit>
                val onHide = onDismiss as kotlin.jvm.internal.j_2
                SettingsScreens.OnlyShowSettings(items as List<Int>, onAction as Function1<List<Int>, Unit>, state as MutableState<Any?>, onClick as () -> Unit, onSelect as Function1<List<Int>, Unit>, onHide as () -> Unit, config, enabled, composer, updateChangedFlags)
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                UiComposables.termsScreen(onAction as InputState, onSelect as InputState, onClick as UiActions, onDismiss as ActionLambda, state as MutableState<Any?>, items as List<Any?>, enabled, config as TermsConfig, composer, updateChangedFlags)
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                HomeScreens.homeContent(state as MutableState<Any?>, items as BookActionHandler, onAction as CapturedLambda, onSelect as UiActions, onClick as Map<*, *>, onDismiss as AudioPlayer, enabled, config as PagingState, composer, updateChangedFlags)
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                AccountSetupFlow.downloadItem(items as AudioBookPlayer, config as Function1<Any?, Unit>, onAction as Function1<Any?, Unit>, onSelect as ReaderStateUpdater, state as DownloadStatus, onClick as Function1<Any?, Unit>, onDismiss as UiModifier, enabled, composer, updateChangedFlags)
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val onDismissClick = onClick as () -> Unit
                val onConfirmClick = config as () -> Unit
                ProfileScreens.avatarPicker(items as Navigator, onAction as ScrollPosition, onSelect as String, state as Avatar, onDismiss as BaseProfile, enabled, onDismissClick, onConfirmClick, composer, updateChangedFlags)
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val userRole = config as UserRole
                val loading = enabled
                GroupComposables.groupSettingsContent(items as Group, state as MutableState<Any?>, onSelect as GroupSettingsModel, onDismiss as CommunitySettings, userRole, loading, onClick as () -> Unit, onAction as Function1<Throwable, Unit>, composer, updateChangedFlags)
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val updateChangedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val isGlobalUploadInProgress = enabled
                val globalUploadProgress = config as GroupListState
                CompareUtil.optionsSheet(onAction as StatsOption, onClick as () -> Unit, onSelect as () -> Unit, state as () -> Unit, onDismiss as () -> Unit, items as List<StatsOption>, isGlobalUploadInProgress, globalUploadProgress, composer, updateChangedFlags)
            }
            else -> {
                val composer = p1 as Composer
                // Only id 7 checks for skipping: when the masked flags equal 2 and the composer is
                // skipping, the scaffold is not rebuilt.
                if ((((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) == false) {
                    // The scaffold's main content is a new composable lambda wrapping ShowSearch
                    // over the search-filter callback and padding holder stored by the id-7
                    // constructor.
                    val content = ComposableLambdaFactory.create(composer, 433906483, ShowSearch(9, onDismiss as Function3<Boolean, Boolean, Boolean, Unit>, config as ContentPaddingHolder))
                    val header = onAction as CapturedComposable
                    val bottomContent = onClick as Function2<Composer, Int, Unit>
                    // The chip, search header, built content, snackbar, padding insets and filters
                    // are passed in that order, after the raw enabled and changed values.
                    ScaffoldComposables.scaffoldLayout(enabled, changed, items as Function2<Composer, Int, Unit>, header, content, onSelect as Function2<Composer, Int, Unit>, state as PaddingInsets, bottomContent, composer, 24576)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

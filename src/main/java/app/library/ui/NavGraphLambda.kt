/*
 * Supplies the content of two navigation destinations as an (AnimatedContentScope,
 * NavBackStackEntry, Composer, Int) -> Unit, and the argument order of the public constructor
 * chooses which one. Index 0 collects the view model's user name and email flows, builds callbacks
 * bound to the settings handler, remembers a change listener keyed on messageState and renders
 * LibraryScaffold. The other index reads the MutableStates directly and renders
 * ResourceMetadataParser.screen. Both branches first apply the screen style with backStackTarget.
 * The scope, entry and changed arguments are not read.
 */
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.view.ResourceMetadataParser
import androidx.compose.animation.AnimatedContentScope
import app.library3.ObservableStateWrapper
import app.profile.BookActionHandler
import app.profile.ProfileSettingsHandler
import app.profile.ProfileViewModel
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import app.ui.library.LibraryScreens
import app.ui.shared.UiComposables
import app.ui.loans.ShelfActionHandlers

/**
 * The MutableState fields are read as different types per branch. Index 0 expects a nullable list
 * in labelState and membershipsState and a nullable string in subtitleState. The other branch
 * expects non-null strings in the first three states and a Boolean in membershipsState.
 */
class NavGraphLambda private constructor(
    private val switchIndex: Int,
    private val viewModel: ProfileViewModel,
    private val backStackTarget: ObservableStateWrapper,
    private val navigator: NavController,
    private val messageState: MutableState<*>,
    private val labelState: MutableState<*>,
    private val subtitleState: MutableState<*>,
    private val membershipsState: MutableState<*>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    constructor(
        viewModel: ProfileViewModel,
        backStackTarget: ObservableStateWrapper,
        navigator: NavController,
        messageState: MutableState<*>,
        labelState: MutableState<*>,
        subtitleState: MutableState<*>,
        membershipsState: MutableState<*>,
    ) : this(0, viewModel, backStackTarget, navigator, messageState, labelState, subtitleState, membershipsState)

    /**
     * Takes the same fields as the other constructor in a different argument order, and only that
     * order selects branch 1.
     */
    constructor(
        backStackTarget: ObservableStateWrapper,
        navigator: NavController,
        messageState: MutableState<*>,
        labelState: MutableState<*>,
        subtitleState: MutableState<*>,
        viewModel: ProfileViewModel,
        membershipsState: MutableState<*>,
    ) : this(1, viewModel, backStackTarget, navigator, messageState, labelState, subtitleState, membershipsState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (switchIndex) {
            0 -> {
                // Until the flows emit, organizations start as an empty list and the email starts
                // as null.
                val state = UiComposables.collectAsState(viewModel.userNameFlow, emptyList<Any?>(), composer)
                val subtitle = UiComposables.collectAsState(viewModel.userEmailFlow, null, composer)
                LibraryScreens.applyScreenStyle(backStackTarget, composer, 0)
                // Opens a replaceable group that the endReplaceableGroup at the end of this branch
                // must close, which keeps the composer's groups balanced.
                composer.startReplaceableGroup(580001171)
                // Wraps navigator.popBackStack together with its name and JVM signature. The last
                // argument is 1 here and 3 in the other branch.
                val popBackStack =
                    NavigateBackAction(0, navigator, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 1)
                // These casts are nullable, so these states may hold null here, whereas the
                // non-null casts in the other branch throw on null.
                val list = labelState.value as List<*>?
                val text = subtitleState.value as String?
                val kindAction =
                    DispatchingFunction3(
                        3,
                        viewModel.settingsHandler,
                        ProfileSettingsHandler::class.java,
                        "updateSelectedOrganization",
                        "updateSelectedOrganization(Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        5,
                    )
                // Its signature shows that deleteMembership returns an RxJava Single rather than
                // suspending.
                val deleteAction =
                    BookActionHandler(
                        1,
                        viewModel.settingsHandler,
                        ProfileSettingsHandler::class.java,
                        "deleteMembership",
                        "deleteMembership(Ljava/lang/String;)Lio/reactivex/rxjava3/core/Single;",
                        0,
                        2,
                    )
                val memberships = membershipsState.value as List<*>?
                val organizations = state.value as List<*>?
                val value = subtitle.value as String?
                val subtitleText = value ?: ""
                composer.startReplaceableGroup(-119831693)
                val stateToWatch = messageState
                // A new ArrangementsHelper is built only on first composition (Composer.Empty) or
                // when messageState is a different object from the one recorded last time.
                // Otherwise the stored instance is reused, so the callback keeps its identity
                // across recompositions.
                val stateChanged = composer.changed(stateToWatch)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered == Composer.Empty) {
                    remembered = ArrangementsHelper(3, stateToWatch)
                    composer.updateRememberedValue(remembered)
                }
                val onChange = remembered as (Any?) -> Unit
                composer.endReplaceableGroup()
                LibraryScaffold(
                    popBackStack,
                    list,
                    text,
                    onChange,
                    subtitleText,
                    NavActionLambda(navigator, 19),
                    kindAction,
                    deleteAction,
                    memberships,
                    organizations,
                    composer,
                    1210056768,
                )
                composer.endReplaceableGroup()
            }

            else -> {
                LibraryScreens.applyScreenStyle(backStackTarget, composer, 0)
                val popBackStack =
                    NavigateBackAction(0, navigator, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 3)
                // These casts are non-null, so a state value that is null or of another type
                // throws here during composition.
                val message = messageState.value as String
                val label = labelState.value as String
                val subtitleText = subtitleState.value as String
                // The three ProfileSettingsHandler instances differ only by index (3, 4, 5). The
                // fourth callback refers to the settings handler's suspending changePassword.
                ResourceMetadataParser.screen(
                    popBackStack,
                    message,
                    label,
                    subtitleText,
                    ProfileSettingsHandler(viewModel, 3),
                    ProfileSettingsHandler(viewModel, 4),
                    ProfileSettingsHandler(viewModel, 5),
                    BookActionHandler(
                        1,
                        viewModel.settingsHandler,
                        ProfileSettingsHandler::class.java,
                        "changePassword",
                        "changePassword(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        4,
                    ),
                    membershipsState.value as Boolean,
                    composer,
                    16777216,
                )
            }
        }
    }
}

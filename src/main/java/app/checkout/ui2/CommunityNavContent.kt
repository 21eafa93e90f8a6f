/*
 * Composable content lambda that hosts the community navigation graph. Each call either skips or
 * hands the navigator, the "community" start route and a new CommunityGraphBuilder to a.a_2.j
 * together with the current composer. All twenty constructor fields go into CommunityGraphBuilder
 * in declaration order, so the graph gets the same state holders and callbacks this object was
 * built with.
 */
package app.checkout.ui2

import androidx.navigation.NavHostController
import app.audio.CallbackDispatcher
import androidx.compose.runtime.Composer
import elridex.ElriDexFragmentReference
import app.library3.ObservableStateWrapper
import navigation.CommunityGraphBuilder
import community.groups.CommunityViewModel
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class CommunityNavContent(
    val onBack: ActionInvoker,
    val titleState: MutableState<Any?>,
    val subtitleState: MutableState<Any?>,
    val membersState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val groupsState: MutableState<Any?>,
    val orgsState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val refreshState: MutableState<Any?>,
    val scaffoldState: MutableState<Any?>,
    val navigator: NavHostController,
    val viewModel: ObservableStateWrapper,
    val imageLoader: ElriDexFragmentReference,
    val imageCache: ElriDexFragmentReference,
    val avatarLoader: ElriDexFragmentReference,
    val onOpen: CallbackDispatcher,
    val onClose: CallbackDispatcher,
    val snackbarHost: (Boolean) -> Unit,
    val joinCodeFetcher: CommunityViewModel,
    val themeHolder: ModalBottomSheetState,
) : (Any?, Int) -> Unit {
    override fun invoke(
        composerArg: Any?,
        changed: Int,
    ) {
        // The composer arrives as Any? because of the generic function type, and the cast throws
        // if anything but a Composer is passed.
        val composer = composerArg as Composer
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            // Worked example: changed = 2 gives 2 and 0xB = 2, so a skipping composer jumps to the
            // group end. changed = 3 has bit 0 set, gives 3, and the graph call runs again.
            composer.skipToGroupEnd()
        } else {
            // Navigation host whose start destination is the "community" route.
            a.a_2.j(
                navigator,
                "community",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                CommunityGraphBuilder(
                    onBack,
                    titleState,
                    subtitleState,
                    membersState,
                    profileState,
                    groupsState,
                    orgsState,
                    flagState,
                    refreshState,
                    scaffoldState,
                    navigator,
                    viewModel,
                    imageLoader,
                    imageCache,
                    avatarLoader,
                    onOpen,
                    onClose,
                    snackbarHost,
                    joinCodeFetcher,
                    themeHolder,
                ),
                composer,
                8,
                508,
            )
        }
    }
}

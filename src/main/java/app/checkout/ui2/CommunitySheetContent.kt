/*
 * Composable content lambda that lays out a full-size container and fills it with the community
 * screen body. When not skipped, it creates Modifier.fillMaxSize and wraps a freshly built
 * CommunityScreenBody in a composableLambda. It passes both, with the composer, to f8.a_2.c. All
 * forty-two constructor fields are handed to CommunityScreenBody in declaration order, so this
 * class carries state holders, flags and callbacks from its creator to the body without reading
 * any of them.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.fillMaxSize

import androidx.navigation.NavController
import androidx.compose.foundation.lazy.LazyListState
import app.audio.CallbackDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import elridex.ElriDexFragmentReference
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import app.projects.GroupListState
import kotlinx.coroutines.CoroutineScope
import app.reader.ui.BookClickLambda
import community.groups.GroupCallback
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda

class CommunitySheetContent(
    val groups: List<*>?,
    val searchState: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val loadState: MutableState<Any?>,
    val userState: State<Any?>,
    val filterState: MutableState<Any?>,
    val navigator: NavController,
    val onBack: ActionInvoker,
    val imageLoader: ElriDexFragmentReference,
    val imageCache: ElriDexFragmentReference,
    val avatar: Avatar?,
    val profile: BaseProfile?,
    val isAdmin: Boolean,
    val sessionState: LazyListState,
    val joinCodeSource: GroupListState,
    val onAction: BookClickLambda,
    val isLoading: Boolean,
    val membersState: MutableState<Any?>,
    val groupsState: MutableState<Any?>,
    val refreshRequest: CoroutineScope,
    val themeHolder: ModalBottomSheetState,
    val isRefreshing: Boolean,
    val memberList: List<*>?,
    val pendingBanner: GroupCallback,
    val pendingBadge: GroupCallback,
    val onRetry: CallbackDispatcher,
    val enabled: Boolean,
    val statusState: MutableState<Any?>,
    val detailState: MutableState<Any?>,
    val onSelect: CallbackDispatcher,
    val padding: CallbackDispatcher,
    val padding2: Float,
    val selectionState: MutableState<Any?>,
    val roleState: State<Any?>,
    val titleState: MutableState<Any?>,
    val subtitleState: State<Any?>,
    val derivedState: State<Any?>,
    val refreshSource: CoroutineScope,
    val tabs: List<*>?,
    val tabContents: Map<*, *>?,
    val tabIcons: ElriDexFragmentReference,
    val bannerState: MutableState<Any?>,
) : (Any?, Int) -> Unit {
    override fun invoke(
        composerArg: Any?,
        changed: Int,
    ) {
        val composer = composerArg as Composer
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            // With changed = 2 the masked value is 2, so a skipping composer leaves the group
            // untouched. A value with bit 0 or bit 3 set, such as 3 or 10, masks to something
            // other than 2 and rebuilds the content.
            composer.skipToGroupEnd()
        } else {
            // Recreated on every pass that is not skipped. fillMaxSize makes the container take
            // all the space its parent offers.
            val modifier = Modifier.fillMaxSize()
            // composableLambda keeps one lambda instance in the composition under key -67218585.
            // With tracking on, it replaces that instance's block with the new CommunityScreenBody
            // on each pass, so holders of the lambda see the latest captured fields. The key must
            // stay stable for the instance to be found again. Many neighbouring arguments share a
            // type, such as MutableState, State, Boolean and CoroutineScope. Reordering them still
            // compiles but feeds the body the wrong holder.
            f8.a_2.c(
                modifier,
                null,
                false,
                composableLambda(composer, -67218585, true, CommunityScreenBody(
                        groups,
                        searchState,
                        pageState,
                        loadState,
                        userState,
                        filterState,
                        navigator,
                        onBack,
                        imageLoader,
                        imageCache,
                        avatar,
                        profile,
                        isAdmin,
                        sessionState,
                        joinCodeSource,
                        onAction,
                        isLoading,
                        membersState,
                        groupsState,
                        refreshRequest,
                        themeHolder,
                        isRefreshing,
                        memberList,
                        pendingBanner,
                        pendingBadge,
                        onRetry,
                        enabled,
                        statusState,
                        detailState,
                        onSelect,
                        padding,
                        padding2,
                        selectionState,
                        roleState,
                        titleState,
                        subtitleState,
                        derivedState,
                        refreshSource,
                        tabs,
                        tabContents,
                        tabIcons,
                        bannerState,
                    )),
                composer,
                3078,
                6,
            )
        }
    }
}

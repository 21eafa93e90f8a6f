/*
 * Stores every argument of one CommunityDetailScreen call so the call can be repeated later with
 * the composer passed to invoke. Invoking it rebuilds three masks from the saved flags, flags1 and
 * defaults through updateChangedFlags. It then calls CommunityDetailScreen again with the saved
 * values in their original order. The file-level suppression lets this code reach
 * updateChangedFlags, which the Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui2

import androidx.navigation.NavController
import app.audio.CallbackDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import elridex.ElriDexFragmentReference
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import app.projects.GroupListState
import app.library3.LoanStore
import app.reader.ui.BookClickLambda
import community.groups.GroupCallback
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class CommunityScreenHost(
    val navigatorHost: NavController,
    val onBack: ActionInvoker,
    val imageLoader: ElriDexFragmentReference,
    val imageCache: ElriDexFragmentReference,
    val memberList: List<*>?,
    val profile: BaseProfile?,
    val tabs: List<*>?,
    val tabContents: Map<*, *>?,
    val tabIcons: ElriDexFragmentReference,
    val onAction: BookClickLambda,
    val onSelect: CallbackDispatcher,
    val onRetry: CallbackDispatcher,
    val onRefresh: CallbackDispatcher,
    val groupsState: GroupListState,
    val themeHolder: ModalBottomSheetState,
    val onOpen: GroupCallback,
    val onClose: GroupCallback,
    val pager: LoanStore,
    val avatar: Avatar?,
    val titleState: MutableState<Any?>,
    val subtitleState: MutableState<Any?>,
    val isAdmin: Boolean,
    val flags: Int,
    val flags1: Int,
    val defaults: Int,
) : (Any?, Int) -> Unit {
    override fun invoke(
        composerArg: Any?,
        ignored: Int,
    ) {
        val composer = composerArg as Composer
        // Recomposes the screen with the flags it was first called with.
        val changed = updateChangedFlags(flags or 0x00000001)
        // Only the first mask gets bit 0 ORed in. For example, flags = 0x10 reaches
        // updateChangedFlags as 0x11, while flags1 and defaults go in unchanged.
        val changed1 = updateChangedFlags(flags1)
        val changed2 = updateChangedFlags(defaults)
        // Every argument is positional, and several neighbours share a type. The three
        // ElriDexFragmentReference values, the three CallbackDispatcher values and the two
        // GroupCallback values can be swapped without a compile error, so their order must stay
        // identical.
        CommunityDetailScreen(
            navigatorHost,
            onBack,
            imageLoader,
            imageCache,
            memberList,
            profile,
            tabs,
            tabContents,
            tabIcons,
            onAction,
            onSelect,
            onRetry,
            onRefresh,
            groupsState,
            themeHolder,
            onOpen,
            onClose,
            pager,
            avatar,
            titleState,
            subtitleState,
            isAdmin,
            composer,
            changed,
            changed1,
            changed2,
        )
    }
}

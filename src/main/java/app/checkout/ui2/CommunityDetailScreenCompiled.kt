/*
 * Exposes CommunityDetailScreen as a plain function that takes the composer and change words. It
 * runs the composable inside invokeComposable with change word 0 and passes its 22 other values on
 * in the same order. By position, memberList receives the organization list, tabs the groups and
 * tabContents the group index, matching CommunityScreenBody's call.
 */
package app.checkout.ui2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.audio.CallbackDispatcher
import app.library3.LoanStore
import app.projects.GroupListState
import app.reader.ui.BookClickLambda
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import community.groups.GroupCallback
import elridex.ElriDexFragmentReference

/**
 * [CommunityDetailScreen] as the compiled route calls it (CommunityRouteContent; its restart lambda
 * CommunityScreenHost): the same arguments, one for one, with the composer and change words.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
fun CommunityDetailScreen(navigator: NavController, onBack: ActionInvoker, imageLoader: ElriDexFragmentReference, imageCache: ElriDexFragmentReference, memberList: List<*>?, profile: BaseProfile?, tabs: List<*>?, tabContents: Map<*, *>?, tabIcons: ElriDexFragmentReference, onAction: BookClickLambda, onSelect: CallbackDispatcher, onRetry: CallbackDispatcher, onRefresh: CallbackDispatcher, accessState: GroupListState, themeHolder: ModalBottomSheetState, onOpen: GroupCallback, onClose: GroupCallback, pager: LoanStore, avatar: Avatar?, titleState: MutableState<Any?>, subtitleState: MutableState<Any?>, isAdmin: Boolean, composer: Composer, changed: Int, changed1: Int, changed2: Int) =
    invokeComposable(composer, 0) {
        // navigator must be a NavHostController, and memberList and tabs must be non-null, because
        // these casts are checked at run time. Only the element and value types in the generic
        // casts go unchecked.
        CommunityDetailScreen(
            navigator as NavHostController, onBack, imageLoader, imageCache, memberList as List<Organization>, profile, tabs as List<*>,
            tabContents as Map<*, *>, tabIcons, onAction, onSelect, onRetry, onRefresh, accessState, themeHolder, onOpen, onClose,
            pager, avatar, titleState, subtitleState as State<MergedMemberships?>, isAdmin,
        )
    }

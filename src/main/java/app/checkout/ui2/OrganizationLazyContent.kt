/*
 * Adapts the group form into lazy list content. An instance is a function of LazyListScope that
 * adds exactly one item, the OrganizationHeaderItem, and forwards all fifteen constructor values
 * to it by name. The fields hold state holders rather than their current values, so the item reads
 * up-to-date values whenever it composes, even though the instance itself does not change.
 */
package app.checkout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

/** Lazy list content made of the single [OrganizationHeaderItem]. */
class OrganizationLazyContent(
    private val organization: Organization?,
    private val view: SoftwareKeyboardController?,
    private val width: Long,
    private val surfaceVisible: MutableState<String>,
    private val bookmarksManageMode: MutableState<Int?>,
    private val lastAddedBookmarkIndex: CoroutineScope,
    private val listFramePoint: ModalBottomSheetState,
    private val pendingOneTimeAction: MutableState<Boolean>,
    private val originalBookmarks: MutableState<String>,
    private val layoutCoordinatesRef: State<Any?>,
    private val suppressFrameUntil: MutableState<Boolean>,
    private val shouldAdjustScroll: (Group) -> Task<String>,
    private val maybeAutocorrectCandidate: (String) -> Task<JoinCode>,
    private val autocorrectFlush: (JoinCode) -> Unit,
    private val manageModeStatePropertyChanged: MutableState<String?>,
) : (LazyListScope) -> Unit {

    /**
     * Called when the lazy list builds its content. Each call adds one unkeyed item, so the list
     * contains a single entry.
     */
    override fun invoke(scope: LazyListScope) {
        // item supplies the LazyItemScope that the header needs as its receiver.
        scope.item {
            // Named arguments tie each value to its parameter name, so reordering either parameter
            // list cannot silently swap same-typed values such as the MutableState<String> or
            // MutableState<Boolean> holders.
            OrganizationHeaderItem(
                organization = organization,
                view = view,
                width = width,
                surfaceVisible = surfaceVisible,
                bookmarksManageMode = bookmarksManageMode,
                lastAddedBookmarkIndex = lastAddedBookmarkIndex,
                listFramePoint = listFramePoint,
                pendingOneTimeAction = pendingOneTimeAction,
                originalBookmarks = originalBookmarks,
                layoutCoordinatesRef = layoutCoordinatesRef,
                suppressFrameUntil = suppressFrameUntil,
                shouldAdjustScroll = shouldAdjustScroll,
                maybeAutocorrectCandidate = maybeAutocorrectCandidate,
                autocorrectFlush = autocorrectFlush,
                manageModeStatePropertyChanged = manageModeStatePropertyChanged,
            )
        }
    }
}

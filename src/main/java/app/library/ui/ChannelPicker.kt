package app.library.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorbelia.core.models.BaseProfile
import androidx.compose.runtime.State
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list builder that adds a single item rendering ProfileListContent. Every constructor value
 * is forwarded in declared order.
 */
class ChannelPicker(
    val items: List<BaseProfile>,
    val adapter: BaseProfile,
    val enabled: Boolean,
    val categories: Boolean,
    val onSelect: suspend (String) -> Unit,
    val loading: suspend (String, String) -> Unit,
    val error: suspend (String) -> Unit,
    val empty: suspend (String) -> Unit,
    val onClick: Boolean,
    val onLongClick: CoroutineScope,
    val onBack: BottomSheetScaffoldState,
    val onEnd: State<List<Pair<BaseProfile, ProfileStatus>>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // One item only, so the whole profile content is a single list entry rather than one entry
        // per category.
        scope.item {
            ProfileListContent(
                items,
                adapter,
                enabled,
                categories,
                onSelect,
                loading,
                error,
                empty,
                onClick,
                onLongClick,
                onBack,
                onEnd,
            ).render()
        }
    }
}

/*
 * Serves as a LazyColumn content lambda that adds exactly one item, in which a fresh
 * ProfileListContent receives every constructor value in the same order and is rendered.
 */
package app.library.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dorbelia.core.models.BaseProfile
import androidx.compose.runtime.State
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class ChannelPicker(
    val profiles: List<BaseProfile>,
    val profile: BaseProfile,
    val isConnected: Boolean,
    val allowReconnect: Boolean,
    val saveBirthday: suspend (String) -> Unit,
    val saveEmail: suspend (String, String) -> Unit,
    val saveName: suspend (String) -> Unit,
    val saveGender: suspend (String) -> Unit,
    val compact: Boolean,
    val coroutineScope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val linkedProfiles: State<List<Pair<BaseProfile, ProfileStatus>>>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The whole profile list is one item, so the LazyColumn has nothing to load lazily per
        // profile; a new ProfileListContent is built each time this item composes.
        scope.item {
            ProfileListContent(
                profiles,
                profile,
                isConnected,
                allowReconnect,
                saveBirthday,
                saveEmail,
                saveName,
                saveGender,
                compact,
                coroutineScope,
                scaffoldState,
                linkedProfiles,
            ).render()
        }
    }
}

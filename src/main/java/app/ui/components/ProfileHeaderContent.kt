/*
 * Captures the arguments for one ProfileHeader call and passes them through, in the same order,
 * whenever the object is invoked in composition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import androidx.navigation.NavBackStackEntry

/**
 * All fields are fixed at construction, so repeated invocations show the same profile, avatar and
 * callbacks.
 */
class ProfileHeaderContent(
    private val username: String,
    private val onEditClick: () -> Unit,
    private val imageLoader: NavBackStackEntry,
    private val profile: BaseProfile,
    private val avatar: Avatar,
    private val isLoading: Boolean,
    private val isEditable: Boolean,
    private val onAvatarClick: () -> Unit,
    private val onFollowClick: () -> Unit,
    private val headerActions: HeaderLogoClickHandler,
    private val changed: Int,
) {

    @Composable
    operator fun invoke() {
        // headerActions is the logo click handler, which pops back to home or, if home is not on
        // the back stack, to the library collection.
        ProfileHeader(
            username,
            onEditClick,
            imageLoader,
            profile,
            avatar,
            isLoading,
            isEditable,
            onAvatarClick,
            onFollowClick,
            headerActions,
        )
    }
}

package avatars

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.components.AvatarIconContent
import com.dorbelia.core.models.Avatar
import kotlin.jvm.internal.Ref

/**
 * The profile card's avatar (ProfileHeader in app/player/ui/ProfileCard.kt): [avatar] drawn by the
 * first commit's AvatarIconContent in a circle of [size] dp. The names and the two flags the card
 * passes are not read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ProfileAvatar(avatar: Avatar, size: Int, name: String, displayName: String, first: Boolean, second: Boolean) {
    AvatarIconContent(CircleShape, false, true, Ref.ObjectRef(), size.toFloat(), avatar)(currentComposer, 0)
}

/** The signed-out profile's avatar (LogoFooter): the default avatar, [size] dp; the flags are not read. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AvatarPlaceholder(size: Int, first: Boolean, second: Boolean) {
    ProfileAvatar(Avatar.default, size, "", "", first, second)
}

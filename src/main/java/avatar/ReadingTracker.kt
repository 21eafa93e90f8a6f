package avatar

import androidx.lifecycle.ViewModel
import app.library2.AuthSession
import app.library2.UserRepository

/**
 * View model of the avatar builder (AvatarBuilderFragment). The avatar editor saves the edited
 * avatar through [avatarRepository] (Firestore avatars).
 */
class ReadingTracker(
    val avatarRepository: AuthSession,
    val profileRepository: UserRepository,
) : ViewModel()

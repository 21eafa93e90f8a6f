package avatar

import androidx.lifecycle.ViewModel

/**
 * View model of the avatar builder (AvatarBuilderFragment); the fragment reads none of its
 * members.
 */
class ReadingTracker : ViewModel()

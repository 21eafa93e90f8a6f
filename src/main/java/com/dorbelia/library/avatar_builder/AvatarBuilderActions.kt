package com.dorbelia.library.avatar_builder

/**
 * Leaves the avatar builder once editing is done (ElriDexFragmentReference kind 7): the builder's
 * back stack is popped, the same way the fragment leaves when it has no avatar to edit.
 */
fun AvatarBuilderFragment.finishEditing() {
    popChildBackStackSafely()
}

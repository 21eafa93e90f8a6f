/*
 * A restart block that holds every argument of a MainNavigationHost call and replays that call
 * with the Composer the runtime supplies.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.navigation.NavigationHost
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda

/**
 * The three trailing Int fields are the call's change and default bitmasks. Each goes back into
 * MainNavigationHost unchanged, or after updateChangedFlags.
 */
class ProfileHeaderLambda(
    private val modifier: Modifier,
    private val navController: B_2,
    private val displayName: String,
    private val callbacks: NavigationHost,
    private val onEditStats: () -> Unit,
    private val onFollowToggle: () -> Unit,
    private val isOwnProfile: Boolean,
    private val avatar: Avatar,
    private val baseProfile: BaseProfile,
    private val isEditable: Boolean,
    private val onProfileClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val extraFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        // Bit 0 of changedFlags is set before the value is updated and passed as the first change
        // mask.
        val flag1 = updateChangedFlags(changedFlags or 0x1)

        // defaultFlags is updated like a change mask, but extraFlags is passed raw as the defaults
        // mask.
        MainNavigationHost(
            modifier = modifier,
            navController = navController,
            displayName = displayName,
            callbacks = callbacks,
            onEditStats = onEditStats,
            onFollowToggle = onFollowToggle,
            isOwnProfile = isOwnProfile,
            avatar = avatar,
            baseProfile = baseProfile,
            isEditable = isEditable,
            onProfileClick = onProfileClick,
            composer = composer,
            changed = flag1,
            changed1 = updateChangedFlags(defaultFlags),
            default = extraFlags
        )
    }
}

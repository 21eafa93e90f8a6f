package app.ui.rx

import app.main.startupNavigation
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.routes.AppRoutes
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import kotlinx.coroutines.launch

// Zero-argument callbacks bound to MainActivity; the kind selects which one runs.
class MainActivityLambda(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int
) : () -> Any? {
    /**
     * Any kind other than 0 to 8 falls through to the activity's view-model factory, so an unknown
     * kind never throws.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 (which no file constructs) is in MainActivityLambdaUnbuiltKinds.
        // Kinds 1, 3 and 4 open the same settings destination and differ only in the start route
        // passed in the bundle.
        1 -> run {
            activity.navigateTo(
                R.id.settings_fragment,
                bundleOf("settingsStartDestination" to AppRoutes.SETTINGS_OTHER)
            )
            Unit
        }
        2 -> run {
            // Only pops when the pending label is exactly "AudioPlayerFragment"; any other label,
            // including null, does nothing.
            if (activity.pendingLabel == "AudioPlayerFragment") {
                activity.navController().popBackStack()
                return@run
            }
            Unit
        }
        3 -> run {
            activity.navigateTo(
                R.id.settings_fragment,
                bundleOf("settingsStartDestination" to AppRoutes.ADD_AFFILIATIONS)
            )
            Unit
        }
        4 -> run {
            activity.navigateTo(
                R.id.settings_fragment,
                bundleOf("settingsStartDestination" to AppRoutes.DEVICES)
            )
            Unit
        }
        5 -> run {
            activity.lifecycleScope.launch { activity.startupNavigation() }
            Unit
        }
        // Mode 0 is private mode, so the preferences are readable only by this app.
        6 -> activity.getSharedPreferences("dorbelia", 0)
        7 -> activity.viewModelStore
        8 -> activity.defaultViewModelCreationExtras
        else -> activity.viewModelFactory
    }
}

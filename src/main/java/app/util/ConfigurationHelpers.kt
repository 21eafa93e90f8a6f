package app.util

import android.content.res.Configuration

/** Reads of the device configuration the screens lay themselves out by. */
object ConfigurationHelpers {
    /** A large screen: the configuration's screen layout size is at least large (tablets). */
    fun isLargeScreen(configuration: Configuration): Boolean =
        configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
}

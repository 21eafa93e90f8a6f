package app.util

import android.content.res.Configuration

/** Screen-size checks on the current configuration. */
object ContextUtil {
    /** Whether the screen is compact: narrower than 600 dp (as app.device.WindowChecks.isCompact). */
    fun isCompact(configuration: Configuration): Boolean = configuration.screenWidthDp < 600
}

package app.ui.util

import android.content.res.Configuration

/** Whether this configuration is in landscape orientation. */
fun Configuration.isLandscape(): Boolean = layout.isLandscape(this)

/*
 * Supplies the system display metrics, read anew on each call.
 */
package app.search

import android.content.res.Resources
import android.util.DisplayMetrics

val displayMetricsProvider: () -> DisplayMetrics = { Resources.getSystem().displayMetrics }

package perf

import android.content.SharedPreferences

/** The performance-monitoring preferences, opened on first use. */
class PerfPreferences {
    @JvmField var sharedPreferences: SharedPreferences? = null
}

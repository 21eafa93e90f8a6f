package util

import android.os.Build

/** The platform the app runs on. */
object Platform {
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}

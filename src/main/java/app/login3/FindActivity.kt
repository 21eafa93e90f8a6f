package app.login3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, found by unwrapping context wrappers; null when there is none. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

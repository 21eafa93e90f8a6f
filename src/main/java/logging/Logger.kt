package logging

import android.util.Log

/** Firestore-style debug logging: level 1 is debug; the message is formatted with the arguments. */
object Logger {
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        val message = if (args.isEmpty()) format else String.format(format, *args)
        if (level <= 1) Log.d(tag, message) else Log.w(tag, message)
    }
}

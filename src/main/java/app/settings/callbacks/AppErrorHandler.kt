package app.settings.callbacks

import android.util.Log
import com.dorbelia.library.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer

/**
 * CallbackDispatcher's kind 24, moved out of the merged class: App's RxJava error handler, which
 * logs an error that no subscriber could take (a search failing after its page was left).
 */
class AppErrorHandler(private val app: App) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val tag = app.simpleName
        val msg = "RxJavaPlugins ErrorHandler: " + (error.message ?: "")
        Log.e(tag, msg)
        FirebaseCrashlytics.getInstance().log("$tag $msg")
        error.printStackTrace()
    }
}

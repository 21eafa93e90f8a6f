/*
 * Adapts RxJava's Consumer and Play services' OnSuccessListener into one object whose kind, fixed
 * at construction, decides what accept does with target. The function constructor sets kind 25,
 * which both callbacks then use to call the wrapped function with the incoming value.
 */
package app.settings.callbacks

import android.util.Log
import app.library2.LoanRepository
import com.google.android.gms.tasks.OnSuccessListener
import com.dorbelia.library.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer

// One class serving many callbacks; `kind` selects the behaviour and `target` holds its state.
// The kinds nothing constructs are in CallbackDispatcherUnbuiltKinds.
class CallbackDispatcher : Consumer<Any>, OnSuccessListener<Any?> {

    /**
     * accept throws IllegalStateException for any kind other than 18, 24 or 25.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(function: (Any?) -> Unit) {
        this.kind = 25
        this.target = function
    }

    override fun accept(value: Any) {
        when (kind) {
            18 -> {
                val error = value as Throwable
                val tag = (target as LoanRepository).simpleName
                error.message
            }
            24 -> {
                val error = value as Throwable
                val tag = (target as App).simpleName
                val message = error.message
                // A null message yields just the prefix, so the logged text never contains "null".
                val msg = "RxJavaPlugins ErrorHandler: " + (message ?: "")
                Log.e(tag, msg)
                FirebaseCrashlytics.getInstance().log("$tag $msg")
                error.printStackTrace()
            }
            25 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }

    /**
     * Ignores kind and always casts target to a function, so only function-holding instances suit
     * this listener.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }
}

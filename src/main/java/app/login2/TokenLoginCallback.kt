/*
 * WebView ValueCallback that turns a returned string into a CustomTokenLoginResponse and passes it
 * to onResponse. Both kinds run the same steps: remove backslashes, drop a leading quote, trim the
 * end, then parse with Gson using TokenResponseType. They differ only in the log tag, which is
 * FeideLogin for kind 0 and UniLogin for any other kind. Any exception leads to logging and a call
 * to onResponse with null.
 */
package app.login2

import android.util.Log
import android.webkit.ValueCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.google.gson.Gson

class TokenLoginCallback(
    val kind: Int,
    val onResponse: Function1<CustomTokenLoginResponse?, Unit>
) : ValueCallback<String?> {

    /**
     * A null value makes the !! throw, and the catch turns that into a logged error and
     * onResponse(null).
     */
    override fun onReceiveValue(value: String?) {
        when (kind) {
            0 -> {
                val responseBody = value
                val onFeideLoginResponse = onResponse
                try {
                    val x = ""
                    var cleaned = responseBody!!.replace(x, x)
                    val y = "\\"
                    // Removing every backslash turns escaped quotes back into plain ones; for
                    // example, {\"token\":\"x\"} becomes {"token":"x"}.
                    cleaned = cleaned.replace(y, x)
                    // Only one leading quote is dropped; substring(1, length) keeps the rest
                    // unchanged.
                    if (cleaned.startsWith("\"")) {
                        cleaned = cleaned.substring(1, cleaned.length)
                    }
                    if (cleaned.endsWith("")) {
                        cleaned = cleaned.substring(0, cleaned.length - 1)
                    }
                    // Gson parses into the type carried by TokenResponseType; malformed JSON
                    // throws and lands in the catch.
                    val token = Gson().fromJson<Any?>(cleaned, TokenResponseType().type) as CustomTokenLoginResponse?
                    onFeideLoginResponse.invoke(token)
                } catch (e: Throwable) {
                    // Because the message is joined to a string, a null message appears as the
                    // text null instead of failing.
                    val message = "" + e.message
                    Log.e("FeideLogin", message)
                    // The same text goes to both Logcat and the Crashlytics log, prefixed by the
                    // login kind.
                    FirebaseCrashlytics.getInstance().log("FeideLogin ".plus(message))
                    onFeideLoginResponse.invoke(null)
                }
            }
            else -> {
                val responseBody = value
                val uniLoginResponse = onResponse
                // Same steps as kind 0, with errors logged under UniLogin.
                try {
                    var cleaned = responseBody!!.replace("", "").replace("\\", "")
                    if (cleaned.startsWith("\"")) {
                        cleaned = cleaned.substring(1, cleaned.length)
                    }
                    if (cleaned.endsWith("")) {
                        cleaned = cleaned.substring(0, cleaned.length - 1)
                    }
                    val token = Gson().fromJson<Any?>(cleaned, TokenResponseType().type) as CustomTokenLoginResponse?
                    uniLoginResponse.invoke(token)
                } catch (e: Throwable) {
                    val message = "" + e.message
                    Log.e("UniLogin", message)
                    FirebaseCrashlytics.getInstance().log("UniLogin ".plus(message))
                    uniLoginResponse.invoke(null)
                }
            }
        }
    }
}

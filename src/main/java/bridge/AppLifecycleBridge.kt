package bridge

import com.google.android.gms.auth.api.signin.internal.zbn

/** Holds the Google sign-in store that App loads at start (App.setupCore). */
object AppLifecycleBridge {
    @JvmStatic
    var callback: zbn? = null
}

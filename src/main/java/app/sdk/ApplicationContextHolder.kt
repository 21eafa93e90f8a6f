package app.sdk

import android.content.Context
import com.facebook.FacebookSdk

/** The application context the Facebook SDK was initialized with. */
object ApplicationContextHolder {
    fun get(): Context = FacebookSdk.getApplicationContext()
}

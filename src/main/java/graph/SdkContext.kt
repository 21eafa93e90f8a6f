package graph

import android.content.Context
import com.facebook.FacebookSdk

/** The Facebook SDK's application context. */
object SdkContext {
    fun applicationContext(): Context = FacebookSdk.getApplicationContext()
}

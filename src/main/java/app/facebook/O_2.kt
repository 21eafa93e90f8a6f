// Settles R8-renamed names of the Facebook SDK (com.facebook.internal.Utility): the first commit's calls stay
// as written.
package app.facebook

import android.os.Bundle
import com.facebook.internal.Utility
import java.util.Date

/** com.facebook.internal.Utility (the members the code calls). */
object O_2 {
    /** Utility.getBundleLongAsDate(bundle, key, dateBase). */
    @JvmStatic
    fun n(bundle: Bundle?, key: String?, dateBase: Date) = Utility.getBundleLongAsDate(bundle, key, dateBase)

    /** Utility.isNullOrEmpty(String). */
    @JvmStatic
    fun C(s: String?): Boolean = Utility.isNullOrEmpty(s)
}

// Settles R8-renamed names of the Facebook SDK (com.facebook.internal.Validate): the first commit's calls stay
// as written.
package app.facebook

import com.facebook.internal.Validate

/** com.facebook.internal.Validate (the members the code calls). */
object j_2 {
    /** Validate.notNullOrEmpty(arg, name). */
    @JvmStatic
    fun j(arg: String?, name: String): String = Validate.notNullOrEmpty(arg, name)
}

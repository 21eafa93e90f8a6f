// Settles R8-renamed names of the Facebook SDK (com.facebook): the first commit's calls stay as written.
package R6

/** com.facebook.FacebookSdk (statics). */
object u_2 {
    /**
     * The lock Facebook's Logger takes (FacebookSdk's private loggingBehaviors set, which
     * isLoggingBehaviorEnabled synchronizes on); a lock object of its own here.
     */
    @JvmField
    val b: Any = Any()
}

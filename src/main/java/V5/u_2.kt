// Settles R8-renamed names of the app's merged lambdas: the first commit's calls stay as written.
package V5

/** V5.u_2(onDismiss, 0): the keyboard Done action of a dialog's text field, which dismisses it. */
class u_2(private val onDismiss: Function0<*>, private val id: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        onDismiss()
    }
}

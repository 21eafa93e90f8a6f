// Settles R8-renamed names of the app's merged lambdas: the first commit's calls stay as written.
package O5

/**
 * O5.A0_2(9, onValueChange, onDismiss): the close (X) action of the note dialog: the edit is
 * dropped (the value goes back to null, which the dialog reads as "no text") and the dialog closes.
 */
class A0_2(private val id: Int, private val onValueChange: Function1<Any?, *>, private val onDismiss: Function0<*>) : () -> Unit {
    override fun invoke() {
        onValueChange(null)
        onDismiss()
    }
}

// Settles R8-renamed names of the app's merged lambdas: the first commit's calls stay as written.
package L0

/** L0.c(3, onValueChange): a text field's value-change callback that forwards the new text. */
class c(private val id: Int, private val onValueChange: Function1<Any?, *>) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        onValueChange(text)
    }
}

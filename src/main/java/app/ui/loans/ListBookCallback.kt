package app.ui.loans

import com.dorbelia.core.models.MyListBook

/** Forwards either a book id or a list book to the shared open-book handler. */
class ListBookCallback(
    private val openBook: (String?, MyListBook?) -> Unit,
    private val variant: Int,
) : (Any?) -> Unit {
    /**
     * The variant is fixed at construction and decides how the untyped value is cast; a value of
     * the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        // Variants 0, 1 and 2 pass a book id; any other variant passes a list book with a null id.
        when (variant) {
            0 -> openBook(value as String, null)
            1 -> openBook(value as String, null)
            2 -> openBook(value as String, null)
            else -> openBook(null, value as MyListBook)
        }
    }
}

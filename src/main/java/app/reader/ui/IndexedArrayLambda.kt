/*
 * Wraps an array and an int. Calling it casts the argument to Number and reads that array slot,
 * then returns null whatever the slot holds.
 */
package app.reader.ui

class IndexedArrayLambda : Function1<Any?, Any?> {

    private val items: Array<Any?>
    private val variant: Int

    constructor(array: Array<Any?>, index: Int) {
        this.items = array
        this.variant = index
    }

    override fun invoke(index: Any?): Any? {
        return when (variant) {
            0 -> {
                // Both variants take the same path. A non-number argument throws
                // ClassCastException, and an out-of-range position throws
                // ArrayIndexOutOfBoundsException.
                val position = (index as Number).toInt()
                items[position]
                null
            }
            else -> {
                val position = (index as Number).toInt()
                items[position]
                null
            }
        }
    }
}

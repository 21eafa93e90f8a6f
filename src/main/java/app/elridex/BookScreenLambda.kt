package app.elridex

/**
 * R8-merged lambdas of the book page's BookDetailsScreen (written from its two calls): the default
 * of its metadata search slot ([defaultAction], which does nothing), and kind 6, the calculation of
 * its derived "openable book" state: nothing in the tree makes a book openable before it is on loan,
 * so it gives none.
 */
class BookScreenLambda(val capture: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val defaultAction: (Any?, Any?) -> Any? = { _, _ -> Unit }
    }
}

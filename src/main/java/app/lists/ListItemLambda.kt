package app.lists

/** Content type of the items of a lazy list: the list items carry no content type, so null. */
class ListItemLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

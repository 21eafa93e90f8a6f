package app.ordering

/**
 * A click on a bookshelf: hands [bookshelf] to [onClick] (kind 14, the themed-shelf pager's page
 * click, the one kind the first commit builds).
 */
class BookshelfClickLambda(
    private val kind: Int,
    private val bookshelf: Any?,
    private val onClick: Function1<Any?, Any?>,
) : () -> Unit {
    override fun invoke() {
        onClick(bookshelf)
    }
}

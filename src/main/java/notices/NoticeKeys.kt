package notices

/** Content type of a notice list's items (app.ui.loans.IndexedItemLambda kind 11): the item's class, so items of one kind share layouts. */
object NoticeKeys {
    val contentType: (Any?) -> Any? = { item -> item?.javaClass?.name }
}

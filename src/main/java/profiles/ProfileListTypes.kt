package profiles

/** Content type of a profile list's items (app.ui.loans.IndexedItemLambda kind 28): the item's class, so items of one kind share layouts. */
object ProfileListTypes {
    val contentType: (Any?) -> Any? = { item -> item?.javaClass?.name }
}

package details

/** Key of a details list's items (app.ui.loans.IndexedItemLambda kind 23): the item's position, unique within the list. */
object DetailsKeys {
    val itemKey: (Int, Any?) -> Any = { index, _ -> index }
}

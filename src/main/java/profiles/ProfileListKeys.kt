package profiles

/** Key of a profile list's items (app.ui.loans.IndexedItemLambda kind 26): the item's position, unique within the list. */
object ProfileListKeys {
    val itemKey: (Int, Any?) -> Any = { index, _ -> index }
}

package handlers

/** What a tap or long press on an item of the group page ([app.groupstats.groupStatsList]'s members) runs. */
fun interface ItemClickHandler {
    fun onItemClick(item: Any?)
}

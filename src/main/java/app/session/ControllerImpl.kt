package app.session

/** A media controller: its host owns the player that items are set on or added to. */
class ControllerImpl(@JvmField val host: Host) {
    class Host(@JvmField val player: ItemPlayer)

    interface ItemPlayer {
        fun setItems(items: List<*>)

        fun addItems(index: Int, items: List<*>)
    }
}

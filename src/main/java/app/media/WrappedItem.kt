package app.media

class WrappedItem(val item: Item) {
    class Item(val position: Int)
}

package app.ordering

class IndexedEntry(val index: Int)

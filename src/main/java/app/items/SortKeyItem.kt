package app.items

class SortKeyItem(val key: Long)

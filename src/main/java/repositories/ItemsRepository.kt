package repositories

/** A repository of items under one label. */
class ItemsRepository(val label: String)

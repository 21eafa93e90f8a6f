package app.reader

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData

/** The items of a navigation tree in reading order: each item, then its children's items. */
fun flattenNavigationItems(items: List<ReaderPublicationNavigationItemData>): List<ReaderPublicationNavigationItemData> =
    items.flatMap { listOf(it) + flattenNavigationItems(it.children) }

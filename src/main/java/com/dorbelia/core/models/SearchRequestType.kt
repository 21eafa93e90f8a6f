package com.dorbelia.core.models

/** Which kind of "more like this" search a book page runs: its series, its author, or related books. */
enum class SearchRequestType {
    PartOfSeries,
    Author,
    Related;

    companion object {
        /** The type named by a route argument; null when the name matches none. */
        fun from(value: String?): SearchRequestType? = entries.firstOrNull { it.name == value }
    }
}

package app.reader

/** An in-book search's results as the reader sheet's search tab shows them (written from its panel's call): the query and the hits, each a location and its text. */
class SearchResults(val query: String, val hits: List<Pair<Any?, String>>)

package com.dorbelia.core.models

import org.json.JSONArray
import org.json.JSONObject

/**
 * One page of search results, read from the search service's answer: the books, the language
 * facet and the paging counts.
 */
class SearchResponse(
    val results: List<Book>,
    val facets: Facets,
    val totalPages: Int
) {
    /**
     * [totalBooks] counts every hit of the query, not only this page; [language] maps each language
     * of the hits to its count.
     */
    class Facets(val totalBooks: Int, val language: Map<String, Int>)

    companion object Mapper {
        private const val RAW = "raw"

        /**
         * Each result field arrives as {"raw": value}; the raw values make the book map. The
         * language facet is read from "languages", the counts from meta.page.
         */
        fun fromJSON(data: Map<String, Any?>): SearchResponse {
            val results = (plain(data["results"]) as? List<*>).orEmpty().mapNotNull { item ->
                val fields = item as? Map<*, *> ?: return@mapNotNull null
                val raw = fields.entries
                    .filter { it.key != "_meta" }
                    .associate { (key, value) -> key as String to (value as? Map<*, *>)?.get(RAW) }
                Book.fromMap(raw, raw["id"] as? String ?: "")
            }
            val page = (plain(data["meta"]) as? Map<*, *>)?.get("page") as? Map<*, *>
            val languages = ((plain(data["facets"]) as? Map<*, *>)?.get("languages") as? List<*>)
                ?.firstOrNull() as? Map<*, *>
            val language = (languages?.get("data") as? List<*>).orEmpty()
                .mapNotNull { it as? Map<*, *> }
                .associate { it["value"].toString() to ((it["count"] as? Number)?.toInt() ?: 0) }
            return SearchResponse(
                results,
                Facets((page?.get("total_results") as? Number)?.toInt() ?: results.size, language),
                (page?.get("total_pages") as? Number)?.toInt() ?: 1
            )
        }

        /** JSON objects and arrays as maps and lists, JSON null as null, all the way down. */
        private fun plain(value: Any?): Any? = when (value) {
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
            is Map<*, *> -> value.mapValues { plain(it.value) }
            is List<*> -> value.map { plain(it) }
            JSONObject.NULL -> null
            else -> value
        }
    }
}

/*
 * Lists the sortable fields, each with the string key used for it, such as "_score" for Relevance.
 */
package com.dorbelia.core.models

enum class Sort(val key: String) {
    Title("title"),
    Author("author"),
    PublishDate("publish_date"),
    Relevance("_score"),
    Lix("lix"),
    CollectionVolumeNumber("collection_volume_number"),
    Age("age")
}

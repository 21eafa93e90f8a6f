/*
 * Bundles genre shelves as a Genre-type bookshelf whose title is its id.
 */
package com.dorbelia.core.models

data class GenreShelvesCollection(
    override val id: String,
    val genreShelves: List<GenreShelf>
) : BookshelfBase(
    id = id,
    bookShelfType = BookshelfType.Genre,
    title = id
)

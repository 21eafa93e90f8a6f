package app.library2

import app.downloads.Result
import com.dorbelia.core.models.DefaultBookShelf
import com.dorbelia.core.models.GenreShelfOrderLists
import com.dorbelia.core.models.MaterialCollection
import io.reactivex.rxjava3.core.Observable

/**
 * The library's shelves as streams (BookshelfRepository): the shelves shown now, the default
 * shelves, the genre shelf orders, the genre shelves, the collection shelves and one series (material collection).
 */
interface BookshelfSource {
    val activeShelves: Observable<ArrayList<DefaultBookShelf>>

    val defaultShelves: Observable<ArrayList<DefaultBookShelf>>

    val genreShelfLists: Observable<GenreShelfOrderLists>

    fun genreShelves(): Observable<*>

    fun getMaterialCollection(id: String): Observable<Result<MaterialCollection>>

    /** The curation's collection shelves, each paired with its series (material collections). */
    val collectionShelves: Observable<List<Pair<*, *>>>

    /** The shelves shown now. */
    fun getBookshelf(): Observable<ArrayList<DefaultBookShelf>> = activeShelves
}

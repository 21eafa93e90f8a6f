/*
 * Returns the first checkout book that matches a device book: EvmeRia device books match by id or
 * material id, other types only by material id, and a null device book matches none.
 */
package app.main

import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ICheckoutBook

fun List<ICheckoutBook>.filterByDeviceBook(deviceBook: Pair<String, BookType>?) = firstOrNull { book ->
    deviceBook?.let { (devBookId, devBookType) ->
        when (devBookType) {
            BookType.EvmeRia -> (book.id == devBookId || book.materialId == devBookId)
            else -> (book.materialId == devBookId)
        }
    } ?: false
}

fun Any?.combineItemWithDeviceBook(deviceBook: Any?) = this to deviceBook

/*
 * Supplies shared defaults: the encrypted download directory name, which is created when missing,
 * and the sort choices each paired with its order.
 */
package app.downloads

import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import java.io.File

val encryptedDirProvider = {
    if (!File("encrypted_v2").exists()) File("encrypted_v2").mkdir()
    "encrypted_v2"
}

val sortOptionsProvider = {
    listOf(
        Pair(Sort.Relevance, SortOrder.Desc),
        Pair(Sort.PublishDate, SortOrder.Desc),
        Pair(Sort.Author, SortOrder.Asc),
        Pair(Sort.Title, SortOrder.Asc),
    )
}

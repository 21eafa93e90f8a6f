package app.settings.store

import androidx.paging.PagingData
import com.dorbelia.core.models.Book
import kotlinx.coroutines.flow.Flow

/** A paged stream of books, as the search and the shelves hand it to their screens. */
typealias FlowSource = Flow<PagingData<Book>>

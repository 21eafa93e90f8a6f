package app.library2

import com.dorbelia.core.models.GenreShelfOrderLists
import com.dorbelia.core.models.ThemeBookshelf
import app.ui.compose.transformFlow
import extensions.firstOrError
import com.dorbelia.core.models.Mapper
import io.reactivex.rxjava3.core.Observable
import reader.ReaderDocumentSearchImpl

class ShelfLoader(
    val repository: BookshelfRepository,
    val caseId: Int,
) : Mapper {
    override fun apply(t: Any?): Any = when (caseId) {
        1 -> (t as GenreShelfOrderLists).let { order ->
            (repository.profileRepository as UserRepository).stateSubject.flatMapFirst(ReaderDocumentSearchImpl(26, repository, order))
        }
        // A non-empty first component is emitted as it is, without waiting on remote config.
        // Otherwise the loader waits for remote config updates.
        0 -> (t as Pair<*, *>).let { ptr ->
            (ptr.first as CharSequence).takeIf { it.isNotEmpty() }?.let {
                Observable.just(ptr)
            } ?: repository.remoteConfigUtil.updates.flatMapFirst(ReaderDocumentSearchImpl(25, repository, ptr))
        }
        else -> (t as List<*>).let { ids ->
            if (ids.isEmpty()) Observable.just(emptyList<ThemeBookshelf>()) else {
                // Only the first value of each document is taken. One failing document fails the
                // whole zip.
                Observable.zip(ids.map { id ->
                    repository.firestoreRefs.bookshelfDocument(id as String).transformFlow(ThemeBookshelf.Companion::fromMap).firstOrError()
                }, CreateRangeToContinuation(repository, 1))
            }
        }
    }
}

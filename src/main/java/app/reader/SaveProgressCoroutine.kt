package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.EbookProgress
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that stores [progress] through the reader's progress repository. */
fun saveProgressCoroutine(reader: ReaderViewModel, progress: EbookProgress): suspend CoroutineScope.() -> Unit = {
    val repository = reader.progressRepository
    repository.setEbookProgress(progress)
}

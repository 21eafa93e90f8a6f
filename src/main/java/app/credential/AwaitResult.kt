package app.credential

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlin.coroutines.cancellation.CancellationException

/** Awaits [single]'s value; a failed stream comes back as a failed [Result] instead of a throw. */
suspend fun <T : Any> BookmarkList.awaitResult(single: Single<T>): Result<T> = runCatching { single.await() }.onFailure { if (it is CancellationException) throw it }

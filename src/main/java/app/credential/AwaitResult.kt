package app.credential

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/** Awaits [single]'s value; a failed stream comes back as a failed [Result] instead of a throw. */
suspend fun <T : Any> BookmarkList.awaitResult(single: Single<T>): Result<T> = runCatching { single.await() }

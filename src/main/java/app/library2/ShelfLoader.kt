/*
 * Turns one input into an Observable, chosen by caseId: 1 picks a genre shelf order list from the
 * current profile, 0 fills in a missing organization id, and any other value loads theme shelves
 * by id.
 */
package app.library2

import com.dorbelia.core.models.GenreShelfOrderLists
import com.dorbelia.core.models.ThemeBookshelf
import app.ui.compose.transformFlow
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import com.dorbelia.core.models.OrganizationContext

class ShelfLoader(
    val repository: BookshelfRepository,
    val caseId: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (caseId) {
        1 -> (t as GenreShelfOrderLists).let { order ->
            // The order list of the selected organization's context (education, library), else the default one.
            (repository.profileRepository as UserRepository).profileSubject.map { profile ->
                val contexts = profile.organizationOrigins[profile.selectedOrg].orEmpty()
                // Education is checked before Library, so an organization with both contexts gets
                // the education list.
                if (OrganizationContext.Education in contexts) order.educationOrderList
                else if (OrganizationContext.Library in contexts) order.libraryOrderList else order.defaultOrderList
            }
        }
        0 -> (t as Pair<*, *>).let { ptr ->
            (ptr.first as CharSequence).takeIf { it.isNotEmpty() }?.let {
                // A non-empty id passes the pair through unchanged. Otherwise the pair is rebuilt
                // each time a non-empty config arrives.
                Observable.just(ptr)
            } ?: repository.remoteConfigUtil.configStream.filter { it.isNotEmpty() }.map { config ->
                // Without an organization the anonymous users' organization is used.
                Pair(config["anonymous_users_org_id"]?.asString().orEmpty(), ptr.second)
            }
        }
        else -> (t as List<*>).let { ids ->
            if (ids.isEmpty()) Observable.just(emptyList<ThemeBookshelf>()) else {
                // Waits for every shelf's first value. Results without a value are dropped, so the
                // list can be shorter than ids.
                Single.zip(ids.map { id ->
                    transformFlow(repository.firestoreRefs.bookshelfDocument(id as String), ThemeBookshelfFromMap()).firstOrError()
                }) { results -> results.mapNotNull { (it as app.downloads.Result<*>).value as ThemeBookshelf? } }.toObservable()
            }
        }
    }
}

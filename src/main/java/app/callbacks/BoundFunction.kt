package app.callbacks

import app.library2.RefsInitializer
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.License
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * A function bound to [target]; [kind] picks the body (the same kinds as app.util.MultiAdapterUnbuiltKinds).
 * Kind 9: the groups' licences, one live stream per group (active, not expired, assigned to the
 * group) combined into one list; no groups give an empty list.
 */
class BoundFunction(val target: Any?, val kind: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = when (kind) {
        9 -> {
            val groups = value as List<Group>
            val repository = target as RefsInitializer
            val list = groups.map { group -> repository.observeLicenses(group.id) }
            if (list.isEmpty()) Observable.just<Any>(emptyList<License>())
            else Observable.combineLatest(list) { lists -> lists.flatMap { it as List<License> } }
        }
        else -> throw IllegalArgumentException("BoundFunction kind $kind")
    }
}

package app.util

import app.library2.EvmeRiaCheckoutMapperA
import app.ui.compose.mapFlow
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.EvmeRiaCheckout
import app.velbezo.EvmeRiaViewModel

/**
 * One class stands in for many small callbacks. kind and the constructor used decide what delegate
 * holds, and each method casts delegate to the type it expects. Calling a method meant for another
 * kind throws ClassCastException.
 * The kinds nothing built constructs are in MultiAdapterUnbuiltKinds.
 */
class MultiAdapter : io.reactivex.rxjava3.functions.Function<Any, Any> {
    // selects which of the bundled behaviours apply() runs
    @JvmField
    val kind: Int
    @JvmField
    val delegate: Any?

    /**
     * Each branch assumes value and delegate hold the types its constructor or caller supplied for
     * that kind.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            10 -> {
                val groups = value as List<Group>
                // Keeps only groups whose owners include the profile's id.
                groups.filter { group -> group.owners.contains((delegate as BaseProfile).id) }
            }
            22 -> {
                val isbn = value as String?
                val checkouts = (delegate as EvmeRiaViewModel).repository
                // A null ISBN throws NullPointerException here, before any query is built.
                isbn!!
                val query = checkouts.firestoreRefs.evmeRiaCheckoutsCollection(checkouts.currentUserId()).whereEqualTo("isbn", isbn)
                mapFlow(query, EvmeRiaCheckoutMapperA(2, 0, EvmeRiaCheckout.Companion::class.java, EvmeRiaCheckout.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EvmeRiaCheckout;") as (Map<String, Any>, String) -> EvmeRiaCheckout)
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        delegate = target
    }
}

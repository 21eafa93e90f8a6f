/*
 * Casts untyped Rx values into collections: the kind chosen at construction selects the
 * single-argument mapping, while the two-argument merge and the string predicate ignore kind.
 */
package app.library3

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.License
import com.dorbelia.core.models.Organization
import app.downloads.Result
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class CollectionMapper(private val kind:Int):
    Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    companion object{
        val arrayToList=CollectionMapper(0)
        val arrayToListCopy=CollectionMapper(1)
        val organizationName=CollectionMapper(2)
        val ungroupedGroups=CollectionMapper(3)
    }

    /**
     * Ungrouped groups come first, then every grouped list in the map's iteration order; for
     * example [u] plus {a:[g1], b:[g2]} gives [u, g1, g2].
     */
    override fun apply(
        groupedGroups: Any,
        ungroupedGroups: Any
    ): Any {
        var groups=(groupedGroups as Map<String, List<Group>>)
        return (ungroupedGroups as List<Group>)+groups.values.flatten()
    }

    override fun apply(value: Any): Any =
        when(kind){
            2->(value as Result<Organization>).value?.name?:""
            3->(value as List<Group>).filter{it.organization==null}
            4->{
                // Any null array element throws at once; licences from all arrays are then
                // bucketed by assignedTo, with null assignees under the empty-string key.
                val lists=(value as Array<Any?>).toList().map { it ?: throw NullPointerException("null cannot be cast to non-null type T") }
                (lists as List<List<License>>).flatten().groupBy { it.assignedTo?:"" }
            }
            else->((value as Array<Any?>).toList().map { it ?: throw NullPointerException("null cannot be cast to non-null type T") } as List<Pair<Any?, Any?>>).toMap()
        }

    override fun test(value: Any): Boolean=(value as String).isNotEmpty()
}

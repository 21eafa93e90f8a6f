package ordering

/** Orders items (by their id, for models) by its position in [order]; items not in it come first. */
class ListOrderComparator(private val kind: Int, private val order: List<*>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = order.indexOf(key(a)).compareTo(order.indexOf(key(b)))

    private fun key(item: Any?): Any? = (item as? com.dorbelia.core.models.Mappable)?.id ?: item
}

package app.records

/** An ordered value: compareWith orders by [value]. */
open class OrderedValue(val value: Long) {
    fun compareWith(other: OrderedValue): Int = value.compareTo(other.value)
}

/*
 * Builds lookup tables from a string key to an enum constant for the metadata enums. Each shared
 * instance in the companion is fixed to one enum by its mode. Every call builds a new HashMap, so
 * callers that want reuse must keep the result themselves. The result is typed Any?, so the caller
 * casts it to the matching map type.
 */
package publication.metadata

class EnumLookupLambda(private val mode: Int) : () -> Any? {
    /**
     * There is one preset instance per mode, 0 to 7, named after the enum it looks up.
     */
    companion object {
        @JvmField
        val layoutLookup = EnumLookupLambda(0)
        @JvmField
        val spreadLookup = EnumLookupLambda(1)
        @JvmField
        val spreadSlotLookup = EnumLookupLambda(2)
        @JvmField
        val pageSpreadSlotLookup = EnumLookupLambda(3)
        @JvmField
        val behaviorLookup = EnumLookupLambda(4)
        @JvmField
        val directionLookup = EnumLookupLambda(5)
        @JvmField
        val mediaLookup = EnumLookupLambda(6)
        @JvmField
        val orientationLookup = EnumLookupLambda(7)
    }

    /**
     * For example, spreadLookup() returns a HashMap<String, Spread> holding every Spread constant
     * under its key. If two constants share a key, the later one in declaration order wins.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> HashMap<String, Layout>().apply {
                Layout.values().forEach { put(it.key, it) }
            }
            1 -> HashMap<String, Spread>().apply {
                Spread.values().forEach { put(it.key, it) }
            }
            2 -> HashMap<String, SpreadSlot>().apply {
                SpreadSlot.values().forEach { put(it.key, it) }
            }
            3 -> HashMap<String, PageSpreadSlot>().apply {
                PageSpreadSlot.values().forEach { put(it.key, it) }
            }
            4 -> HashMap<String, Behavior>().apply {
                Behavior.values().forEach { put(it.key, it) }
            }
            5 -> HashMap<String, Direction>().apply {
                Direction.values().forEach { put(it.key, it) }
            }
            6 -> HashMap<String, Media>().apply {
                Media.values().forEach { put(it.key, it) }
            }
            else -> HashMap<String, Orientation>().apply {
                Orientation.values().forEach { put(it.key, it) }
            }
        }
    }
}

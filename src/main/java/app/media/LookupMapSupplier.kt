package app.media

import kotlin.jvm.internal.Lambda

/**
 * Builds a lookup map; [index] 0 maps media types by MIME type, any other value maps subtypes by key.
 */
class LookupMapSupplier(arity: Int, val index: Int) : Lambda<Any?>(arity), () -> Any? {
    /**
     * Each call builds a fresh map; when two entries share a key, the later one in declaration
     * order wins.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> HashMap<String, MediaType>().also {
                for (item in MediaType.values()) {
                    it[item.mimeType] = item
                }
            }
            else -> HashMap<String, ResourceSubtype>().also {
                for (item in ResourceSubtype.values()) {
                    it[item.key] = item
                }
            }
        }

    companion object {
        /**
         * Arity 0 suits the zero-argument invoke; index 0 selects the MIME type map.
         */
        val mediaTypeLookup = LookupMapSupplier(0, 0)
        val subtypeLookup = LookupMapSupplier(0, 1)
    }
}

package com.dorbelia.core.models

/**
 * Converts between raw maps and Mappable models; fromMap receives the entry's key separately from
 * its data.
 */
interface Mapper {
    /**
     * Returns an object of specified type from provided map
     */
    fun fromMap(data: Map<String, Any?>, key: String): Mappable

    /**
     * Returns a map representation of provided object
     */
    fun toMap(obj: Mappable): Map<String, Any?>
}

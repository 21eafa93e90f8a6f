/*
 * Holds an institution's id and name, read from a map whose key supplies the id.
 */
package com.dorbelia.core.models

class Institution(override val id: String, val name: String) : Mappable {

    /**
     * Compares only ids, so two institutions with different names can still match.
     */
    fun equals(other: Institution): Boolean {
        return this.id == other.id
    }

    companion object : Mapper {
        const val NAME = "name"
        override fun toMap(obj: Mappable): Map<String, Any> {
            TODO()
        }

        override fun fromMap(data: Map<String, Any?>, key: String): Institution {
            return Institution(key, data[NAME] as String)
        }


    }


}

/*
 * Contract for objects with a String id, the type Mapper converts.
 */
package com.dorbelia.core.models

interface Mappable {
    val id: String
}

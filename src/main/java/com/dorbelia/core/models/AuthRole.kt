/*
 * Ranks roles by integer weight; from returns None for null or any unlisted weight, such as 5.
 */
package com.dorbelia.core.models

enum class AuthRole(val weight: Int) {
    Dorbelia(0),
    Partner(10),
    None(1000);

    companion object {
        fun from(value: Int?): AuthRole {
            if (value == null) return None
            return values().find { it.weight == value } ?: None
        }
    }
}

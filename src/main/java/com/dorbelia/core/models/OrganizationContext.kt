/*
 * Maps a stored string to an organization context, falling back to Unknown for null or
 * unrecognized values.
 */
package com.dorbelia.core.models

enum class OrganizationContext(val value: String ) {
    Education("education"),
    Library("library"),
    Unknown("unknown")
    ;

    companion object {
        fun from(value: String?): OrganizationContext {
            return entries.find { it.value == value } ?: Unknown
        }
    }
}

/*
 * Maps stored organization type strings to enum constants and falls back to a default for values
 * it does not recognise.
 */
package com.dorbelia.core.models

enum class OrganizationType(val value: String) {
    Dorbelia("dorbelia"),
    Municipality("municipality"),
    PublicSchool("public_school"),
    PrivateSchool("private_school"),
    HighSchool("high_school"),
    HigherEducation("higher_education"),
    Library("library"),
    Region("region"),
    Custom("custom"),
    Unknown("unknown");

    companion object {
        /**
         * Exact matches on value are tried first, so "library" gives Library; "school" gives
         * PublicSchool, and null or any other string gives Unknown.
         */
        fun from(value: String?): OrganizationType {
            var organizationType = OrganizationType.entries.find { it.value == value }
            if (organizationType == null) {
                organizationType = if (value == "school") PublicSchool else Unknown
            }

            return organizationType
        }
    }
}

/*
 * Links stored interval strings to options. SchoolYear is stored as "year".
 */
package com.dorbelia.core.models

enum class StatIntervalOption(val value: String) {
    Day("day"),
    Week("week"),
    Month("month"),
    SchoolYear("year"),
    Custom("custom");

    companion object {
        /**
         * A null value gives Custom. A non-null string that matches no option makes first() throw
         * NoSuchElementException.
         */
        fun from(value: String?): StatIntervalOption {
            return value?.let {
                entries.first { option -> option.value == value }
            } ?: Custom
        }
    }
}

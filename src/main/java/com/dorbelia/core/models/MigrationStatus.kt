/*
 * Maps migration states to and from string codes.
 */
package com.dorbelia.core.models

enum class MigrationStatus(val value: String) {
    Requested("REQUESTED"),
    InProgress("IN_PROGRESS"),
    Complete("COMPLETE");

    companion object {
        /**
         * Null, unknown or differently cased codes give null.
         */
        fun from(value: String?) = entries.find { it.value == value }
    }
}

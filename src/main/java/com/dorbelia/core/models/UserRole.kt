/*
 * Maps integer weights to roles; from gives None for null or unmatched weights.
 */
package com.dorbelia.core.models

enum class UserRole (val weight: Int) {
    Admin(1),
    Staff(10),
    Teacher(20),
    Student(30),
    None(1000);

    companion object {
        fun from(value: Int?) = if (value == null) None else entries.firstOrNull { it.weight == value } ?: None
    }
}

/*
 * Roles ordered by level, Admin lowest; from maps a null or unmatched level, such as 15, to
 * Student.
 */
package com.dorbelia.core.models

enum class InstitutionRole(val level: Int) {
    Admin(1), Staff(10), Teacher(20), Student(30);

    companion object {
        fun from(level: Int?): InstitutionRole {
            if (level == null) return Student
            return values().firstOrNull { it.level == level } ?: Student
        }
    }
}

/*
 * Maps stored reservation-type strings onto enum constants.
 */
package com.dorbelia.core.models

enum class ReservationType(val key: String) {
    Reservation("reservation"),
    SystemReservation("system_reservation"),
    Wish("wish");

    companion object {
        /**
         * Matches keys without regard to case, so "WISH" gives Wish. An unmatched string gives
         * Reservation.
         */
        fun from(findValue: String): ReservationType = values().firstOrNull { it.key.equals(findValue, ignoreCase = true) } ?: Reservation
    }
}

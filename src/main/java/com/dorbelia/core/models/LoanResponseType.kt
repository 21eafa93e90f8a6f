/*
 * Enumerates the outcomes of a loan request, each paired with the lowercase string used for it
 * outside the code.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class LoanResponseType(val value: String) {
    Unavailable("unavailable"),
    MonthlyLimitExceeded("monthly_limit_exceeded"),
    ConcurrentLimitExceeded("concurrent_limit_exceeded"),
    Wishable("wishable"),
    Reservable("reservable"),
    Loanable("loanable"),
    NoValidCredentials("no_valid_credentials"),
    EArchiveBook("e_archive_book");

    companion object {
        /**
         * Compares strings case-insensitively under Locale.US, so "LOANABLE" gives Loanable; a
         * null or unknown value falls back to Unavailable rather than null.
         */
        fun from(value: String?): LoanResponseType {
            return value?.let { value ->
                entries.firstOrNull { it.value.lowercase(Locale.US) == value.lowercase(Locale.US) }
            } ?: Unavailable
        }
    }
}

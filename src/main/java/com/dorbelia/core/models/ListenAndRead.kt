/*
 * Wraps an ebook loan id and exposes it as a one-entry map under ebook_loan_id, rebuilt on every
 * read of map.
 */
package com.dorbelia.core.models

data class ListenAndRead(
        val ebookLoanId: String
) {
    val map get() = mapOf(
            "ebook_loan_id" to ebookLoanId,
    )
}

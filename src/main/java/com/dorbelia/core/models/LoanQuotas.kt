/*
 * Immutable value holder for one organization's loan limits and current loan counts, each given
 * both as LoanQuotaValues and as combined Long totals.
 */
package com.dorbelia.core.models

/**
 * ancestors defaults to an empty list.
 */
data class LoanQuotas(
    val orgId: String,
    val orgName: String,
    val ancestors: List<String> = listOf(),
    val maxConcurrentUserLoans: LoanQuotaValues,
    val maxMonthlyUserLoans: LoanQuotaValues,
    val currentConcurrentLoans: LoanQuotaValues,
    val currentMonthlyLoans: LoanQuotaValues,
    val combinedCurrentLoans: Long,
    val combinedMonthlyLoans: Long,
    val combinedMaxConcurrentUserLoans: Long,
    val combinedMaxMonthlyUserLoans: Long,
    val splitOnFormat: Boolean
)

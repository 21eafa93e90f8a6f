package com.dorbelia.core.models

/**
 * Individual item within a [CanLoanResponse].
 *
 * @property canLoan Type of [LoanResponseType] indicating the response to the loan request.
 *
 * @property loanProvider Optional [LoanProvider] for the [canLoan] value.
 *
 * @property activeLoanProvider Optional flag for the active loan provider.
 *
 * @property message An optional message.
 *
 * @property orgId The org id returned in response to the check loan request.
 *
 * @property quotaReject Optional [QuotaReject] details when the loan was rejected by a quota.
 */
open class CanLoanResponseItem(
    open val canLoan: LoanResponseType,
    open val loanProvider: LoanProvider? = null,
    open val activeLoanProvider: Boolean? = null,
    open val message: String? = null,
    open val orgId: String? = null,
    open val quotaReject: QuotaReject? = null,
) {
    companion object {
        /**
         * The message field is never read from the map, so items built here always have a null
         * message.
         */
        fun fromMap(data: Map<*, *>) = CanLoanResponseItem(
            canLoan = LoanResponseType.from(data["canLoan"] as? String),
            loanProvider = LoanProvider.from(data["loanProvider"] as? String),
            activeLoanProvider = data["activeLoanProvider"] as? Boolean,
            orgId = data["orgId"] as? String,
            quotaReject = (data["quotaReject"] as? Map<*, *>)?.let { QuotaReject.fromMap(it) }
        )
    }
}

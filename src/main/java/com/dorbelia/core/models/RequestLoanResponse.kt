/*
 * Builds a loan-request response from a loosely typed map by reusing the base response parser for
 * the shared fields and then adding the nested loan and the asset's storage location.
 */
package com.dorbelia.core.models

data class RequestLoanResponse(
    override val canLoan: LoanResponseType,
    override val loanProvider: LoanProvider? = null,
    override val activeLoanProvider: Boolean? = null,
    override val message: String? = null,
    val loan: ILoan? = null,
    val storageFileInfo: StorageFileInfo? = null,
    override val orgId: String? = null,
) : CanLoanResponseItem(
    canLoan = canLoan,
    loanProvider = loanProvider,
    activeLoanProvider = activeLoanProvider,
    message = message,
) {
    companion object {
        fun fromMap(data: Map<*, *>): RequestLoanResponse {
            // The shared fields come from the base parser. The nested "loan" map becomes a Loan
            // keyed by that map's own "id". The "assetLocation" map becomes a StorageFileInfo.
            val item = CanLoanResponseItem.fromMap(data)
            return RequestLoanResponse(
                canLoan = item.canLoan,
                loanProvider = item.loanProvider,
                activeLoanProvider = item.activeLoanProvider,
                message = item.message,
                orgId = item.orgId,
                loan = (data["loan"] as? Map<String, Any>)?.let { Loan.fromMap(it, it["id"] as String) },
                storageFileInfo = (data["assetLocation"] as? Map<String, Any>)?.let {
                    // The bucket and identifier casts throw if either value is missing or not a
                    // String. A missing type becomes "".
                    StorageFileInfo(
                        bucket = it["bucket"] as String,
                        identifier = it["identifier"] as String,
                        type = it["type"] as? String ?: ""
                    )
                }
            )
        }
    }
}

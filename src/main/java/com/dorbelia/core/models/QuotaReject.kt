/*
 * Builds a loan quota rejection from a loosely typed map, with reason, quota count and a
 * display-formatted next-loan date. A missing quota gives 0.
 */
package com.dorbelia.core.models

import org.joda.time.DateTime
import android.util.Log
import app.downloads.toInt
import com.google.firebase.crashlytics.FirebaseCrashlytics

data class QuotaReject(
    val reason: LoanResponseType,
    val quota: Int,
    val nextLoanAvailableDate: String?
) {

    companion object {

        /**
         * A date that fails to parse is logged and reported to Crashlytics, then yields null
         * instead of failing the whole construction.
         */
        fun fromMap(data: Map<*, *>) =
            QuotaReject(
                reason = LoanResponseType.from(data.get("reason") as? String?),
                quota = data.get("quota")?.toInt() ?: 0,
                nextLoanAvailableDate =
                    try {
                        (data.get("nextLoanAvailableDate") as? String?)?.let { DateTime.parse(it) }?.toString("MMMM dd, yyyy")
                    } catch (e: Exception) {
                        Log.d("QuotaReject", e.message ?: "")
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
            )
    }
}

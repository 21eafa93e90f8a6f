package com.dorbelia.core.models

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log

/**
 * Data sent back when attempting to loan.
 *
 * @property canLoanItems List of [CanLoanResponseItem] items.
 *
 * @property response The first [CanLoanResponseItem] from [canLoanItems] or an Unavailable item, see
 * [fromData].
 */
class CanLoanResponse(val canLoanItems: List<CanLoanResponseItem>) {
    /**
     * Only the first item drives the outcome; an empty list reads as Unavailable rather than
     * failing.
     */
    val response = canLoanItems.firstOrNull()
        ?: CanLoanResponseItem(LoanResponseType.Unavailable)

    companion object {
        /**
         * Map the [data] of [CanLoanResponseItem] into a [CanLoanResponse].
         *
         * If the type is unexpected [canLoanItems] will be empty and [response] will fall back to an
         * Unavailable item.
         *
         * @param data Expected to be `List<Map<*, *>>`.
         * @return [CanLoanResponse].
         */
        fun fromData(data: Any?): CanLoanResponse {
            // The cast is unchecked, so a list whose elements are not maps passes here and fails
            // later inside fromMap.
            val items = (data as? List<Map<*, *>>)?.map {
                CanLoanResponseItem.fromMap(it)
            }
            val list =  when {
                items != null -> items
                else -> {
                    // Unexpected shapes are logged and reported but never thrown, so callers
                    // always get a response that reads as Unavailable.
                    Exception("Unexpected response data: $data")
                        .also {
                            Log.d(TAG, it.message ?: "")
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }.let {
                            emptyList()
                        }
                }
            }
            return CanLoanResponse(list)
        }
    }
}

private const val TAG = "CanLoanResponse"

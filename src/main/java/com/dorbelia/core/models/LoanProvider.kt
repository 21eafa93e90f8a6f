/*
 * Loan providers, each keyed by its stored string value.
 */
package com.dorbelia.core.models

import java.util.Locale

public enum class LoanProvider(public val value: String) {
    Free("free"),
    Premium("premium"),
    KFond("k-fond"),
    Click("click"),
    Package("package"),
    Bokbasen("bokbasen"),
    Selection("selection");

    /**
     * True for four of the seven providers; Free, Premium and Bokbasen return false.
     */
    public fun getShowExpiryDate(): Boolean {
        return listOf(Click, KFond, Package, Selection).contains(this)
    }

    public companion object {
        /**
         * Matches without regard to case, so "K-FOND" gives KFond; null or unknown strings give
         * null.
         */
        public fun from(value: String?): LoanProvider? {
            if (value == null) return null
            return LoanProvider.entries.find { it.value.lowercase(Locale.US) == value.lowercase(Locale.US) }
        }
    }
}

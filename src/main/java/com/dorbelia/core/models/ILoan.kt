/*
 * Describes a loaned book: the book fields from ICheckoutBook and IBaseBook plus the loan's start
 * and end, licence, organisations and response type; implementations are Parcelable and can export
 * history data.
 */
package com.dorbelia.core.models

import android.os.Parcelable
import org.joda.time.Instant

interface ILoan : ICheckoutBook, IBaseBook, Parcelable {
    val publishDate: Instant
    val duration: Long?
    val loanResponseType: LoanResponseType
    val uid: String
    val orgId: String
    val originOrgId: String?
    val start: Instant
    override val end: Instant
    val license: LoanLicense?
    override val id: String
    override val type: BookType
    override val materialId: String
    override val title: String
    override val author: List<String>
    override val publisher: String
    override val description: String?
    override val wordCount: Long
    override val lix: Long
    val chapterCount: Int?
    val active: Boolean
    /**
     * True only when loanResponseType is EArchiveBook; every other response type gives false.
     */
    val isListenAndRead: Boolean
        get() {
            return loanResponseType == LoanResponseType.EArchiveBook
        }

    fun toHistoryData(): Map<String, Any?>
}

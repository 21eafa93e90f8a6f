// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// LoanManager-* callables and Library-request_ebookV2. Loans are documents of
// shared/application_data/loans (the loans stream reads uid == caller, active == true; one whose end
// has passed is over: no link, stream or renewal, as home's list leaves it out, LibraryFunctions kind 25),
// reservations and wishes documents of shared/application_data/reservations, the catalog
// shared/material/isbns/{isbn}, the borrower's library shared/application_data/organizations/{id}.
//
// Catalog fields used beyond what the app reads itself: "copies" (concurrent licences; absent =
// unlimited), "available" (false = can only be wished), "organizations" (libraries licensed; absent =
// all), "loan_provider", "asset_location" {bucket, identifier, type}, "file_url" / "file_key" (e-book
// download link and the book's content key, hex; the caller gets it wrapped for its uid), "playlist_url"
// (audiobook stream). Organization fields: "loan_period_days" (default 21), "max_concurrent_user_loans" /
// "max_monthly_user_loans" {ebook, audiobook} (absent = no limit), "split_on_format" (default true),
// "loan_provider". Opening a loan (update_last_opened) is recorded in the user's opened_books, finishing
// one (finish_loan) in the day's reading stats.
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.security.SecureRandom
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.HexFormat
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

internal object LoanCallables {
    private const val DEFAULT_LOAN_DAYS = 21L

    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "LoanManager-can_loanV2" to { c -> listOf(evaluate(c, c.requireUid(), c.requireStr("materialId", "material_id"))) },
        "LoanManager-request_loan" to { c -> requestLoan(c) },
        "LoanManager-renew_loan" to { c -> renewLoan(c) },
        "LoanManager-return_loan" to { c -> endLoan(c, finished = false) },
        "LoanManager-finish_loan" to { c -> endLoan(c, finished = true) },
        "LoanManager-reserve_loan" to { c -> reserve(c, wish = false) },
        "LoanManager-wish_loan" to { c -> reserve(c, wish = true) },
        "LoanManager-delete_reservation" to { c -> deleteReservations(c, wish = false) },
        "LoanManager-delete_wish" to { c -> deleteReservations(c, wish = true) },
        "LoanManager-update_last_opened" to { c -> updateLastOpened(c) },
        "LoanManager-request_stream_playlist" to { c -> streamPlaylist(c) },
        "Library-request_ebookV2" to { c -> requestEbook(c) },
    )

    private fun typeOf(doc: DocumentSnapshot): String = (doc.get("material_type") as? String)?.lowercase() ?: "unknown"

    private fun item(
        canLoan: String,
        provider: String? = null,
        orgId: String? = null,
        quotaReject: Map<String, Any?>? = null,
        message: String? = null,
    ): Map<String, Any?> = buildMap {
        put("canLoan", canLoan)
        if (provider != null) {
            put("loanProvider", provider)
            put("activeLoanProvider", true)
        }
        if (orgId != null) put("orgId", orgId)
        if (quotaReject != null) put("quotaReject", quotaReject)
        if (message != null) put("message", message)
    }

    /** Whether the loan's period is over (a loan without an end has none). */
    private fun ended(loan: DocumentSnapshot): Boolean = loan.getTimestamp("end")?.let { it <= nowTs() } == true

    /** The caller's running loans; one whose end has passed is ended first (active false), as the backend ends a loan at its end. */
    private fun activeLoans(c: CallContext, uid: String): List<DocumentSnapshot> =
        c.loans.whereEqualTo("uid", uid).whereEqualTo("active", true).read().documents
            .filterNot { loan -> ended(loan).also { if (it) loan.reference.update("active", false) } }

    private fun activeLoan(c: CallContext, uid: String, materialId: String): DocumentSnapshot? =
        activeLoans(c, uid).firstOrNull { it.getString("material_id") == materialId }

    private fun activeLoansOf(c: CallContext, materialId: String): List<DocumentSnapshot> =
        c.loans.whereEqualTo("material_id", materialId).whereEqualTo("active", true).read().documents

    /** Waiting reservations (not wishes) of a material, first come first. */
    private fun queueOf(c: CallContext, materialId: String): List<DocumentSnapshot> =
        c.reservations.whereEqualTo("material_id", materialId).whereEqualTo("type", "reservation")
            .orderBy("timestamp").read().documents

    private fun reservationsOf(c: CallContext, uid: String, materialId: String): List<DocumentSnapshot> =
        c.reservations.whereEqualTo("uid", uid).whereEqualTo("material_id", materialId).read().documents

    private fun quota(org: DocumentSnapshot, field: String, type: String, split: Boolean): Long? {
        val m = org.get(field) as? Map<*, *> ?: return null
        return if (split) m[type].asLong() else m.values.mapNotNull { it.asLong() }.takeIf { it.isNotEmpty() }?.sum()
    }

    private fun loanDays(c: CallContext, orgId: String?): Long =
        orgId?.let { c.organization(it).read().get("loan_period_days").asLong() } ?: DEFAULT_LOAN_DAYS

    private fun startOfMonth(offsetMonths: Long): Timestamp {
        val t = ZonedDateTime.now(ZoneOffset.UTC).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).plusMonths(offsetMonths)
        return Timestamp(Date.from(t.toInstant()))
    }

    /** Whether the caller may borrow the material now, and if not why (LoanResponseType values). */
    private fun evaluate(c: CallContext, uid: String, materialId: String): Map<String, Any?> {
        val book = c.catalog(materialId).read()
        if (!book.exists()) return item("unavailable", message = "Unknown material $materialId")
        val orgId = c.userOrganization(uid) ?: return item("no_valid_credentials", message = "No library")
        val org = c.organization(orgId).read()
        val provider = (book.get("loan_provider") as? String) ?: (org.get("loan_provider") as? String) ?: "free"
        val licensed = book.get("organizations").strings()
        if (licensed.isNotEmpty() && orgId !in licensed && org.get("ancestors").strings().none { it in licensed }) {
            return item("unavailable", provider, orgId, message = "Not licensed for $orgId")
        }
        val type = typeOf(book)
        if (type != "ebook" && type != "audiobook") return item("unavailable", provider, orgId, message = "Not a digital material")
        val mine = activeLoans(c, uid)
        if (mine.any { it.getString("material_id") == materialId }) return item("loanable", provider, orgId)
        val copies = book.get("copies").asLong()
        // No copy is free for the caller: all are lent, or the earlier reservations take the free ones.
        fun taken(): Boolean {
            if (copies == null) return false
            val queue = queueOf(c, materialId)
            val mineAt = queue.indexOfFirst { it.getString("uid") == uid }
            return (if (mineAt >= 0) mineAt else queue.size) >= copies - activeLoansOf(c, materialId).size
        }
        // At a quota, a wish-only or taken book is still answered wishable or reservable, carrying the
        // rejection (the book page disables those offers on a quotaReject: ElriDexScreen).
        fun limited(reason: String, reject: Map<String, Any?>) =
            item(if (book.get("available") == false) "wishable" else if (taken()) "reservable" else reason, provider, orgId, reject)

        val split = org.get("split_on_format") as? Boolean ?: true
        val maxConcurrent = quota(org, "max_concurrent_user_loans", type, split)
        val concurrent = if (split) mine.filter { typeOf(it) == type } else mine
        if (maxConcurrent != null && concurrent.size >= maxConcurrent) {
            val next = concurrent.mapNotNull { it.getTimestamp("end") }.minOrNull()
            return limited("concurrent_limit_exceeded",
                mapOf("reason" to "concurrent_limit_exceeded", "quota" to maxConcurrent, "nextLoanAvailableDate" to next?.iso()))
        }
        val maxMonthly = quota(org, "max_monthly_user_loans", type, split)
        if (maxMonthly != null) {
            val thisMonth = c.loans.whereEqualTo("uid", uid).whereGreaterThanOrEqualTo("start", startOfMonth(0)).read()
                .documents.filter { !split || typeOf(it) == type }
            if (thisMonth.size >= maxMonthly) {
                return limited("monthly_limit_exceeded",
                    mapOf("reason" to "monthly_limit_exceeded", "quota" to maxMonthly, "nextLoanAvailableDate" to startOfMonth(1).iso()))
            }
        }
        if (book.get("available") == false) return item("wishable", provider, orgId)
        if (taken()) return item("reservable", provider, orgId)
        return item("loanable", provider, orgId)
    }

    private fun loanMap(doc: DocumentSnapshot): Map<String, Any?> = (doc.data ?: emptyMap()) + ("id" to doc.id)

    private fun requestLoan(c: CallContext): Any? {
        val uid = c.requireUid()
        val materialId = c.requireStr("materialId", "material_id")
        val verdict = evaluate(c, uid, materialId)
        if (verdict["canLoan"] != "loanable") return verdict
        val book = c.catalog(materialId).read()
        val ref: DocumentReference = activeLoan(c, uid, materialId)?.reference ?: run {
            val orgId = verdict["orgId"] as String
            val now = nowTs()
            val data = mutableMapOf<String, Any?>(
                "uid" to uid,
                "material_id" to materialId,
                "isbn" to materialId,
                "title" to (book.get("title") ?: book.get("material_title") ?: ""),
                "author" to (book.get("author") as? List<*> ?: emptyList<String>()),
                "material_type" to typeOf(book),
                "lix" to (book.get("lix").asLong() ?: 0L),
                "description" to (book.get("description") ?: ""),
                "word_count" to (book.get("word_count").asLong() ?: 100_000L),
                "publisher" to (book.get("publisher") ?: ""),
                "start" to now,
                "end" to now.plusDays(loanDays(c, orgId)),
                "last_opened_at" to now,
                "active" to true,
                "org_id" to orgId,
                "origin_org_id" to orgId,
                "loan_request_type" to "loanable",
                "license" to mapOf("id" to c.loans.document().id, "type" to verdict["loanProvider"]),
                "is_listen_and_read" to (book.get("is_listen_and_read") as? Boolean ?: false),
            )
            book.get("duration_seconds").asLong()?.let { data["duration"] = it }
            book.get("chapter_count").asLong()?.let { data["chapter_count"] = it }
            book.get("word_count_chapters")?.let { data["word_count_chapter"] = it }
            (book.get("publish_date") as? String)?.let { s -> isoToTimestamp(s)?.let { data["publish_date"] = it } }
            val r = c.loans.document()
            r.set(data)
            // A granted loan fulfils the caller's reservation or wish of the same material.
            reservationsOf(c, uid, materialId).forEach { it.reference.delete() }
            r
        }
        val out = verdict.toMutableMap()
        out["loan"] = loanMap(ref.read())
        (book.get("asset_location") as? Map<*, *>)?.let { out["assetLocation"] = it }
        return out
    }

    private fun renewLoan(c: CallContext): Any? {
        val uid = c.requireUid()
        val materialId = c.requireStr("materialId", "material_id")
        val loan = activeLoan(c, uid, materialId)
            ?: throw fail(Code.FAILED_PRECONDITION, "No active loan of $materialId to renew")
        val orgId = loan.getString("org_id") ?: c.userOrganization(uid)
        val provider = (loan.get("license") as? Map<*, *>)?.get("type") as? String
        val copies = c.catalog(materialId).read().get("copies").asLong()
        if (copies != null) {
            val othersWaiting = queueOf(c, materialId).any { it.getString("uid") != uid }
            if (othersWaiting && activeLoansOf(c, materialId).size >= copies) {
                return item("reservable", provider, orgId, message = "Others are waiting for this material")
            }
        }
        val now = nowTs()
        val end = loan.getTimestamp("end")?.takeIf { it > now } ?: now
        loan.reference.update("end", end.plusDays(loanDays(c, orgId)))
        return item("loanable", provider, orgId) + ("loan" to loanMap(loan.reference.read()))
    }

    private fun ownLoan(c: CallContext, uid: String, loanId: String): DocumentSnapshot {
        val loan = c.loans.document(loanId).read()
        if (!loan.exists()) throw fail(Code.NOT_FOUND, "No loan $loanId")
        if (loan.getString("uid") != uid) throw fail(Code.PERMISSION_DENIED, "Loan $loanId belongs to another user")
        return loan
    }

    /** Returns (or, after finishing the book, ends) a loan; it goes to the history and frees the copy. */
    private fun endLoan(c: CallContext, finished: Boolean): Any? {
        val uid = c.requireUid()
        val loan = ownLoan(c, uid, c.requireStr("loanId", "id"))
        if (loan.getBoolean("active") == true) {
            val now = nowTs()
            val changes = mutableMapOf<String, Any>("active" to false, "end" to now, "returned_at" to now)
            if (finished) {
                changes["finished"] = true
                changes["finished_at"] = now
            }
            loan.reference.update(changes)
            if (finished) {
                // A finished book counts in the day's reading stats: {day: {finished_books: {type: n}}}.
                val day = java.time.LocalDate.now().toString()
                c.user(uid).collection("reading_stats").document(day.take(4))
                    .set(mapOf(day to mapOf("finished_books" to mapOf(typeOf(loan) to FieldValue.increment(1)))), SetOptions.merge())
            }
            val materialId = loan.getString("material_id") ?: ""
            if (materialId.isNotEmpty()) {
                c.user(uid).collection("history").document(materialId).set(
                    mapOf(
                        "isbn" to materialId,
                        "title" to (loan.get("title") ?: ""),
                        "author" to (loan.get("author") ?: emptyList<String>()),
                        "description" to (loan.get("description") ?: ""),
                        "material_type" to (loan.get("material_type") ?: "unknown"),
                        "lix" to (loan.get("lix") ?: 0L),
                        "added" to now,
                        "read_count" to FieldValue.increment(1),
                    ),
                    SetOptions.merge(),
                )
                // The first in the queue can now borrow it.
                queueOf(c, materialId).firstOrNull()?.reference?.update("loan_date", now)
            }
        }
        return mapOf("success" to true)
    }

    private fun reserve(c: CallContext, wish: Boolean): Any? {
        val uid = c.requireUid()
        val materialId = c.requireStr("materialId", "material_id")
        val book = c.catalog(materialId).read()
        if (!book.exists()) throw fail(Code.NOT_FOUND, "Unknown material $materialId")
        val orgId = c.userOrganization(uid)
        val type = if (wish) "wish" else "reservation"
        if (reservationsOf(c, uid, materialId).none { (it.getString("type") == "wish") == wish }) {
            val now = nowTs()
            val data = mutableMapOf<String, Any?>(
                "uid" to uid,
                "material_id" to materialId,
                "timestamp" to now,
                "loan_date" to if (wish) now else expectedLoanDate(c, materialId, orgId, now),
                "type" to type,
                "material_type" to typeOf(book),
                "word_count" to (book.get("word_count").asLong() ?: 100_000L),
            )
            (book.get("duration_seconds") as? Number)?.let { data["duration_seconds"] = it.toDouble() }
            if (orgId != null) data["org_id"] = orgId
            c.reservations.add(data)
        }
        return item(if (wish) "wishable" else "reservable", orgId = orgId)
    }

    /** When the next copy is expected: the earliest loan end, one loan period later per full round of the queue. */
    private fun expectedLoanDate(c: CallContext, materialId: String, orgId: String?, now: Timestamp): Timestamp {
        val copies = c.catalog(materialId).read().get("copies").asLong() ?: return now
        val ends = activeLoansOf(c, materialId).mapNotNull { it.getTimestamp("end") }.sorted()
        if (ends.size < copies || ends.isEmpty()) return now
        val queued = queueOf(c, materialId).size
        return ends[queued % ends.size].plusDays(loanDays(c, orgId) * (queued / ends.size))
    }

    private fun deleteReservations(c: CallContext, wish: Boolean): Any? {
        val uid = c.requireUid()
        val materialId = c.requireStr("materialId", "material_id")
        val matching = reservationsOf(c, uid, materialId).filter { (it.getString("type") == "wish") == wish }
        matching.forEach { it.reference.delete() }
        return mapOf("success" to matching.isNotEmpty())
    }

    private fun updateLastOpened(c: CallContext): Any? {
        val uid = c.requireUid()
        val loan = ownLoan(c, uid, c.requireStr("id", "loanId"))
        loan.reference.update("last_opened_at", nowTs())
        recordOpened(c, uid, loan)
        return mapOf("success" to true)
    }

    /** An opened book goes to users/{uid}/opened_books/{isbn}, whose last_opened_at the group page's stats count. */
    fun recordOpened(c: CallContext, uid: String, book: DocumentSnapshot) {
        val isbn = (book.get("isbn") ?: book.get("material_id")) as? String ?: return
        c.user(uid).collection("opened_books").document(isbn).set(mapOf("title" to (book.get("title") ?: ""),
            "type" to (book.get("material_type") ?: "unknown"), "lix" to book.get("lix"), "last_opened_at" to nowTs()))
    }

    private fun streamPlaylist(c: CallContext): Any? {
        val uid = c.requireUid()
        val loan = ownLoan(c, uid, c.requireStr("loanId", "id"))
        if (loan.getBoolean("active") != true || ended(loan)) throw fail(Code.FAILED_PRECONDITION, "The loan has ended")
        val materialId = loan.getString("material_id") ?: ""
        val url = c.catalog(materialId).read().get("playlist_url") as? String
            ?: throw fail(Code.NOT_FOUND, "No stream for $materialId")
        return mapOf("playlist_url" to url)
    }

    private fun requestEbook(c: CallContext): Any? {
        val uid = c.requireUid()
        val materialId = c.requireStr("material_id", "materialId")
        val loan = activeLoan(c, uid, materialId)
            ?: throw fail(Code.PERMISSION_DENIED, "No active loan of $materialId")
        if (typeOf(loan) != "ebook") throw fail(Code.FAILED_PRECONDITION, "$materialId is not an e-book")
        val book = c.catalog(materialId).read()
        val link = book.get("file_url") as? String ?: throw fail(Code.NOT_FOUND, "No file for $materialId")
        return mapOf("signedLink" to link, "key" to userKey(book.get("file_key") as? String ?: "", uid))
    }

    /**
     * The content key as the reader reads it (app/reader/LoadEpubCoroutine.kt): hex of a 16-byte IV and the
     * AES/CBC ciphertext under PBKDF2-HMAC-SHA512 of the uid (salt the reader's app name, 100,000 rounds, 128 bits).
     */
    private fun userKey(hex: String, uid: String): String {
        if (hex.isEmpty()) return ""
        val spec = PBEKeySpec(uid.toCharArray(), "AcmeReader".toByteArray(), 100_000, 128)
        val secret = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded, "AES")
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, secret, IvParameterSpec(iv)) }
        return HexFormat.of().formatHex(iv + cipher.doFinal(HexFormat.of().parseHex(hex)))
    }
}

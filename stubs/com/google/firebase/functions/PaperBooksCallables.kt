// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// PaperBooks-* callables. Paper-book checkouts (books the user logs, not loans) are
// shared/application_data/users/{uid}/paper_book_checkouts/{id}; search looks the ISBN up in the
// catalog shared/material/isbns/{isbn}; stat overrides are added to
// users/{uid}/inbound_stats/paper/entries and folded into the day's reading stats that the app reads,
// users/{uid}/reading_stats/{year}: {day: {bookId: {evmeria: {...}}, evmeria: {...}}}, and extend the
// reading streak (StatsTriggers.kt). Opening a checkout is recorded in the user's opened_books.
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.text.SimpleDateFormat

internal object PaperBooksCallables {
    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "PaperBooks-search" to { c -> search(c) },
        "PaperBooks-create_checkout" to { c -> createCheckout(c) },
        "PaperBooks-set_checkout_active" to { c -> setActive(c) },
        "PaperBooks-update_last_opened" to { c -> updateLastOpened(c) },
        "PaperBooks-write_stat_override" to { c -> writeStatOverride(c) },
    )

    private fun checkouts(c: CallContext, uid: String) = c.user(uid).collection("paper_book_checkouts")

    private fun search(c: CallContext): Any? {
        c.requireUid()
        val isbn = c.requireStr("isbn").filter { it.isLetterOrDigit() }
        if (isbn.isEmpty()) throw fail(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "No ISBN to look up")
        val book = c.catalog(isbn).read()
        if (!book.exists()) return mapOf("results" to emptyList<Any>())
        val result = mutableMapOf<String, Any?>(
            "isbn" to isbn,
            "title" to (book.get("title") ?: book.get("material_title") ?: ""),
            "author" to (book.get("author") ?: emptyList<String>()),
            "creators" to (book.get("author") ?: emptyList<String>()),
            "description" to (book.get("description") ?: ""),
            "publisher" to (book.get("publisher") ?: ""),
            "type" to (book.get("material_type") ?: "paper_book"),
        )
        (book.get("pages") ?: book.get("total_page_count"))?.let { result["total_page_count"] = it }
        (book.get("cover_url") as? String)?.let { result["cover_url"] = it }
        return mapOf("results" to listOf(result))
    }

    private fun createCheckout(c: CallContext): Any? {
        val uid = c.requireUid()
        val data = (c.data as? Map<*, *>) ?: throw fail(Code.INVALID_ARGUMENT, "Missing checkout data")
        val title = data["title"] as? String
        if (title.isNullOrEmpty()) throw fail(Code.INVALID_ARGUMENT, "Missing argument: title")
        val checkout = data.filterKeys { it != "version" }.mapKeys { it.key.toString() }.toMutableMap()
        checkout["material_type"] = "paper_book"
        checkout["active"] = true
        checkout["created"] = nowTs()
        checkout["last_opened_at"] = nowTs()
        val ref = checkouts(c, uid).document()
        ref.set(checkout)
        return mapOf("checkoutId" to ref.id)
    }

    private fun setActive(c: CallContext): Any? {
        val caller = c.requireUid()
        val uid = c.str("userId") ?: caller
        val ref = checkouts(c, uid).document(c.requireStr("id", "checkoutId"))
        if (!ref.read().exists()) throw fail(Code.NOT_FOUND, "No checkout ${ref.id}")
        ref.update("active", c.bool("active") ?: throw fail(Code.INVALID_ARGUMENT, "Missing argument: active"))
        return mapOf("success" to true)
    }

    private fun updateLastOpened(c: CallContext): Any? {
        val uid = c.requireUid()
        val ref = checkouts(c, uid).document(c.requireStr("id", "checkoutId"))
        if (!ref.read().exists()) throw fail(Code.NOT_FOUND, "No checkout ${ref.id}")
        val changes = mutableMapOf<String, Any>("last_opened_at" to nowTs())
        (c.arg("end_page", "endPage")).asLong()?.let { changes["end_page"] = it }
        ref.update(changes)
        LoanCallables.recordOpened(c, uid, ref.read())
        return mapOf("success" to true)
    }

    private fun writeStatOverride(c: CallContext): Any? {
        c.requireUid()
        val uid = c.requireStr("uid")
        val entry = c.arg("entry") as? Map<*, *> ?: throw fail(Code.INVALID_ARGUMENT, "Missing argument: entry")
        c.user(uid).collection("inbound_stats").document("paper").collection("entries").add(entry)
        foldIntoReadingStats(c, uid, entry)
        // A session's end page becomes its checkout's (material_id is the checkout id): the reader's next
        // session and the checkout's progress start from it.
        val checkout = (entry["material_id"] as? String)?.takeIf { it.isNotEmpty() }?.let { checkouts(c, uid).document(it) }
        val endPage = entry["end_page"].asLong()
        if (entry["type"] != "override" && endPage != null && checkout != null && checkout.read().exists()) checkout.update("end_page", endPage)
        return mapOf("success" to true)
    }

    /**
     * A session adds its pages (end - start page) and seconds to the book's day and to the day's paper
     * totals; an override (an edited day) replaces the book's day. The day is the entry's time.
     */
    private fun foldIntoReadingStats(c: CallContext, uid: String, entry: Map<*, *>) {
        val day = when (val time = entry["time"]) {
            is Timestamp -> SimpleDateFormat("yyyy-MM-dd").format(time.toDate())
            is String -> time.take(10)
            else -> return
        }
        val bookId = entry["material_id"] as? String ?: return
        val start = entry["start_page"].asLong()
        val end = entry["end_page"].asLong()
        val pages = if (start != null && end != null) maxOf(0L, end - start) else 0L
        val seconds = entry["duration_seconds"].asLong() ?: 0L
        val ref = c.user(uid).collection("reading_stats").document(day.take(4))
        val dayStats = ref.read().get(day) as? Map<*, *> ?: emptyMap<String, Any>()
        val book = (dayStats[bookId] as? Map<*, *>)?.get("evmeria") as? Map<*, *> ?: emptyMap<String, Any>()
        val total = dayStats["evmeria"] as? Map<*, *> ?: emptyMap<String, Any>()
        val replaced = entry["type"] == "override"
        val oldPages = book["pages_read"].asLong() ?: 0L
        val oldSeconds = book["seconds_read"].asLong() ?: 0L
        val bookPages = (if (replaced) 0L else oldPages) + pages
        val bookSeconds = (if (replaced) 0L else oldSeconds) + seconds
        val bookDay = mutableMapOf<String, Any>("pages_read" to bookPages, "seconds_read" to bookSeconds)
        end?.let { bookDay["end_page"] = it }
        val totals = mapOf(
            "pages_read" to (total["pages_read"].asLong() ?: 0L) - oldPages + bookPages,
            "seconds_read" to (total["seconds_read"].asLong() ?: 0L) - oldSeconds + bookSeconds,
        )
        ref.set(mapOf(day to mapOf(bookId to mapOf("evmeria" to bookDay), "evmeria" to totals)), SetOptions.merge())
        if (pages > 0 || seconds > 0) extendStreak(c, uid, day)
    }
}

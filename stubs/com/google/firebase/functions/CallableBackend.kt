// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): it
// answers each callable the app names, computing the answer from the call's data and from the
// Firestore replacement of the same FirebaseApp, as the signed-in user of that app. An unknown
// callable fails with NOT_FOUND. The handlers live in the *Callables.kt files of this package; the
// backend's Firestore triggers (StatsTriggers.kt) register with the replacement as this object loads.
package com.google.firebase.functions

import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthBackend
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreBackend
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date

object CallableBackend {
    private val handlers: Map<String, (CallContext) -> Any?> =
        LoanCallables.handlers + UsersCallables.handlers + DevicesCallables.handlers +
            LibraryCardsCallables.handlers + GroupsCallables.handlers + PaperBooksCallables.handlers

    init {
        StatsTriggers.register()
    }

    @JvmStatic
    @Throws(FirebaseFunctionsException::class)
    fun call(app: FirebaseApp, name: String, data: Any?): Any? {
        val handler = handlers[name]
            ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND)
        return handler(CallContext(app, copyIn(data)))
    }

    /** The data crosses the wire: the handler gets its own copy, never the caller's objects. */
    private fun copyIn(v: Any?): Any? = when (v) {
        null -> null
        is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to copyIn(x) }
        is Iterable<*> -> v.map { copyIn(it) }
        is Array<*> -> v.map { copyIn(it) }
        is Int, is Short, is Byte -> (v as Number).toLong()
        is Float -> v.toDouble()
        is Enum<*> -> v.name
        else -> v
    }
}

/** One call: the caller, its data and the app's Firestore replacement. */
internal class CallContext(val app: FirebaseApp, val data: Any?) {
    val db: FirebaseFirestore = FirestoreBackend.server(app)
    private val uid: String? = AuthBackend.callerUid(app)

    fun requireUid(): String = uid ?: throw fail(FirebaseFunctionsException.Code.UNAUTHENTICATED, "The function must be called while authenticated.")

    fun arg(vararg names: String): Any? {
        val m = data as? Map<*, *> ?: return null
        for (n in names) if (m.containsKey(n)) return m[n]
        return null
    }

    fun str(vararg names: String): String? = (arg(*names) as? String)?.takeIf { it.isNotEmpty() }

    fun requireStr(vararg names: String): String =
        str(*names) ?: throw fail(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Missing argument: ${names.first()}")

    fun bool(vararg names: String): Boolean? = arg(*names) as? Boolean

    // Paths the app reads (see app/auth/FirestorePaths.kt).
    val appData: DocumentReference get() = db.collection("shared").document("application_data")
    fun user(uid: String): DocumentReference = appData.collection("users").document(uid)
    fun publicInfo(uid: String): DocumentReference = user(uid).collection("public_info").document("general")
    fun organization(id: String): DocumentReference = appData.collection("organizations").document(id)
    val loans: CollectionReference get() = appData.collection("loans")
    val reservations: CollectionReference get() = appData.collection("reservations")
    fun catalog(isbn: String): DocumentReference =
        db.collection("shared").document("material").collection("isbns").document(isbn)

    /** The organization a user borrows through: the selected one, else the first. */
    fun userOrganization(uid: String): String? {
        val profile = user(uid).read()
        return (profile.get("selected_organization") as? String)?.takeIf { it.isNotEmpty() }
            ?: profile.get("organizations").strings().firstOrNull()
    }
}

internal fun fail(code: FirebaseFunctionsException.Code, message: String): FirebaseFunctionsException =
    FirebaseFunctionsException(message, code)

// The Firestore replacement completes its tasks at once, so results can be read directly.
internal fun DocumentReference.read(): DocumentSnapshot = get().result
internal fun Query.read(): QuerySnapshot = get().result

internal fun Any?.strings(): List<String> = (this as? List<*>)?.mapNotNull { it as? String } ?: emptyList()
internal fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> this.trim().toLongOrNull()
    else -> null
}

internal fun nowTs(): Timestamp = Timestamp.now()
internal fun Timestamp.plusDays(days: Long): Timestamp = Timestamp(seconds + days * 86_400, nanoseconds)
internal fun Timestamp.iso(): String = toDate().toInstant().toString()
internal fun isoToTimestamp(s: String?): Timestamp? =
    try { s?.let { Timestamp(Date.from(java.time.Instant.parse(it))) } } catch (e: Exception) { null }

internal fun randomCode(length: Int): String {
    val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    val r = java.security.SecureRandom()
    return (1..length).map { alphabet[r.nextInt(alphabet.length)] }.joinToString("")
}

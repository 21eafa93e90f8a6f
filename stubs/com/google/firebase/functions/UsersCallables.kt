// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// Users-* callables, Search-user_filters, Skolon-link and the account-creation trigger. The profile
// is shared/application_data/users/{uid}; its public part users/{uid}/public_info/general. The
// e-mail is kept as encrypted_email, encrypted with the uid as the profile reads it (CryptoCipher), and so is
// a gender's type and custom name.
//
// Organization rule used here: an organization whose document has "is_strict": true stands alone -
// choosing it removes the user's other organizations, and choosing any other one removes the strict
// ones the user has.
package com.google.firebase.functions

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthBackend
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirestoreBackend
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The inverse of app/downloads/CryptoCipher: Base64 of a random 16-byte IV and the AES/CBC/PKCS5 ciphertext, keyed by SHA-256 of [uid]. */
private fun encryptForUser(text: String, uid: String): String {
    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
    val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(uid.toByteArray(Charsets.UTF_8)), "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)) }
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
}

internal object UsersCallables {
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** Sub-collections of a profile, removed with the account. */
    private val USER_COLLECTIONS = listOf(
        "my_list", "history", "paper_book_checkouts", "book_progress", "book_progress_listen_and_read",
        "pinned_group_members", "favorite_groups", "reading_stats", "public_info", "private", "library_cards",
        "viewed_books", "opened_books", "reader_settings", "bookmarks", "highlights",
    )

    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "Users-delete_user" to { c -> deleteUser(c) },
        "Users-set_selected_organization" to { c -> setSelectedOrganization(c) },
        "Users-update_email" to { c -> updateEmail(c) },
        "Users-update_user_profile" to { c -> updateProfile(c) },
        "Users-get_loan_quotas" to { c -> loanQuotas(c) },
        "Users-revoke_auth_provider" to { c -> revokeProvider(c) },
        "Search-user_filters" to { c -> userFilters(c) },
        "Skolon-link" to { c -> linkSkolon(c) },
    )

    private fun orgName(c: CallContext, id: String): String = c.organization(id).read().getString("name") ?: ""

    private fun isStrict(c: CallContext, id: String): Boolean = c.organization(id).read().getBoolean("is_strict") == true

    /** Organizations the user loses when joining [target]. */
    fun organizationsToRemove(c: CallContext, uid: String, target: String): List<String> {
        val current = c.user(uid).read().get("organizations").strings().filter { it != target }
        return if (isStrict(c, target)) current else current.filter { isStrict(c, it) }
    }

    /** Makes [target] one of the user's organizations (and the selected one when [select]). */
    fun joinOrganization(c: CallContext, uid: String, target: String, select: Boolean): List<String> {
        val removed = organizationsToRemove(c, uid, target)
        val profile = c.user(uid).read()
        val orgs = profile.get("organizations").strings().filter { it !in removed }.let { if (target in it) it else it + target }
        val changes = mutableMapOf<String, Any?>("organizations" to orgs)
        val selected = profile.getString("selected_organization")
        if (select || selected == null || selected in removed) changes["selected_organization"] = target
        c.user(uid).set(changes, SetOptions.merge())
        c.publicInfo(uid).set(mapOf("organizations" to orgs), SetOptions.merge())
        return removed
    }

    /** Undoes [joinOrganization]: [target] leaves the user's organizations; if it was the selected one, the first left is. */
    fun leaveOrganization(c: CallContext, uid: String, target: String) {
        val profile = c.user(uid).read()
        val orgs = profile.get("organizations").strings() - target
        val changes = mutableMapOf<String, Any?>("organizations" to orgs)
        if (profile.getString("selected_organization") == target) changes["selected_organization"] = orgs.firstOrNull()
        c.user(uid).set(changes, SetOptions.merge())
        c.publicInfo(uid).set(mapOf("organizations" to orgs), SetOptions.merge())
    }

    private fun setSelectedOrganization(c: CallContext): Any? {
        val uid = c.requireUid()
        val target = c.requireStr("organizationId")
        if (!c.organization(target).read().exists()) throw fail(Code.NOT_FOUND, "Unknown organization $target")
        val removed = if (c.bool("dry") == true) organizationsToRemove(c, c.requireUid(), target)
        else joinOrganization(c, uid, target, select = true)
        return mapOf("removedOrganizations" to removed.map { mapOf("id" to it, "name" to orgName(c, it)) })
    }

    private fun updateEmail(c: CallContext): Any? {
        val uid = c.requireUid()
        val email = c.requireStr("email").trim()
        if (!EMAIL.matches(email)) throw fail(Code.INVALID_ARGUMENT, "Invalid e-mail address")
        val holder = AuthBackend.uidForEmail(c.app, email)
        if (holder != null && holder != uid) throw fail(Code.ALREADY_EXISTS, "The e-mail address is already in use")
        AuthBackend.setEmail(c.app, uid, email)
        c.user(uid).set(mapOf("encrypted_email" to encryptForUser(email, uid)), SetOptions.merge())
        return mapOf("success" to true)
    }

    private fun updateProfile(c: CallContext): Any? {
        val uid = c.requireUid()
        val changes = (c.data as? Map<*, *> ?: throw fail(Code.INVALID_ARGUMENT, "Expected a map of profile fields"))
            // An acceptance of the terms is recorded as its time (the profile reads accepted_terms as a Timestamp).
            .mapValues { (key, value) -> if (key == "accepted_terms" && value == true) nowTs() else value }
            // An e-mail is kept encrypted, where the profile reads it; so are a gender's type and custom name
            // (the profile reads them with CustomGender.fromEncryptedMap).
            .entries.associate { (key, value) -> if (key == "email" && value is String) "encrypted_email" to encryptForUser(value, uid)
                else if (key == "gender" && value is Map<*, *>) key to value.mapValues { (_, v) -> if (v is String) encryptForUser(v, uid) else v }
                else key to value }
        if (changes.isEmpty()) return mapOf("success" to true)
        c.user(uid).set(changes, SetOptions.merge())
        val public = changes.filterKeys { it == "name" || it == "display_name" }
        if (public.isNotEmpty()) c.publicInfo(uid).set(public, SetOptions.merge())
        return mapOf("success" to true)
    }

    private fun deleteUser(c: CallContext): Any? {
        val uid = c.requireUid()
        val user = c.user(uid)
        for (name in USER_COLLECTIONS) {
            user.collection(name).read().documents.forEach { it.reference.delete() }
        }
        for (kind in listOf("audiobook", "paper", "ebook")) {
            user.collection("inbound_stats").document(kind).collection("entries").read().documents.forEach { it.reference.delete() }
        }
        user.delete()
        c.loans.whereEqualTo("uid", uid).read().documents.forEach { it.reference.delete() }
        c.reservations.whereEqualTo("uid", uid).read().documents.forEach { it.reference.delete() }
        c.appData.collection("devices").document(uid).delete()
        AuthBackend.deleteAccount(c.app, uid)
        return mapOf("success" to true)
    }

    private fun loanQuotas(c: CallContext): Any? {
        val uid = c.requireUid()
        val orgIds = c.user(uid).read().get("organizations").strings()
        val loans = c.loans.whereEqualTo("uid", uid).read().documents
        val monthStart = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withDayOfMonth(1)
            .truncatedTo(java.time.temporal.ChronoUnit.DAYS).toInstant().epochSecond
        return orgIds.map { orgId ->
            val org = c.organization(orgId).read()
            val mine = loans.filter { it.getString("org_id") == orgId }
            val active = mine.filter { it.getBoolean("active") == true }
            val monthly = mine.filter { (it.getTimestamp("start")?.seconds ?: 0) >= monthStart }
            fun count(docs: List<com.google.firebase.firestore.DocumentSnapshot>) = mapOf(
                "audiobook" to docs.count { it.getString("material_type") == "audiobook" }.toLong(),
                "ebook" to docs.count { it.getString("material_type") == "ebook" }.toLong(),
            )
            fun limits(field: String): Map<String, Long> {
                val m = org.get(field) as? Map<*, *>
                return mapOf("audiobook" to (m?.get("audiobook").asLong() ?: 0L), "ebook" to (m?.get("ebook").asLong() ?: 0L))
            }
            val maxConcurrent = limits("max_concurrent_user_loans")
            val maxMonthly = limits("max_monthly_user_loans")
            mapOf(
                "orgId" to orgId,
                "orgName" to (org.getString("name") ?: ""),
                "ancestors" to org.get("ancestors").strings().map { mapOf("id" to it, "name" to orgName(c, it)) },
                "maxConcurrentUserLoans" to maxConcurrent,
                "maxMonthlyUserLoans" to maxMonthly,
                "currentConcurrentLoans" to count(active),
                "currentMonthlyLoans" to count(monthly),
                "combinedCurrentConcurrentLoans" to active.size.toLong(),
                "combinedCurrentMonthlyLoans" to monthly.size.toLong(),
                "combinedMaxConcurrentUserLoans" to maxConcurrent.values.sum(),
                "combinedMaxMonthlyUserLoans" to maxMonthly.values.sum(),
                "splitOnFormat" to (org.getBoolean("split_on_format") ?: true),
            )
        }
    }

    private fun revokeProvider(c: CallContext): Any? {
        val uid = c.requireUid()
        val provider = c.requireStr("provider")
        val user = c.user(uid)
        if (user.read().exists()) {
            user.update(mapOf("last_provider_login.$provider" to FieldValue.delete()))
        }
        return mapOf("success" to true)
    }

    /** The user's libraries (with the ones above them) and the selections they offer. */
    private fun userFilters(c: CallContext): Any? {
        val uid = c.requireUid()
        val orgs = LinkedHashSet<String>()
        val selections = LinkedHashSet<String>()
        for (id in c.user(uid).read().get("organizations").strings()) {
            val org = c.organization(id).read()
            orgs.add(id)
            orgs.addAll(org.get("ancestors").strings())
            selections.addAll(org.get("selection_ids").strings())
        }
        return mapOf("organizations" to orgs.toList(), "selectionIds" to selections.toList())
    }

    /** The token cannot be checked against Skolon here: a non-empty one links, and is kept as the Skolon id. */
    private fun linkSkolon(c: CallContext): Any? {
        val uid = c.requireUid()
        val token = c.str("skolonAccessToken") ?: return mapOf("success" to false)
        c.user(uid).set(mapOf("skolon_id" to token), SetOptions.merge())
        return mapOf("success" to true)
    }
}

/** What the backend does when an account is created: it gets an empty profile. */
object UserTriggers {
    @JvmStatic
    fun onUserCreated(app: FirebaseApp, uid: String, email: String?, displayName: String?, anonymous: Boolean) {
        val db = FirestoreBackend.server(app)
        val user = db.collection("shared").document("application_data").collection("users").document(uid)
        if (user.read().exists()) return
        val name = displayName ?: ""
        user.set(
            mapOf(
                "encrypted_email" to encryptForUser(email ?: "", uid),
                "name" to name,
                "display_name" to name,
                "organizations" to emptyList<String>(),
                "organization_roles" to emptyMap<String, Any>(),
                "groups" to emptyList<String>(),
                "group_organizations" to emptyMap<String, Any>(),
                "is_anonymous" to anonymous,
                "created" to nowTs(),
            ),
        )
        user.collection("public_info").document("general").set(
            mapOf("name" to name, "display_name" to name, "organizations" to emptyList<String>(), "groups" to emptyList<String>()),
        )
    }
}

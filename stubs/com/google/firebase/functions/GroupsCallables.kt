// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// Groups-* and GarraRio-* (join code) callables. Groups are shared/application_data/groups/{id} (or
// shared/identity_providers/{origin}_groups/{id}); membership is the "groups" list (and
// "group_organizations" map) of the member's profile and the "groups" list of its
// public_info/general. Join codes are kept in shared/application_data/join_codes/{code} and last a
// day (the app's code card counts hours, minutes and seconds down); only a group owner may create one.
package com.google.firebase.functions

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code

internal object GroupsCallables {
    private const val CODE_DAYS = 1L
    private const val DELETION_DAYS = 30L

    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "Groups-schedule_group_deletion" to { c -> scheduleDeletion(c) },
        "Groups-remove_users" to { c -> removeUsers(c) },
        "Groups-create" to { c -> createGroup(c) },
        "GarraRio-create" to { c -> createCode(c) },
        "GarraRio-find_valid" to { c -> findValid(c) },
        "GarraRio-apply" to { c -> applyCode(c) },
    )

    private fun findGroup(c: CallContext, id: String): DocumentSnapshot {
        val candidates = listOf(c.appData.collection("groups").document(id)) +
            listOf("unilogin", "skolon").map {
                c.db.collection("shared").document("identity_providers").collection("${it}_groups").document(id)
            }
        return candidates.map { it.read() }.firstOrNull { it.exists() }
            ?: throw fail(Code.NOT_FOUND, "Unknown group $id")
    }

    private fun ownedGroup(c: CallContext, uid: String, id: String): DocumentSnapshot {
        val group = findGroup(c, id)
        if (uid !in group.get("owners").strings()) throw fail(Code.PERMISSION_DENIED, "Only an owner of the group may do this")
        return group
    }

    /** A new group in application data, owned by the caller: {name, organization?, level?, description?}. */
    private fun createGroup(c: CallContext): Any? {
        val uid = c.requireUid()
        val data = mutableMapOf<String, Any?>(
            "name" to c.requireStr("name"),
            "owners" to listOf(uid),
            "level" to (c.arg("level").asLong() ?: -1L),
            "description" to (c.str("description") ?: ""),
        )
        c.str("organization")?.let { data["organization"] = it }
        val ref = c.appData.collection("groups").document()
        ref.set(data)
        return mapOf("success" to true, "groupId" to ref.id)
    }

    private fun scheduleDeletion(c: CallContext): Any? {
        val uid = c.requireUid()
        val group = ownedGroup(c, uid, c.requireStr("id", "groupId"))
        val undo = c.bool("undo") == true
        group.reference.update("ttl_end", if (undo) FieldValue.delete() else nowTs().plusDays(DELETION_DAYS))
        return mapOf("success" to true)
    }

    private fun removeUsers(c: CallContext): Any? {
        val uid = c.requireUid()
        val groupId = c.requireStr("id", "groupId")
        ownedGroup(c, uid, groupId)
        for (member in c.arg("uids").strings()) {
            leave(c, member, groupId)
        }
        return mapOf("success" to true)
    }

    private fun leave(c: CallContext, member: String, groupId: String) {
        val user = c.user(member)
        if (user.read().exists()) {
            user.update(mapOf("groups" to FieldValue.arrayRemove(groupId), "group_organizations.$groupId" to FieldValue.delete()))
        }
        val info = c.publicInfo(member)
        if (info.read().exists()) info.update("groups", FieldValue.arrayRemove(groupId))
    }

    private fun join(c: CallContext, member: String, groupId: String, orgId: String?) {
        val profile = mutableMapOf<String, Any?>("groups" to FieldValue.arrayUnion(groupId))
        if (orgId != null) profile["group_organizations"] = mapOf(groupId to orgId)
        c.user(member).set(profile, SetOptions.merge())
        c.publicInfo(member).set(mapOf("groups" to FieldValue.arrayUnion(groupId)), SetOptions.merge())
    }

    private fun codeMap(doc: DocumentSnapshot): Map<String, Any?> = (doc.data ?: emptyMap()) + ("id" to doc.id)

    private fun isValid(doc: DocumentSnapshot): Boolean =
        doc.exists() && (isoToTimestamp(doc.getString("expires"))?.let { it > nowTs() } ?: false)

    private fun createCode(c: CallContext): Any? {
        val uid = c.requireUid()
        val groupId = c.requireStr("groupId", "id")
        val group = ownedGroup(c, uid, groupId)
        val orgId = group.getString("organization")
        val now = nowTs()
        val data = mutableMapOf<String, Any?>(
            "created" to now.iso(),
            "expires" to now.plusDays(CODE_DAYS).iso(),
            "group_id" to groupId,
            "group_name" to (group.getString("name") ?: ""),
            "group_owner" to uid,
        )
        if (orgId != null) {
            data["org_id"] = orgId
            data["org_name"] = c.organization(orgId).read().getString("name") ?: ""
        }
        var code: String
        do {
            code = randomCode(6)
        } while (c.appData.collection("join_codes").document(code).read().exists())
        val ref = c.appData.collection("join_codes").document(code)
        ref.set(data)
        return mapOf("success" to true, "joinCode" to codeMap(ref.read()))
    }

    /** A valid code by its text ({code}) or the newest valid code of a group ({groupId}). */
    private fun validCode(c: CallContext): DocumentSnapshot? {
        val codes = c.appData.collection("join_codes")
        c.str("code")?.let { text ->
            val doc = codes.document(text.trim().uppercase()).read()
            return doc.takeIf { isValid(it) }
        }
        val groupId = c.requireStr("groupId", "id")
        return codes.whereEqualTo("group_id", groupId).read().documents.filter { isValid(it) }
            .maxByOrNull { it.getString("created") ?: "" }
    }

    private fun findValid(c: CallContext): Any? {
        c.requireUid()
        val doc = validCode(c) ?: return mapOf("success" to false)
        return mapOf("success" to true, "joinCode" to codeMap(doc))
    }

    private fun applyCode(c: CallContext): Any? {
        val uid = c.requireUid()
        c.requireStr("code")
        val doc = validCode(c) ?: return mapOf("success" to false)
        join(c, uid, doc.getString("group_id") ?: return mapOf("success" to false), doc.getString("org_id"))
        return mapOf("success" to true)
    }
}

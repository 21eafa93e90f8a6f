// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// LibraryCards-* callables. Cards are shared/application_data/users/{uid}/library_cards/{libraryId}
// with card_number stored Base64-encoded (the app decodes it on read), card_pin, library_id,
// library_name, type. Libraries are organizations with "type": "library"; there is no library
// system to ask, so search_libraries offers every library whose optional "card_number_pattern"
// (a regular expression) accepts the card number. Adding a card makes its library one of the
// user's organizations (see UsersCallables for the "is_strict" rule); deleting it takes the library
// out of them again.
package com.google.firebase.functions

import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.util.Base64

internal object LibraryCardsCallables {
    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "LibraryCards-add_cardV2" to { c -> addCard(c) },
        "LibraryCards-organizations_to_remove_on_add" to { c -> toRemoveOnAdd(c) },
        "LibraryCards-search_libraries" to { c -> searchLibraries(c) },
        "LibraryCards-save_cards" to { c -> saveCards(c) },
        "LibraryCards-delete_cards" to { c -> deleteCards(c) },
    )

    private fun encode(number: String): String = Base64.getEncoder().encodeToString(number.toByteArray())

    private fun writeCard(c: CallContext, uid: String, number: String, pin: String, libraryId: String, type: String?) {
        val org = c.organization(libraryId).read()
        if (!org.exists()) throw fail(Code.NOT_FOUND, "Unknown library $libraryId")
        c.user(uid).collection("library_cards").document(libraryId).set(
            mapOf(
                "card_number" to encode(number),
                "card_pin" to pin,
                "library_id" to libraryId,
                "library_name" to (org.getString("name") ?: ""),
                "type" to (type ?: org.getString("card_type") ?: "library"),
            ),
        )
        UsersCallables.joinOrganization(c, uid, libraryId, select = false)
    }

    private fun addCard(c: CallContext): Any? {
        val uid = c.requireUid()
        writeCard(c, uid, c.requireStr("cardNumber"), c.requireStr("cardPin"), c.requireStr("organizationId"), null)
        return mapOf("success" to true)
    }

    private fun toRemoveOnAdd(c: CallContext): Any? {
        val uid = c.requireUid()
        val target = c.requireStr("organizationId")
        val removed = UsersCallables.organizationsToRemove(c, uid, target)
        return mapOf("organizations" to removed.map { mapOf("id" to it, "name" to (c.organization(it).read().getString("name") ?: "")) })
    }

    private fun searchLibraries(c: CallContext): Any? {
        c.requireUid()
        val number = c.requireStr("cardNumber")
        val pin = c.requireStr("cardPin")
        val cards = c.appData.collection("organizations").whereEqualTo("type", "library").read().documents
            .filter { org -> (org.getString("card_number_pattern"))?.let { Regex(it).matches(number) } ?: true }
            .map { org ->
                mapOf(
                    "card_number" to number,
                    "card_pin" to pin,
                    "library_id" to org.id,
                    "library_name" to (org.getString("name") ?: ""),
                    "type" to (org.getString("card_type") ?: "library"),
                )
            }
        return mapOf("cards" to cards)
    }

    private fun cardsArg(c: CallContext): List<Map<*, *>> =
        (c.arg("cards") as? List<*>)?.mapNotNull { it as? Map<*, *> }
            ?: throw fail(Code.INVALID_ARGUMENT, "Missing argument: cards")

    private fun saveCards(c: CallContext): Any? {
        val uid = c.requireUid()
        for (card in cardsArg(c)) {
            val libraryId = card["library_id"] as? String ?: throw fail(Code.INVALID_ARGUMENT, "Card without library_id")
            writeCard(c, uid, card["card_number"] as? String ?: "", card["card_pin"] as? String ?: "", libraryId, card["type"] as? String)
        }
        return mapOf("success" to true)
    }

    private fun deleteCards(c: CallContext): Any? {
        val uid = c.requireUid()
        val ids = (c.arg("cards") as? List<*>)?.mapNotNull { (it as? Map<*, *>)?.let { m -> (m["library_id"] ?: m["id"]) as? String } }
            ?: (c.arg("ids", "cardIds", "libraryIds")).strings()
        val collection = c.user(uid).collection("library_cards")
        for (doc in collection.read().documents) {
            if (doc.id in ids || doc.getString("library_id") in ids) {
                doc.reference.delete()
                UsersCallables.leaveOrganization(c, uid, doc.getString("library_id") ?: doc.id)
            }
        }
        return mapOf("success" to true)
    }
}

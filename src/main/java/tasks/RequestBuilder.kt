package tasks

import app.library2.GroupRepository
import com.dorbelia.core.models.ProviderOrigin
import com.google.firebase.firestore.SetOptions
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Writes group data (kind 9): [data] is a group's fields with its "id"; the group document (under
 * application data for Dorbelia groups, under the identity provider's groups otherwise) is merged
 * with the other fields, or made anew when the id is null or empty. Emits the group's id.
 */
class RequestBuilder(
    val repository: GroupRepository,
    val data: Map<String, Any?>,
    val origin: ProviderOrigin,
    val kind: Int,
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val refs = repository.refs
        val groups = if (origin == ProviderOrigin.Dorbelia) refs.applicationDataDocument.collection("groups")
        else refs.identityProviderGroups(origin)
        val id = data["id"] as String?
        val document = if (id.isNullOrEmpty()) groups.document() else groups.document(id)
        document.set(data - "id", SetOptions.merge())
            .addOnSuccessListener { emitter.onSuccess(document.id) }
            .addOnFailureListener { emitter.onError(it) }
    }
}

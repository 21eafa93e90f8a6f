/*
 * Wraps one HTTPS callable function call in a Single<Boolean>; a listener on the call's task emits
 * the outcome once the call finishes.
 */
package app.library2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class CardsAction(
    val cardsRepository: LibraryCardService,
    val cardParams: Map<String, Any>,
    val caseId: Int,
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // caseId 0 calls the delete function, and every other value calls save, both with
        // cardParams.
        val source = when (caseId) {
            0 -> {
                cardsRepository.projects.functions.getHttpsCallable("LibraryCards-delete_cards").call(cardParams)
            }
            else -> {
                cardsRepository.projects.functions.getHttpsCallable("LibraryCards-save_cards").call(cardParams)
            }
        }
        source.addOnCompleteListener(SaveCompleteListener(emitter, cardsRepository, if (caseId == 0) 0 else 1))
    }
}

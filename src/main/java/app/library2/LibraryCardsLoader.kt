package app.library2

import callables.IndexedSupplier
import com.dorbelia.core.models.LibraryCard
import mapping.IndexedMapper
import operators.DeferredStep
import com.dorbelia.core.models.Mapper
import wrappers.FunctionWrapper

class LibraryCardsLoader(@JvmField val repository: LibraryRepository) : Mapper<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        val uid = o as String
        val store = repository.store
        val collection = store.userDocument(uid).collection("library_cards")
        // Binds the three-argument fromMap that takes a map, a string and a boolean, which
        // FunctionWrapper then applies to the result.
        val reference = CompanionReference(2, 0, LibraryCard.Companion::class.java, LibraryCard.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;Z)Lcom/dorbelia/core/models/LibraryCard;")
        val supplier = IndexedSupplier(collection, 27)
        // The collection read is deferred until subscription, then mapped into library cards.
        return DeferredStep(supplier, 0).andThen(IndexedMapper(collection, 17)).map(FunctionWrapper(reference, 1))
    }
}

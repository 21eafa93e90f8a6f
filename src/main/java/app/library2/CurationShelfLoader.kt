package app.library2

import com.dorbelia.core.models.ShelfLibraryConfig
import app.ui.compose.transformFlow
import curation.CurationFunctions
import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.DefaultBookShelf


class CurationShelfLoader(
    val repository: BookshelfRepository,
    val caseId: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (caseId) {
        // The first part of the pair names the organization's curation document. The second part
        // is turned into an Int, the age the shelves are picked for.
        0 -> (t as Pair<*, *>).let { pair ->
            transformFlow(repository.firestoreRefs.applicationDataDocument.collection("bookshelves").document("data").collection("org_curations").document(pair.first as String),
                ShelfLibraryConfigMapper(2, 0, ShelfLibraryConfig.Companion::class.java, ShelfLibraryConfig.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/ShelfLibraryConfig;") as (Map<String, Any>, String) -> ShelfLibraryConfig).filter(CurationFunctions.configFilter).map(CurationFunctions.configMapper).map(AgeShelvesFilter((pair.second as Number).toInt()))
        }
        else -> repository.filterActiveShelves(ArrayList((t as Array<*>).asIterable().map {
            // A null element throws here, so nulls never reach filterActiveShelves.
            (it ?: throw NullPointerException("null cannot be cast to non-null type T")) as DefaultBookShelf
        }))
    }
}

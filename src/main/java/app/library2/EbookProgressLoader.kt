/*
 * Maps a book id to combineFlows over uid's progress document for that id and an
 * EbookProgressMapperB that converts it with EbookProgress.Companion.fromMap.
 */
package app.library2

import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.EbookProgress
import app.ui.compose.combineFlows

internal class EbookProgressLoader(
    private val repository: BookProgressRepository,
    private val uid: String,
) : Function<String, Any> {
    /**
     * uid is fixed per loader, so one instance serves a single user across every book id it
     * receives.
     */
    override fun apply(t: String): Any = combineFlows(
        repository.firestoreRefs.bookProgressDocument(uid, t),
        EbookProgressMapperB(
            2,
            0,
            EbookProgress.Companion::class.java,
            EbookProgress.Companion,
            "fromMap",
            "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EbookProgress;",
        ),
    )
}

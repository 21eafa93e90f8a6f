/*
 * Turns a book id into combineFlows over the user's progress document for that id, plus a mapper
 * that builds AudioBookProgress through Companion.fromMap.
 */
package app.library2

import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.AudioBookProgress
import app.ui.compose.combineFlows

internal class AudioBookProgressLoader(
    private val repository: BookProgressRepository,
    private val uid: String,
) : Function<String, Any> {
    /**
     * The 2 and 0 passed to the mapper are its arity and flags, which match fromMap's two-argument
     * map-and-id signature.
     */
    override fun apply(t: String): Any = combineFlows(
        repository.firestoreRefs.bookProgressDocument(uid, t),
        AudioBookProgressMapperB(
            2,
            0,
            AudioBookProgress.Companion::class.java,
            AudioBookProgress.Companion,
            "fromMap",
            "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/AudioBookProgress;",
        ),
    )
}

package app.library2

import app.downloads.Result
import com.dorbelia.core.models.PaperStats

class PaperStatsMapper(
    private val repository: EvmeRiaCheckoutRepository,
    private val bookId: String,
) : io.reactivex.rxjava3.functions.Function<Result<Pair<String, Map<String, Any?>>?>, Result<PaperStats?>> {
    override fun apply(result: Result<Pair<String, Map<String, Any?>>?>): Result<PaperStats?> {
        val value = result.value
        return if (value != null) {
            val groups = value.second
            repository.tag
            groups.toString()
            // Looks up the entry keyed by bookId, then its "evmeria" part; any missing or
            // non-map level gives an empty result.
            val bb = groups[bookId] as? Map<String, Any?>
            val paper = bb?.get("evmeria") as? Map<String, Any?>
            Result(paper?.let { PaperStats.fromMap(it, bookId) })
        } else {
            Result(null)
        }
    }
}

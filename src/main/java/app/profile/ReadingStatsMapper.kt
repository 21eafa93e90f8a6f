/*
 * Works as a Function and as a Consumer. Index 0 turns a User into a stream of accumulated reading
 * stats read from that user's reading_stats collection. Any other index checks an email string
 * against the view model's emailPattern. As a Consumer, it reports a throwable's message on
 * errorMessage.
 */
package app.profile

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import app.library2.StatsDayMerger
import com.dorbelia.core.models.User
import java.util.regex.Pattern

class ReadingStatsMapper(
    val container: ProfileViewModel,
    val index: Int
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(from: Any): Any {
        when (index) {
            0 -> {
                val user = from as User
                val statsRepository = container.statsRepository
                val document = statsRepository.firestoreRefs
                    .userDocument(user.uid)
                    .collection("reading_stats")
                val fetched = Xb.h_2({ document.get() }, 0)
                    .doOnError { document.get() }

                // StatsDayMerger converts each fetched result; ACCUMULATE_STATS (UserMappers kind
                // 0) then casts that to a map of day buckets and folds it with accumulateStats.
                val withStatsMerger = fetched.map(StatsDayMerger)
                return withStatsMerger.map(UserMappers.ACCUMULATE_STATS)
            }

            else -> {
                val email = from as String?
                val matcher = Pattern.compile(container.emailPattern).matcher(email!!)
                // find() succeeds on a match anywhere in the string, not only on the whole of it;
                // a null email fails the !!.
                return matcher.find()
            }
        }
    }

    override fun accept(t: Any) {
        val toAnalyze = t as Throwable
        val errorMessage = container.errorMessage
        val message = toAnalyze.message
        // A throwable without a message is sent as an empty string.
        val processedMessage = if (message != null) message else ""
        errorMessage.onNext(processedMessage)
    }
}

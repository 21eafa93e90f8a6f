/*
 * Describes one audio listening event on a loan, and its companion Mapper turns it into a
 * string-keyed map for storage or sending. toMap writes each field under a snake_case key and
 * nests the ebook loan id only when one is present. The id is not written into the map; the equals
 * method here compares by id alone.
 */
package com.dorbelia.core.models

class AudioEventStatObject(
    override val id:String,
    val isbn:String,
    val loanId:String,
    val eventStartTimeStamp:Map<String, Any?>,
    val eventPostingTimeStamp:Map<String, Any?>,
    val eventAudioStartTimeSeconds:Int,
    val eventAudioEndTimeSeconds:Long,
    val durationSeconds:Long,
    val speedrate:Float,
    val ebookLoanId: String? = null
) : Mappable {
    companion object Mapper : com.dorbelia.core.models.Mapper {
        private const val ISBN = "isbn"
        private const val LOAN_ID = "loan_id"
        private const val EVENT_START_TIMESTAMP = "event_start_time_stamp"
        private const val EVENT_POSTING_TIMESTAMP = "event_posting_time_stamp"
        private const val EVENT_AUDIO_START_TIME_TICK = "event_audio_start_time_tick"
        private const val EVENT_AUDIO_END_TIME_TICK = "event_audio_end_time_tick"
        private const val DURATION_SECONDS = "duration_seconds"
        private const val SPEED_RATE = "speed_rate"
        private const val LISTEN_AND_READ = "listen_and_read"
        private const val EBOOK_LOAN_ID = "ebook_loan_id"

        override fun toMap(obj: Mappable): Map<String, Any?> {
            // Precondition: obj must be an AudioEventStatObject, otherwise the cast throws
            // ClassCastException.
            val entry = obj as AudioEventStatObject
            // Both timestamp fields are placed into the result as nested maps, unchanged.
            var map: Map<String, Any?> = mapOf(
                ISBN to entry.isbn,
                LOAN_ID to entry.loanId,
                EVENT_START_TIMESTAMP to entry.eventStartTimeStamp,
                EVENT_POSTING_TIMESTAMP to entry.eventPostingTimeStamp,
                EVENT_AUDIO_START_TIME_TICK to entry.eventAudioStartTimeSeconds,
                EVENT_AUDIO_END_TIME_TICK to entry.eventAudioEndTimeSeconds,
                DURATION_SECONDS to entry.durationSeconds,
                SPEED_RATE to entry.speedrate,
                DURATION_SECONDS to entry.durationSeconds,
            )
            val ebookLoanId = entry.ebookLoanId
            // With ebookLoanId "L1" this adds listen_and_read to a map of ebook_loan_id to "L1";
            // with null the listen_and_read key is left out entirely rather than set to null.
            if (ebookLoanId != null) {
                map = map + (LISTEN_AND_READ to mapOf(EBOOK_LOAN_ID to ebookLoanId))
            }
            return map
        }

        override fun fromMap(data: Map<String, Any?>, key: String): Mappable {
            TODO("not implemented")
        }

    }

    /**
     * Because the parameter type is AudioEventStatObject, this overload is picked only when the
     * argument is statically of that type; calls through Any use the inherited equals.
     */
    fun equals(other: AudioEventStatObject): Boolean {
        return this.id == other.id
    }
}

package app.profile

import app.data.RawRecord
import app.data.mapRecord

// Kind 8 (RECORD_MAPPER) of UserMappers (app/profile/UserMappers.kt), split off from it with its body
// as the first commit has it: no file uses that kind, and RawRecord/mapRecord stand nowhere.
class UserMappersUnbuiltKinds(val index: Int) {
    fun apply(from: Any): Any {
        when (index) {
            8 -> {
                val record = from as RawRecord?
                return mapRecord(record!!)
            }

            else -> throw IllegalArgumentException("kind $index")
        }
    }
}

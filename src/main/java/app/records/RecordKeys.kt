package app.records

object RecordKeys {
    fun keyOf(record: RecordKey): OrderedValue = record.key
}

package app.records

class TimedRecord(val stamp: Stamp, val label: String) {
    class Stamp(val value: Long)
}

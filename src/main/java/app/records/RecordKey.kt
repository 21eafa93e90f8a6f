package app.records

class RecordKey(val key: OrderedValue)

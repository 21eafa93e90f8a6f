package app.instrument

class InstrumentRecord(val timestamp: Long?)

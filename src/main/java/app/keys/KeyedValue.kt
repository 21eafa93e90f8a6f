package app.keys

class KeyedValue(val key: String)

package app.layers

class LayerEntry(val depth: Int)

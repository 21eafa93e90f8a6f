package app.nodes

import app.records.OrderedValue

class PositionedNode(val position: OrderedValue)

/*
 * Pairs an ordered value with a long; both fields are read-only.
 */
package app.pairs

import app.records.OrderedValue

class ValuePair(val primary: OrderedValue, val secondary: Long)

/*
 * Defines the request messages that pull results from a search result iterator: one result, a
 * given number of results, or all that remain. Each subclass passes its fixed type string to
 * NativeBridgeMessage, writes its fields after calling super.serialize, and is rebuilt by a
 * companion parse from an ObjectNode. Every request carries searchResultIteratorId. IteratorTake
 * also carries an amount.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

internal sealed class SearchOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Only delegates to NativeBridgeMessage, so any base output comes before each subclass's
     * fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class IteratorNext(val searchResultIteratorId: Int) : SearchOutgoingRequest("ISearchIteratorNextRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("searchResultIteratorId")
            generator.writeNumber(searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorNext {
                // asInt cannot return null, so this throws only when the key is absent; a JSON
                // null or non-numeric value becomes iterator id 0.
                val searchResultIteratorId = node["searchResultIteratorId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'searchResultIteratorId'")

                return IteratorNext(
                    searchResultIteratorId = searchResultIteratorId,
                )
            }
        }
    }

    /**
     * amount is serialized exactly as given, with no check on its range in this class.
     */
    class IteratorTake(val searchResultIteratorId: Int, val amount: Int) : SearchOutgoingRequest("ISearchIteratorTakeRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("searchResultIteratorId")
            generator.writeNumber(searchResultIteratorId)
            generator.writeFieldName("amount")
            generator.writeNumber(amount)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorTake {
                val searchResultIteratorId = node["searchResultIteratorId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'searchResultIteratorId'")
                // Any integer is accepted here, including 0 or negative values, and a present null
                // or non-numeric amount reads as 0. Only a missing key throws.
                val amount = node["amount"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'amount'")

                return IteratorTake(
                    searchResultIteratorId = searchResultIteratorId,
                    amount = amount,
                )
            }
        }
    }

    class IteratorTakeRemaining(val searchResultIteratorId: Int) : SearchOutgoingRequest("ISearchIteratorTakeRemainingRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("searchResultIteratorId")
            generator.writeNumber(searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): IteratorTakeRemaining {
                // As in IteratorNext.parse, only an absent searchResultIteratorId throws.
                val searchResultIteratorId = node["searchResultIteratorId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'searchResultIteratorId'")

                return IteratorTakeRemaining(
                    searchResultIteratorId = searchResultIteratorId,
                )
            }
        }
    }
}

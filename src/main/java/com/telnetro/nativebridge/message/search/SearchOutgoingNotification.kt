/*
 * Defines the search notification messages sent over the native bridge, which create and destroy
 * agents, set an agent's query, create and destroy text queries, run a query into a result
 * iterator and dispose of that iterator. Each subclass passes its fixed type string to
 * NativeBridgeMessage. Its serialize first calls super.serialize and then appends its own fields.
 * Its companion parse rebuilds it from an ObjectNode and throws IOException when a required
 * property is absent. Every serialize writes bare fields, so the caller must have opened the
 * enclosing JSON object and must close it afterwards.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

internal sealed class SearchOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Only delegates to NativeBridgeMessage, so any field the base writes comes before each
     * subclass's own fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class CreateAgent(val agentId: Int) : SearchOutgoingNotification("ISearchCreateAgentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
        }

        companion object {
            fun parse(node: ObjectNode): CreateAgent {
                // asInt never returns null, so the elvis throw fires only when the key is absent;
                // a present JSON null, or a non-numeric value such as "abc", becomes 0 instead of
                // failing.
                val agentId =
                    node["agentId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing CreateAgent: 'agentId'")

                return CreateAgent(
                    agentId = agentId,
                )
            }
        }
    }

    class DestroyAgent(val agentId: Int) : SearchOutgoingNotification("ISearchDestroyAgentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyAgent {
                // Same rule as CreateAgent.parse: only an absent agentId throws, and a null or
                // non-numeric value reads as 0.
                val agentId =
                    node["agentId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DestroyAgent: 'agentId'")

                return DestroyAgent(
                    agentId = agentId,
                )
            }
        }
    }

    /**
     * queryId is nullable so that an agent can be left with no query; serialize always emits the
     * key, with either a number or null.
     */
    class AgentSetQuery(val agentId: Int, val queryId: Int?) : SearchOutgoingNotification("ISearchAgentSetQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            // let returns Unit for a non-null id, so the elvis branch runs only when queryId is
            // null. That branch writes "queryId": null rather than leaving the field out, which
            // matters because parse rejects a missing key.
            queryId?.let {
                generator.writeFieldName("queryId")
                generator.writeNumber(it)
            } ?: generator.writeNullField("queryId")
        }

        companion object {
            fun parse(node: ObjectNode): AgentSetQuery {
                val agentId =
                    node["agentId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'agentId'")
                // Unlike the agentId lookup, this keeps the raw node, so an explicit null can be
                // told apart from a missing key: {"agentId":3} throws, while
                // {"agentId":3,"queryId":null} yields AgentSetQuery(3, null).
                val queryIdNode =
                    node["queryId"] ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'queryId'")
                // An explicit JSON null means no query is set
                val queryId = if (queryIdNode.isNull) null else queryIdNode.asInt()

                return AgentSetQuery(
                    agentId = agentId,
                    queryId = queryId,
                )
            }
        }
    }

    class CreateTextQuery(val queryId: Int, val queryString: String, val options: TextSearchQueryOptions) :
        SearchOutgoingNotification("ISearchCreateTextQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
            generator.writeFieldName("queryString")
            generator.writeString(queryString)
            generator.writeFieldName("options")
            // options.serialize writes only fields, so the object start and end for the nested
            // "options" value are written here around it.
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): CreateTextQuery {
                val queryId =
                    node["queryId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryId'")
                // asText does not reject non-string nodes, so a present number is accepted in its
                // text form; only a missing key throws.
                val queryString =
                    node["queryString"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryString'")
                val options = node["options"]?.let {
                    // The options value must be a JSON object. An array or scalar throws with the
                    // offending node in the message before TextSearchQueryOptions.parse is
                    // reached.
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing TextSearchQueryOptions. Actual: ${it}")
                    }
                    TextSearchQueryOptions.parse(it)
                } ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'options'")

                return CreateTextQuery(
                    queryId = queryId,
                    queryString = queryString,
                    options = options,
                )
            }
        }
    }

    class DestroyQuery(val queryId: Int) : SearchOutgoingNotification("ISearchDestroyTextQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyQuery {
                val queryId =
                    node["queryId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DestroyQuery: 'queryId'")

                return DestroyQuery(
                    queryId = queryId,
                )
            }
        }
    }

    class DestroyIterator(val searchResultIteratorId: Int) : SearchOutgoingNotification("ISearchDestroyIteratorNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("searchResultIteratorId")
            generator.writeNumber(searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyIterator {
                // Only an absent key throws; a null value reads as iterator id 0.
                val searchResultIteratorId = node["searchResultIteratorId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing DestroyIterator: 'searchResultIteratorId'")

                return DestroyIterator(
                    searchResultIteratorId = searchResultIteratorId,
                )
            }
        }
    }

    /**
     * Pairs a query with the iterator id that its results are tied to, plus the list of document
     * index entries sent with it.
     */
    class ExecuteQuery(val queryId: Int, val searchResultIteratorId: Int, val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>) :
        SearchOutgoingNotification("ISearchExecuteQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
            generator.writeFieldName("searchResultIteratorId")
            generator.writeNumber(searchResultIteratorId)
            generator.writeFieldName("readerPublicationDocumentIndexes")
            // Writes the list as a JSON array in list order, with each entry wrapped in its own
            // object because documentIndexes.serialize writes only fields; an empty list produces
            // [].
            generator.writeStartArray()
            readerPublicationDocumentIndexes.forEach { documentIndexes ->
                generator.writeStartObject()
                documentIndexes.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): ExecuteQuery {
                val queryId =
                    node["queryId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'queryId'")
                val searchResultIteratorId = node["searchResultIteratorId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'searchResultIteratorId'")
                val readerPublicationDocumentIndexes =
                    node["readerPublicationDocumentIndexes"]?.map {
                        if (it !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: ${it}")
                        }
                        ReaderPublicationDocumentIndexes.parse(it)
                    } ?: throw IOException(
                        "JsonParser: Property missing when parsing ExecuteQuery: 'readerPublicationDocumentIndexes'",
                    )

                return ExecuteQuery(
                    queryId = queryId,
                    searchResultIteratorId = searchResultIteratorId,
                    readerPublicationDocumentIndexes = readerPublicationDocumentIndexes,
                )
            }
        }
    }
}

/*
 * Defines the responses the reading system engine sends back after loading an EPUB or a PDF, and
 * how each is written to and read from JSON. serialize writes only fields into an object the
 * caller has already opened. The base message's fields come first, then each nested value is
 * wrapped in its own start and end object around its writer. parse is the reverse: it takes an
 * ObjectNode, reads each required property by name in a fixed order, and throws IOException at the
 * first one that is missing or has the wrong shape, so a response is built only when every field
 * is present.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import parser.JsonParsers
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import contentparsing.parseContentDocumentData
import contentparsing.parseFlowMode
import directionparsing.parsePageProgressionDirection
import app.ui.shared.parseEpubPublicationData
import java.io.IOException
import layoutparsing.parseContentDocumentLayout
import metadataparsing.parseOrientation
import metadataparsing.parsePublicationMetadataItem
import publication.epub.EpubPublicationData
import publication.metadata.ContentDocumentData
import publication.metadata.FlowMode
import publication.metadata.MetadataKind
import publication.metadata.Orientation
import publication.metadata.PageProgressionDirection
import publication.metadata.PublicationLayout
import publication.metadata.PublicationMetadataItem
import publication.metadata.SyntheticSpreadBehavior
import publication.pdf.PdfPublicationData
import publication.pdf.PdfPublicationMetadataData
import spreadparsing.parseSyntheticSpreadBehavior
import xml.encryption.EncryptionEntry

/**
 * Responses from the reading system engine received over the native bridge.
 */
sealed class ReadingSystemEngineIncomingResponse private constructor(
    type: String,
) : NativeBridgeMessage(type = type) {
  /**
   * Subclasses call this first, so whatever the base message writes comes before their own fields
   * in the same object.
   */
  open override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /**
   * Result of loading an EPUB: the reader-side publication, the parsed EPUB data and a numeric id,
   * with the JSON type tag fixed by the constructor argument.
   */
  class LoadEpub constructor(
    val readerPublication: ReaderPublicationData,
    val publication: EpubPublicationData,
    val publicationId: Int,
  ) : ReadingSystemEngineIncomingResponse(type = "IReadingSystemEngineLoadEpubResponse") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      // Nested writers emit bare fields, so this method opens and closes the object around each
      // one; dropping either call would leave the JSON unbalanced.
      generator.writeFieldName("readerPublication")
      generator.writeStartObject()
      readerPublication.serialize(generator)
      generator.writeEndObject()

      generator.writeFieldName("publication")
      generator.writeStartObject()
      publication.writeJson(generator)
      generator.writeEndObject()

      // Written as a plain number after the two nested objects; parse looks properties up by name,
      // so it does not rely on this order.
      generator.writeFieldName("publicationId")
      generator.writeNumber(publicationId)
    }

    companion object {
      /**
       * Reads the three properties by name, so their order in the JSON does not matter and extra
       * properties are ignored. Checks run readerPublication, then publication, then
       * publicationId, and the first failure decides which IOException message is raised.
       */
      fun parse(node: ObjectNode): LoadEpub {
        val readerPublication: ReaderPublicationData
        // get returns Kotlin null only when the key is absent; an explicit JSON null arrives as a
        // non-null node and then fails the ObjectNode check below.
        val readerPublicationNode = node.get("readerPublication")
        if (readerPublicationNode != null) {
          // The type test runs before any nested parsing, so a string or array here throws with
          // the offending node in the message instead of reaching ReaderPublicationData.parse.
          if (readerPublicationNode is ObjectNode) {
            readerPublication = ReaderPublicationData.parse(node = readerPublicationNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: ${readerPublicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpub: 'readerPublication'")
        }

        val publication: EpubPublicationData
        val publicationNode = node.get("publication")
        if (publicationNode != null) {
          if (publicationNode is ObjectNode) {
            publication = parseEpubPublicationData(node = publicationNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing EpubPublicationData. Actual: ${publicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publication'")
        }

        val publicationId: Int
        val publicationIdNode = node.get("publicationId")
        if (publicationIdNode != null) {
          // asInt does not reject non-numeric input: an explicit null or unparsable text gives 0,
          // and numeric text such as "7" gives 7, so only a missing key is an error here.
          publicationId = publicationIdNode.asInt()
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publicationId'")
        }

        return LoadEpub(
          readerPublication = readerPublication,
          publication = publication,
          publicationId = publicationId,
        )
      }
    }
  }

  /**
   * Same shape as LoadEpub plus the XML encryption entries; the first three fields are written and
   * parsed exactly as in LoadEpub, and the list is handled last.
   */
  class LoadEpubWithResourceProvider constructor(
    val readerPublication: ReaderPublicationData,
    val publication: EpubPublicationData,
    val publicationId: Int,
    val xmlEncryptionEntries: List<EncryptionEntry>,
  ) : ReadingSystemEngineIncomingResponse(type = "IReadingSystemEngineLoadEpubWithResourceProviderResponse") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("readerPublication")
      generator.writeStartObject()
      readerPublication.serialize(generator)
      generator.writeEndObject()

      generator.writeFieldName("publication")
      generator.writeStartObject()
      publication.writeJson(generator)
      generator.writeEndObject()

      generator.writeFieldName("publicationId")
      generator.writeNumber(publicationId)

      generator.writeFieldName("xmlEncryptionEntries")
      // Each entry becomes its own object inside the array, opened and closed here because
      // writeJson writes only fields; an empty list is written as an empty array.
      generator.writeStartArray()
      xmlEncryptionEntries.forEach { element ->
        generator.writeStartObject()
        element.writeJson(generator)
        generator.writeEndObject()
      }
      generator.writeEndArray()
    }

    companion object {
      /**
       * Uses the same checks and messages as LoadEpub.parse with this class's name, and
       * additionally requires xmlEncryptionEntries, so a payload without that key fails even if
       * the rest is valid.
       */
      fun parse(node: ObjectNode): LoadEpubWithResourceProvider {
        val readerPublication: ReaderPublicationData
        val readerPublicationNode = node.get("readerPublication")
        if (readerPublicationNode != null) {
          if (readerPublicationNode is ObjectNode) {
            readerPublication = ReaderPublicationData.parse(node = readerPublicationNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: ${readerPublicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readerPublication'")
        }

        val publication: EpubPublicationData
        val publicationNode = node.get("publication")
        if (publicationNode != null) {
          if (publicationNode is ObjectNode) {
            publication = parseEpubPublicationData(node = publicationNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing EpubPublicationData. Actual: ${publicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publication'")
        }

        val publicationId: Int
        val publicationIdNode = node.get("publicationId")
        if (publicationIdNode != null) {
          publicationId = publicationIdNode.asInt()
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publicationId'")
        }

        val xmlEncryptionEntries: List<EncryptionEntry>
        val xmlEncryptionEntriesNode = node.get("xmlEncryptionEntries")
        if (xmlEncryptionEntriesNode != null) {
          // The list is presized from the node's element count. Each element must be an object,
          // and one bad element aborts the whole parse rather than being skipped. Entry order is
          // kept, so an array holding a then b parses to a list with a first.
          val xmlEncryptionEntriesTmp = ArrayList<EncryptionEntry>(xmlEncryptionEntriesNode.size())
          xmlEncryptionEntriesNode.forEach { xmlEncryptionEntriesNodeElement ->
            if (xmlEncryptionEntriesNodeElement is ObjectNode) {
              xmlEncryptionEntriesTmp.add(JsonParsers.parseXmlEncryptionEntry(xmlEncryptionEntriesNodeElement))
            } else {
              throw IOException("JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: ${xmlEncryptionEntriesNodeElement}")
            }
          }
          xmlEncryptionEntries = xmlEncryptionEntriesTmp
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'xmlEncryptionEntries'")
        }

        return LoadEpubWithResourceProvider(
          readerPublication = readerPublication,
          publication = publication,
          publicationId = publicationId,
          xmlEncryptionEntries = xmlEncryptionEntries,
        )
      }
    }
  }

  /**
   * Result of loading a PDF; unlike the EPUB variants, its parse builds the PdfPublicationData
   * inline, field by field, instead of calling a shared parser.
   */
  class LoadPdf constructor(
    val readerPublication: ReaderPublicationData,
    val publication: PdfPublicationData,
    val publicationId: Int,
  ) : ReadingSystemEngineIncomingResponse(type = "IReadingSystemEngineLoadPdfResponse") {
    /**
     * Writes the publication through writeJson, while parse below reads its fields by name itself,
     * so both sides must use the same field names for a round trip to work.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("readerPublication")
      generator.writeStartObject()
      readerPublication.serialize(generator)
      generator.writeEndObject()

      generator.writeFieldName("publication")
      generator.writeStartObject()
      publication.writeJson(generator)
      generator.writeEndObject()

      generator.writeFieldName("publicationId")
      generator.writeNumber(publicationId)
    }

    companion object {
      fun parse(node: ObjectNode): LoadPdf {
        val readerPublication: ReaderPublicationData
        val readerPublicationNode = node.get("readerPublication")
        if (readerPublicationNode != null) {
          if (readerPublicationNode is ObjectNode) {
            readerPublication = ReaderPublicationData.parse(node = readerPublicationNode)
          } else {
            throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: ${readerPublicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadPdf: 'readerPublication'")
        }

        val publication: PdfPublicationData
        val publicationNode = node.get("publication")
        if (publicationNode != null) {
          if (publicationNode is ObjectNode) {
            // The eight PdfPublicationData properties are checked in the order read below, and
            // each missing one throws an IOException naming PdfPublicationData. The layout,
            // direction, flow, orientation and spread values are handed to their parse extension
            // functions, which decide how unknown values are treated.
            val defaultLayout: PublicationLayout
            val defaultLayoutNode = publicationNode.get("defaultLayout")
            if (defaultLayoutNode != null) {
              defaultLayout = defaultLayoutNode.parseContentDocumentLayout()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'defaultLayout'")
            }

            val hashSignature: String
            val hashSignatureNode = publicationNode.get("hashSignature")
            if (hashSignatureNode != null) {
              // asText turns any scalar into text rather than rejecting it, so a number such as 42
              // becomes "42".
              hashSignature = hashSignatureNode.asText()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'hashSignature'")
            }

            val pageProgressionDirection: PageProgressionDirection
            val pageProgressionDirectionNode = publicationNode.get("pageProgressionDirection")
            if (pageProgressionDirectionNode != null) {
              pageProgressionDirection = pageProgressionDirectionNode.parsePageProgressionDirection()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'pageProgressionDirection'")
            }

            val preferredFlowMode: FlowMode
            val preferredFlowModeNode = publicationNode.get("preferredFlowMode")
            if (preferredFlowModeNode != null) {
              preferredFlowMode = preferredFlowModeNode.parseFlowMode()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredFlowMode'")
            }

            val preferredOrientation: Orientation
            val preferredOrientationNode = publicationNode.get("preferredOrientation")
            if (preferredOrientationNode != null) {
              preferredOrientation = preferredOrientationNode.parseOrientation()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredOrientation'")
            }

            val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior
            val preferredSyntheticSpreadBehaviorNode = publicationNode.get("preferredSyntheticSpreadBehavior")
            if (preferredSyntheticSpreadBehaviorNode != null) {
              preferredSyntheticSpreadBehavior = preferredSyntheticSpreadBehaviorNode.parseSyntheticSpreadBehavior()
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredSyntheticSpreadBehavior'")
            }

            val spine: List<ContentDocumentData>
            val spineNode = publicationNode.get("spine")
            if (spineNode != null) {
              // Spine entries keep their JSON order and each must be an object; an empty array
              // gives an empty spine.
              val spineTmp = ArrayList<ContentDocumentData>(spineNode.size())
              spineNode.forEach { spineNodeElement ->
                if (spineNodeElement is ObjectNode) {
                  spineTmp.add(element = parseContentDocumentData(node = spineNodeElement))
                } else {
                  throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: ${spineNodeElement}")
                }
              }
              spine = spineTmp
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'spine'")
            }

            val metadata: PdfPublicationMetadataData
            val metadataNode = publicationNode.get("metadata")
            if (metadataNode != null) {
              // A metadata value that is present but not an object fails here, after all the other
              // publication fields have already been read.
              if (metadataNode is ObjectNode) {
                // The metadata object must hold all four lists; its type is not read from the JSON
                // but is fixed to PDF_PUBLICATION_METADATA when the data object is built.
                val all: List<PublicationMetadataItem>
                val allNode = metadataNode.get("all")
                if (allNode != null) {
                  val allTmp = ArrayList<PublicationMetadataItem>(allNode.size())
                  allNode.forEach { allNodeElement ->
                    if (allNodeElement is ObjectNode) {
                      allTmp.add(element = parsePublicationMetadataItem(node = allNodeElement))
                    } else {
                      throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: ${allNodeElement}")
                    }
                  }
                  all = allTmp
                } else {
                  throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'all'")
                }

                val identifierIndexes: List<Int>
                val identifierIndexesNode = metadataNode.get("identifierIndexes")
                if (identifierIndexesNode != null) {
                  // Each element goes through asInt, so an array of 0 and 2 gives the list 0, 2;
                  // the values are not checked against the size of all here. The language and
                  // title lists below follow the same rule.
                  val identifierIndexesTmp = ArrayList<Int>(identifierIndexesNode.size())
                  identifierIndexesNode.forEach { identifierIndexesNodeElement ->
                    identifierIndexesTmp.add(element = identifierIndexesNodeElement.asInt())
                  }
                  identifierIndexes = identifierIndexesTmp
                } else {
                  throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'identifierIndexes'")
                }

                val languageIndexes: List<Int>
                val languageIndexesNode = metadataNode.get("languageIndexes")
                if (languageIndexesNode != null) {
                  val languageIndexesTmp = ArrayList<Int>(languageIndexesNode.size())
                  languageIndexesNode.forEach { languageIndexesNodeElement ->
                    languageIndexesTmp.add(element = languageIndexesNodeElement.asInt())
                  }
                  languageIndexes = languageIndexesTmp
                } else {
                  throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'languageIndexes'")
                }

                val titleIndexes: List<Int>
                val titleIndexesNode = metadataNode.get("titleIndexes")
                if (titleIndexesNode != null) {
                  val titleIndexesTmp = ArrayList<Int>(titleIndexesNode.size())
                  titleIndexesNode.forEach { titleIndexesNodeElement ->
                    titleIndexesTmp.add(element = titleIndexesNodeElement.asInt())
                  }
                  titleIndexes = titleIndexesTmp
                } else {
                  throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'titleIndexes'")
                }

                metadata = PdfPublicationMetadataData(
                  all = all,
                  identifierIndexes = identifierIndexes,
                  languageIndexes = languageIndexes,
                  titleIndexes = titleIndexes,
                  type = MetadataKind.PDF_PUBLICATION_METADATA,
                )
              } else {
                throw IOException("JsonParser: Expected an object when parsing PdfPublicationMetadataData. Actual: ${metadataNode}")
              }
            } else {
              throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'metadata'")
            }
            // Reached only when every nested property has parsed, so a partly filled
            // PdfPublicationData is never created.
            publication = PdfPublicationData(
              defaultLayout = defaultLayout,
              hashSignature = hashSignature,
              pageProgressionDirection = pageProgressionDirection,
              preferredFlowMode = preferredFlowMode,
              preferredOrientation = preferredOrientation,
              preferredSyntheticSpreadBehavior = preferredSyntheticSpreadBehavior,
              spine = spine,
              metadata = metadata,
            )
          } else {
            throw IOException("JsonParser: Expected an object when parsing PdfPublicationData. Actual: ${publicationNode}")
          }
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publication'")
        }

        // Read after the publication, so a broken publication is reported even when publicationId
        // is also missing.
        val publicationId: Int
        val publicationIdNode = node.get("publicationId")
        if (publicationIdNode != null) {
          publicationId = publicationIdNode.asInt()
        } else {
          throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publicationId'")
        }

        return LoadPdf(
          readerPublication = readerPublication,
          publication = publication,
          publicationId = publicationId,
        )
      }
    }
  }
}

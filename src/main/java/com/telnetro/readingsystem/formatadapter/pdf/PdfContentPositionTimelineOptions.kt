/*
 * Models the choice of unit for a PDF content position timeline as two fixed variants, Documents
 * and Pages. Serializing writes only a "unit" field, so the caller must already have opened the
 * enclosing JSON object.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

sealed class PdfContentPositionTimelineOptions private constructor(val unit: ContentPositionTimelineUnit) {
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("unit")
        unit.serialize(generator)
    }

    
        class Documents : PdfContentPositionTimelineOptions(unit = ContentPositionTimelineUnit.DOCUMENTS) {
        

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

    companion object {
        /**
         * The node is ignored because this variant has no settings beyond its fixed unit.
         */
        fun parse(node: ObjectNode): Documents {
            
            return Documents()
            }
        }
    }

    
        class Pages : PdfContentPositionTimelineOptions(unit = ContentPositionTimelineUnit.PAGES) {
        

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

    companion object {
        /**
         * As with Documents, nothing in the node is read.
         */
        fun parse(node: ObjectNode): Pages {
            
            return Pages()
            }
        }
    }

    }

/*
 * Tests LocatorParser.parse on Jackson ObjectNodes: a full locator, absent or null selectors
 * giving an empty list, inputs it rejects with IOException, and a round trip through
 * SimpleLocatorData.serialize.
 */
package locatordata

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.io.StringWriter
import locator.SimpleLocatorData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Locators from the reading engine: href and selectors are read, and what is written reads back the same. */
class LocatorParserTest {
    private val mapper = ObjectMapper()
    /**
     * The cast fails for JSON that is not an object, so every input below is an object.
     */
    private fun node(json: String) = mapper.readTree(json) as ObjectNode

    @Test
    fun hrefAndSelectorsAreReadAndMissingOrNullSelectorsMeanNone() {
        assertEquals(
            SimpleLocatorData("OEBPS/ch1.xhtml", listOf("epubcfi(/4/2)", "epubcfi(/4/6)")),
            LocatorParser.parse(node("""{"href":"OEBPS/ch1.xhtml","selectors":["epubcfi(/4/2)","epubcfi(/4/6)"]}""")),
        )
        assertEquals(emptyList<String>(), LocatorParser.parse(node("""{"href":"a.xhtml"}""")).selectors)
        assertEquals(emptyList<String>(), LocatorParser.parse(node("""{"href":"a.xhtml","selectors":null}""")).selectors)
    }

    @Test
    fun missingHrefOrNonArraySelectorsAreRejected() {
        assertThrows(IOException::class.java) { LocatorParser.parse(node("""{"selectors":[]}""")) }
        // A string where an array is expected is rejected, not read as one selector.
        assertThrows(IOException::class.java) { LocatorParser.parse(node("""{"href":"a","selectors":"x"}""")) }
    }

    @Test
    fun serializedLocatorParsesBackEqual() {
        val locator = SimpleLocatorData("OEBPS/ch2.xhtml", listOf("epubcfi(/6/4!/4/2/1:0)"))
        val out = StringWriter()
        // serialize is called between writeStartObject and writeEndObject, so it writes fields
        // into an open object; use closes the generator, which flushes into out before it is
        // parsed.
        mapper.factory.createGenerator(out).use { generator ->
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }
        assertEquals(locator, LocatorParser.parse(node(out.toString())))
    }
}

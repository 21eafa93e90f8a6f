package app.velbezo

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adding a paper book: only a code that is a valid ISBN starts the book lookup. */
class LookupFunctionsTest {
    @Test
    fun validIsbn13AndIsbn10PassAndWrongChecksumsOrLengthsDoNot() {
        assertTrue(LookupFunctions.VALID_ISBN.test("9780306406157"))
        assertTrue(LookupFunctions.VALID_ISBN.test("080442957X"))
        assertFalse(LookupFunctions.VALID_ISBN.test("9780306406158"))
        assertFalse(LookupFunctions.VALID_ISBN.test("0804429570"))
        assertFalse(LookupFunctions.VALID_ISBN.test("97803064061"))
        assertFalse(LookupFunctions.VALID_ISBN.test(""))
    }
}

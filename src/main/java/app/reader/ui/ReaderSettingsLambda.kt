/*
 * Gathers small single-argument functions behind one class, with kind choosing which one runs.
 * Some only check the input's type and return Unit, some turn a number or bookmark into an Int or
 * an id, one names a language, and two configure a graphics layer. The companion holds one shared
 * instance for each of the thirteen kinds.
 */
package app.reader.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import app.reader.ReaderBookmarks
import java.util.Locale

class ReaderSettingsLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> { 
                // Kinds 0 to 4 do nothing with the value; the cast only makes an input of the
                // wrong type fail with ClassCastException.
                val it = input as TelnetroReadingSystemView
                Unit 
            }
            1 -> { 
                val e = input as ReaderSettingsV2
                Unit 
            }
            2 -> { 
                val need = input as ReaderBookmarks
                Unit 
            }
            3 -> { 
                val s = input as ReaderSettingsV2
                Unit 
            }
            4 -> { 
                val e = input as ReaderBookmarks
                Unit 
            }
            5 -> { 
                val e = input as BookmarkV2
                e.id 
            }
            6 -> { 
                val bookmark = input as Number
                // Kinds 6, 7, 10 and 11 share this conversion. A fractional number is truncated,
                // so 2.7 gives 2, and a Long beyond Int range keeps only its low 32 bits.
                bookmark.toInt() 
            }
            7 -> { 
                val bookmark = input as Number
                bookmark.toInt() 
            }
            8 -> { 
                val lang = input as String
                try {
                    // Names the language in the default display locale, so "fr" gives "French"
                    // under an English default. Any exception is printed and an empty string is
                    // returned.
                    Locale(lang).displayLanguage!!
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
            }
            9 -> { 
                val it = input as GraphicsLayerScope
                it.alpha = 0.99f
                Unit 
            }
            10 -> { 
                val bookmarks = input as Number
                bookmarks.toInt() 
            }
            11 -> { 
                val index = input as Number
                index.toInt() 
            }
            else -> { 
                val scope = input as GraphicsLayerScope
                // Reached by kind 12 and by any other unlisted kind. Rotating 270 degrees about
                // the top-left corner maps a point (x, y) to (y, -x). A w-by-h layer therefore
                // ends up above its original top edge, spanning 0..h across and -w..0 down.
                scope.rotationZ = 270.0f
                scope.transformOrigin = TransformOrigin(0.0f, 0.0f)
                Unit 
            }
        }
    }

    companion object {
        public val ignoreReadingSystemView: ReaderSettingsLambda = ReaderSettingsLambda(0)
        public val ignoreSettings: ReaderSettingsLambda = ReaderSettingsLambda(1)
        public val ignoreBookmarks: ReaderSettingsLambda = ReaderSettingsLambda(2)
        public val skipSettings: ReaderSettingsLambda = ReaderSettingsLambda(3)
        public val skipBookmarks: ReaderSettingsLambda = ReaderSettingsLambda(4)
        public val bookmarkId: ReaderSettingsLambda = ReaderSettingsLambda(5)
        public val intValue: ReaderSettingsLambda = ReaderSettingsLambda(6)
        public val intKey: ReaderSettingsLambda = ReaderSettingsLambda(7)
        public val displayLanguage: ReaderSettingsLambda = ReaderSettingsLambda(8)
        public val alphaLayer: ReaderSettingsLambda = ReaderSettingsLambda(9)
        public val intIndex: ReaderSettingsLambda = ReaderSettingsLambda(10)
        public val intItem: ReaderSettingsLambda = ReaderSettingsLambda(11)
        public val rotatedLayer: ReaderSettingsLambda = ReaderSettingsLambda(12)
    }
}

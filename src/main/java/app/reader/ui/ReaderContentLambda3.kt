/*
 * Packs many small Compose bodies and one label function into a single two-argument function type,
 * and publicField picks which one runs. Most codes treat the first argument as the current
 * Composer and draw a fixed icon or text tinted with the theme's onSurface colour, or a centred
 * full-width box, then return Unit. Codes 4, 5, 6 and 8 draw nothing. Any code without its own
 * branch instead reads a position and a search result and returns a String. The companion holds
 * one shared instance per code.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.reader.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jsonparse.AccountSetupFlow
import parsing.ResourceMetadataParser
import app.ui.shared.UiComposables
import com.telnetro.readingsystem.base.SearchResultItem
import reader.ui.ReaderComposables
import com.dorbelia.library.R

class ReaderContentLambda3(val publicField: Int) : (Any?, Any?) -> Any? {
    /**
     * No drawing branch reads the second argument. Passing anything other than a Composer as the
     * first argument to those branches throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (publicField) {
            0 -> { 
                val composer = first as Composer
                // Decorative close icon: it has no content description, so accessibility services
                // do not announce it. Codes 7, 11 and 16 draw the same icon.
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), null, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 56, 4)

                return Unit 
            }
            1 -> { 
                val composer = first as Composer
                // Menu title text in the theme's bodyLarge style. Codes 12 and 14 pass no style,
                // so they fall back to Text's default.
                Text(ResourceMetadataParser.loadString(R.string.reader_menu_contents, composer), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(LocalTypography) as Typography).bodyLarge, composer, 0, 0, 65530)

                return Unit 
            }
            2 -> { 
                val composer = first as Composer
                // The same close icon as code 0, but with the close_label string as its content
                // description, so it is announced. Codes 9 and 10 repeat it.
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), ResourceMetadataParser.loadString(R.string.close_label, composer), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 8, 4)

                return Unit 
            }
            3 -> { 
                val composer = first as Composer
                // This is the only code whose icon is the share outline rather than the close
                // icon.
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_share_outline, composer), null, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 56, 4)

                return Unit 
            }
            // No-op codes: nothing is composed and Unit is returned, as for code 8.
            4, 5, 6 -> { return Unit }
            7 -> { 
                val composer = first as Composer
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), null, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 56, 4)

                return Unit 
            }
            8 -> { return Unit }
            9, 10 -> { 
                val composer = first as Composer
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), ResourceMetadataParser.loadString(R.string.close_label, composer), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 8, 4)

                return Unit 
            }
            11 -> { 
                val composer = first as Composer
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), null, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 56, 4)

                return Unit 
            }
            12 -> { 
                val composer = first as Composer
                Text(ResourceMetadataParser.loadString(R.string.organization_description, composer), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)

                return Unit 
            }
            13 -> { 
                val composer = first as Composer
                // Centres the shared fullWidthBoxContent in a box that fills the available width.
                // Code 15 does the same with wideBoxContent.
                UiComposables.Container(Modifier.fillMaxWidth(1.0f), Alignment.Center, false, ReaderComposables.fullWidthBoxContent, composer, 3126, 4)

                return Unit 
            }
            14 -> { 
                val composer = first as Composer
                Text(ResourceMetadataParser.loadString(R.string.reader_menu_notes, composer), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)

                return Unit 
            }
            15 -> { 
                val composer = first as Composer
                UiComposables.Container(Modifier.fillMaxWidth(1.0f), Alignment.Center, false, ReaderComposables.wideBoxContent, composer, 3126, 4)

                return Unit 
            }
            16 -> { 
                val composer = first as Composer
                Icon(AccountSetupFlow.loadPainter(R.drawable.ic_close_x, composer), null, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface, composer, 56, 4)

                return Unit 
            }
            else -> { 
                // Reached by code 17 and by any code not listed above. Here first must be a Number
                // and second a SearchResultItem. The label is the first selector of the result's
                // locator, or the position as text when the list is empty or its first element is
                // null. A non-String first element throws ClassCastException. Example: position 3
                // with no selectors returns "3".
                val position = (first as Number).toInt()
                val number = second as SearchResultItem
                return number.locator.selectors.firstOrNull() as String? ?: position.toString()
            }
        }
    }

    companion object {
        /**
         * Fixed instances, one for each code from 0 to 17. searchResultLabel, code 17, is the only
         * one that returns something other than Unit.
         */
        public val tintedIcon: ReaderContentLambda3 = ReaderContentLambda3(0)
        public val styledTitle: ReaderContentLambda3 = ReaderContentLambda3(1)
        public val labeledIcon: ReaderContentLambda3 = ReaderContentLambda3(2)
        public val alternateIcon: ReaderContentLambda3 = ReaderContentLambda3(3)
        public val emptySlot: ReaderContentLambda3 = ReaderContentLambda3(4)
        public val blankSlot: ReaderContentLambda3 = ReaderContentLambda3(5)
        public val vacantSlot: ReaderContentLambda3 = ReaderContentLambda3(6)
        public val coloredIcon: ReaderContentLambda3 = ReaderContentLambda3(7)
        public val unusedSlot: ReaderContentLambda3 = ReaderContentLambda3(8)
        public val describedIcon: ReaderContentLambda3 = ReaderContentLambda3(9)
        public val annotatedIcon: ReaderContentLambda3 = ReaderContentLambda3(10)
        public val themedIcon: ReaderContentLambda3 = ReaderContentLambda3(11)
        public val plainTitle: ReaderContentLambda3 = ReaderContentLambda3(12)
        public val fullWidthBox: ReaderContentLambda3 = ReaderContentLambda3(13)
        public val plainLabel: ReaderContentLambda3 = ReaderContentLambda3(14)
        public val wideBox: ReaderContentLambda3 = ReaderContentLambda3(15)
        public val accentIcon: ReaderContentLambda3 = ReaderContentLambda3(16)
        public val searchResultLabel: ReaderContentLambda3 = ReaderContentLambda3(17)
    }
}

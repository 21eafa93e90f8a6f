/*
 * Supplies the bodies of composable lambdas for loading placeholders tied to a page number. A
 * single invoke switches on kind, so each instance renders or builds the same body every time.
 * Kinds 0, 1, 2 and 6, and any other value, draw content unless Compose lets them skip, in which
 * case they jump to the group end. Kinds 3 to 5 build a value from the page number inside a
 * replaceable group and return it. The file-level opt-in permits the internal Composer calls these
 * bodies make directly.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BookType
import androidx.compose.runtime.Composer
import y0.f
import y0.g
import com.dorbelia.library.R

// Each kind is a separate item, text or animation body; kinds 3 to 5 return an animation spec
/** LoadingItemsContent's kinds but 7, which nothing constructs (S6.k.d, BookScreens.showLibraryBookCard, x5.e_2 stand nowhere): kept out. */
class LoadingItemsContentUnbuiltKinds(val pageNumber: Int, val kind: Int) : (Any?, Composer, Int) -> Any {
    /**
     * The drawing kinds return Unit and kinds 3 to 5 return the value they built, which is why the
     * return type is Any; a kind above 6 or below 0 takes the else branch.
     */
    override fun invoke(scope: Any?, composer: Composer, flags: Int): Any {
        return when (kind) {
            0 -> {
                // Outside kind 7, the body is skipped only when flags masked by 81 equal 16 and
                // composer.skipping is true.
                if ((flags and 81) != 16 || !composer.skipping) {
                    // Draws the page number as text, using a Colors value read from the
                    // composition, medium weight and underline. For flags 18 the mask still gives
                    // 16, so this runs only when composer.skipping is false, while flags 17 always
                    // reach it.
                    y0.t3_2.b(
                        pageNumber.toString(), null, (composer.consume(y0.g0_2.a) as Colors).f(), S6.o_2.I(14), null,
                        FontWeight.Medium, null, 0L, TextDecoration.Underline, A1.i_2(2), 0L, 0, false, 0, 0, null, null, composer,
                        100862976, 0, 130258
                    )
                } else {
                    // Skipping keeps the previous output: the composer moves past this group's
                    // recorded content instead of emitting it again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                if ((flags and 81) != 16 || !composer.skipping) {
                    // The modifier, text and style are built only on the drawing path, so a
                    // skipped recomposition makes none of these calls.
                    val modifier = androidx.compose.foundation.layout.c.f(Modifier, 1f)
                    // The items_count string resource gets the page number, as text, as its only
                    // format argument.
                    val text = X8.r_2.J(R.string.items_count, arrayOf<Any?>(pageNumber.toString()), composer)
                    val style = (composer.consume(y0.v3_2.b) as Typography).body1
                    y0.t3_2.b(
                        text, modifier, (composer.consume(y0.g0_2.a) as Colors).g(), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                if ((flags and 81) != 16 || !composer.skipping) {
                    S6.k.d(pageNumber, 0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Each of kinds 3 to 5 opens a replaceable group with its own fixed key and closes
                // it before returning, so start and end stay paired on every call.
                composer.startReplaceableGroup(312839645)
                // Integer division halves the page number and rounds toward zero: page 7 gives 3.
                val spec = i0.e_2.s(pageNumber / 2, 0, null, 6)
                composer.endReplaceableGroup()
                spec
            }
            4 -> {
                composer.startReplaceableGroup(312839939)
                // Multiplying before dividing keeps precision: page 7 gives 21 / 4 = 5, where 7 /
                // 4 * 3 would give 3.
                val spec = i0.e_2.s(pageNumber * 3 / 4, 0, null, 6)
                composer.endReplaceableGroup()
                spec
            }
            5 -> {
                composer.startReplaceableGroup(312840245)
                // The page number passes through unchanged, so for page 8 kinds 3, 4 and 5 give 4,
                // 6 and 8.
                val spec = i0.e_2.s(pageNumber, 0, null, 6)
                composer.endReplaceableGroup()
                spec
            }
            6 -> {
                if ((flags and 81) != 16 || !composer.skipping) {
                    // Kind 6 and the else branch make the same call except for the key prefix
                    // (bookcase-loading- here, loading- below) and the two x5.e_2 values. The key
                    // includes the page number, so cards for different pages get distinct strings.
                    BookScreens.showLibraryBookCard(
                        null, "bookcase-loading-$pageNumber", "", BookType.Unknown, 0f, null, null, null,
                        x5.e_2.c0, x5.e_2.d0, null, null, false, false, null, 0f, null, null, false, false,
                        null, false, null, null, null, null, true, null, null, null, false, null, false, false,
                        composer, 905973120, 0, 1572864, 0, 2080374001, 7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                if ((flags and 81) != 16 || !composer.skipping) {
                    // Every kind outside 0 to 6 reaches this branch; page 3 yields the key
                    // loading-3.
                    BookScreens.showLibraryBookCard(
                        null, "loading-$pageNumber", "", BookType.Unknown, 0f, null, null, null, x5.e_2.g0,
                        x5.e_2.h0, null, null, false, false, null, 0f, null, null, false, false, null, false,
                        null, null, null, null, true, null, null, null, false, null, false, false, composer,
                        905973120, 0, 1572864, 0, 2080374001, 7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

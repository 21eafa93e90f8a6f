/*
 * Draws the text-button label as a composable lambda that takes a row scope, a composer and a
 * changed mask; the companion holds one shared three-argument instance.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import androidx.compose.foundation.layout.RowScope
import app.material.Texts
import app.material.TypographyLocals
import androidx.compose.runtime.Composer
import app.stats.Strings
import app.text.FontWeights
import kotlin.jvm.internal.Lambda
import com.dorbelia.library.R

/**
 * Text button content for the given scope.
 */
class TextButtonContent(
    arity: Int,
) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The row scope is only cast and never used, but the cast still fails for a non-RowScope
        // argument.
        scope as RowScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips when the mask ANDed with 0x51 equals 16, which means bit 4 is set and bits 0 and 6
        // are clear. For example 16 and 48 skip, but 17 and 80 do not, provided the composer can
        // skip.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The label uses the emphasis font weight and the button style read from the current
            // typography local.
            Texts.text(
                Strings.stringResource(R.string.text_button_label, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                FontWeights.emphasis,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer.consume(TypographyLocals.localTypography).button,
                composer, 100663296, 0, 65278
            )
        }
        return Unit
    }

    companion object {
        @JvmField
        val instance = TextButtonContent(3)
    }
}

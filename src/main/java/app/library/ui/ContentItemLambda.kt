/*
 * Holds ready-made composable lambdas for lazy-list items and button rows, each stored once as a
 * val so that every composition reuses the same instance. Each lambda first tests its changed mask
 * together with composer.skipping, and when both allow it, jumps to the end of its group without
 * drawing. Otherwise it emits one piece of UI: a localized LibraryText, a BookScreens content call
 * or a spacer. Text color and style come from the LibraryColors and LibraryTypography composition
 * locals or from AppColors.accent. The file-level opt-in covers Composer.consume, which Compose
 * marks as internal API.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.animation2.BarDimens
import app.animation2.LibraryColors
import app.animation2.LibraryColorsLocal
import app.animation2.LibraryText
import app.animation2.LibraryTypography
import app.animation2.LibraryTypographyLocal
import app.dorbelia.ui.BookScreens
import app.buttons.ButtonRowScope
import app.theme.AppColors
import app.theme.Dimens
import app.internal.util.EdgeTreatment
import app.modifier.ModifierCompanion as BaseModifier
import androidx.compose.runtime.Composer
import app.resources.ResourceMetadataParser
import app.support.GroupListUtils
import app.text.TextAlignment
import com.dorbelia.library.R

object ContentItemLambda {

    /**
     * The LazyItemScope receiver is never read, so the item renders the same in any list position.
     */
    val ITEM_TITLE: LazyItemScope.(Composer, Int) -> Unit = { composer, changed ->
        // Skips the content when the composer allows it and nothing changed
        if ((changed and 0x51) == 16 && composer.skipping) {
            // For example, changed 16 gives 16 and 0x51 = 16, so with skipping true nothing is
            // drawn. Changed 17 gives 17 and changed 0 gives 0, so in both cases the text is
            // emitted.
            composer.skipToGroupEnd()
        } else {
            // Shows choose_library_hint in titleColor() with toSp(24). The cast throws if the
            // local holds something other than LibraryColors.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.choose_library_hint, composer),
                null,
                (composer.consume(LibraryColorsLocal.local) as LibraryColors).titleColor(),
                GroupListUtils.toSp(24),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131058
            )
        }
    }

    val ITEM_PROGRESS: LazyItemScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All drawing is delegated to BookScreens.content with a first argument of 0.
            BookScreens.content(0, composer)
        }
    }

    val ITEM_ICON_TEXT: LazyItemScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = ResourceMetadataParser.stringResource(R.string.sign_up, composer)
            // Reads the body style from the LibraryTypography local; like the color lookup, the
            // cast fails if another type is provided.
            val textStyle = (composer.consume(LibraryTypographyLocal.local) as LibraryTypography).body
            // Shows sign_up in bodyColor() with TextAlignment(3) and the body style.
            LibraryText(
                text,
                null,
                (composer.consume(LibraryColorsLocal.local) as LibraryColors).bodyColor(),
                0L, null, null, null, 0L, null,
                TextAlignment(3),
                0L, 0, false, 0, 0, null,
                textStyle,
                composer, 0, 0, 65018
            )
        }
    }

    val ITEM_SPACER_SMALL: LazyItemScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value given to the modifier is the sum of 40, BarDimens.height and
            // Dimens.current.barSpacing. For example, 56 and 8 give 104.
            EdgeTreatment.spacer(
                composer,
                androidx.compose.foundation.layout.c.h(
                    BaseModifier.INSTANCE,
                    40 + BarDimens.height + Dimens.current.barSpacing
                )
            )
        }
    }

    val ITEM_SPACER_LARGE: LazyItemScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This is the same spacer as ITEM_SPACER_SMALL, but with a fixed 120f that does not
            // depend on bar dimensions.
            EdgeTreatment.spacer(composer, androidx.compose.foundation.layout.c.h(BaseModifier.INSTANCE, 120f))
        }
    }

    // Text button
    val TEXT_BUTTON_PLAIN: ButtonRowScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shows label_create_an_account and passes 0L in the color slot, whereas the two
            // variants below pass AppColors.accent.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.label_create_an_account, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }

    // Text button with color
    val TEXT_BUTTON_COLORED: ButtonRowScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shows edit_account in AppColors.accent; TEXT_BUTTON_ALT differs only in its string.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.edit_account, composer),
                null,
                AppColors.accent,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 384, 0, 131066
            )
        }
    }

    // Text button (alt)
    val TEXT_BUTTON_ALT: ButtonRowScope.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shows my_account_tab with the same styling as TEXT_BUTTON_COLORED.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.my_account_tab, composer),
                null,
                AppColors.accent,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 384, 0, 131066
            )
        }
    }
}

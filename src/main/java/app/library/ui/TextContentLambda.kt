/*
 * Holds composable lambdas with Composer as receiver, each created once in the object and reused.
 * Each one checks its changed mask and skipping first. It then emits one localized LibraryText or,
 * for ICON_CONTENT, the search icon tinted with AppColors.accent.
 */
package app.library.ui

import app.animation2.ImageComposables
import app.animation2.LibraryText
import app.theme.AppColors
import androidx.compose.runtime.Composer
import app.resources.ResourceMetadataParser
import jsonparse.AccountSetupFlow
import com.dorbelia.library.R

object TextContentLambda {

    val TEXT_PRIMARY: Composer.(Int) -> Unit = { changed ->
        // Skips the content when the composer allows it and nothing changed
        if ((changed and 0xb) == 2 && skipping) {
            // For example, changed 2 gives 2 and 0xb = 2, so a skipping composer draws nothing.
            // Changed 3 gives 3, so the text is drawn.
            skipToGroupEnd()
        } else {
            // this is the receiver Composer; it is passed both to stringResource for my_book_bites
            // and to LibraryText.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.my_book_bites, this),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                this, 0, 0, 131070
            )
        }
    }

    val TEXT_SECONDARY: Composer.(Int) -> Unit = { changed ->
        if ((changed and 0xb) == 2 && skipping) {
            skipToGroupEnd()
        } else {
            // Shows my_book_bites_message with the same unstyled arguments as TEXT_PRIMARY.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.my_book_bites_message, this),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                this, 0, 0, 131070
            )
        }
    }

    /**
     * Neither branch emits anything; the check only lets a skipping composer jump past the group.
     */
    val EMPTY_CONTENT: Composer.(Int) -> Unit = { changed ->
        if ((changed and 0xb) == 2 && skipping) {
            skipToGroupEnd()
        }
    }

    val TEXT_TERTIARY: Composer.(Int) -> Unit = { changed ->
        if ((changed and 0xb) == 2 && skipping) {
            skipToGroupEnd()
        } else {
            // Shows author_name and is otherwise identical to TEXT_PRIMARY.
            LibraryText(
                ResourceMetadataParser.stringResource(R.string.author_name, this),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                this, 0, 0, 131070
            )
        }
    }

    val ICON_CONTENT: Composer.(Int) -> Unit = { changed ->
        if ((changed and 0xb) == 2 && skipping) {
            skipToGroupEnd()
        } else {
            // Loads the ic_search drawable through AccountSetupFlow.painter using the receiver
            // Composer, and tints it with AppColors.accent.
            ImageComposables.icon(
                AccountSetupFlow.painter(R.drawable.ic_search, this),
                null,
                null,
                AppColors.accent,
                this,
                3128,
                4
            )
        }
    }
}

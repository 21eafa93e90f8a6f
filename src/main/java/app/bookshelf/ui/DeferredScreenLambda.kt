/*
 * Defers a call to one of nine composable functions. A constructor captures up to five arguments,
 * an enabled flag and a changed-flags word, and invoke later casts the stored values back to the
 * types the chosen function expects. caseIndex picks the target: 0 book preview list, 1 country
 * row, 2 confirmation dialog, 3 and 4 reader sections, 5 reader settings, 6 navigation bar, 7 icon
 * action, and anything else the text action. Because the slots are untyped, a constructor and its
 * invoke branch must agree on which slot holds what, or the cast throws when the content is
 * composed.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavigationAction
import app.books.BookItem
import app.country.CountryViews
import app.graphics.IconPainter
import app.navigation.NavigationViews
import app.navigation.routes.Destination
import app.ordering.PageStateHolder
import reader.ReaderViewModel
import app.reader.state.BookmarkCallbacks
import app.reader.state.ChapterCallbacks
import app.reader.state.ReaderNavigation
import app.reader.state.ReaderUiState
import app.reader.ui.ReaderSections
import app.sections.ScreenSections
import app.settings.CountrySelection
import app.ui.actions.IconActionColors
import app.ui.actions.IconActions
import app.ui.actions.TextActions
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.ReaderSettingsV2
import com.bumptech.glide.ConfirmationDialogs
import java.io.Serializable

class DeferredScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke; values outside 0 to 7 fall through to the text action.
     */
    private val caseIndex: Int
    /**
     * The five untyped slots mean different things per caseIndex: for example, firstArg is a
     * Country in case 1 but the items list in cases 3 and 4.
     */
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?
    private val fourthArg: Any?
    private val fifthArg: Any?
    private val enabled: Boolean
    /**
     * The caller's flags, captured at construction; invoke uses these rather than its own changed
     * argument.
     */
    private val changedFlags: Int

    /**
     * The parameter order matches targets where enabled follows the five slots, as in cases 1 and
     * 6. Here fourthArg must be Serializable and fifthArg a function.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Serializable, fifthArg: Function<*>, enabled: Boolean, changedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    /**
     * The parameter order matches targets that take enabled third, as in cases 0 and 5 and the
     * default text action.
     */
    constructor(firstArg: Any?, secondArg: Any?, enabled: Boolean, thirdArg: Any?, fourthArg: Any?, fifthArg: Function<*>, changedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.enabled = enabled
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.changedFlags = changedFlags
    }

    /**
     * Always builds case 2. The two callbacks land in fourthArg and fifthArg and are cast back to
     * () -> Unit when the dialog is composed.
     */
    constructor(title: String, message: String, confirmText: String, onConfirm: Function0<*>, onDismiss: Function0<*>, enabled: Boolean, changedFlags: Int) {
        this.caseIndex = 2
        this.firstArg = title
        this.secondArg = message
        this.thirdArg = confirmText
        this.fourthArg = onConfirm
        this.fifthArg = onDismiss
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    /**
     * Always builds case 4. The items list goes into firstArg and the view model into secondArg,
     * the same slots case 3 uses, and invoke passes them in the section's own argument order.
     */
    constructor(viewModel: ReaderViewModel, uiState: ReaderUiState, pageState: PageStateHolder, enabled: Boolean, bookmarkCallbacks: BookmarkCallbacks, items: List<*>, changedFlags: Int) {
        this.caseIndex = 4
        this.secondArg = viewModel
        this.thirdArg = uiState
        this.fourthArg = pageState
        this.enabled = enabled
        this.fifthArg = bookmarkCallbacks
        this.firstArg = items
        this.changedFlags = changedFlags
    }

    /**
     * Always builds case 3, with the same slot layout as case 4 but with chapter callbacks in
     * fifthArg.
     */
    constructor(viewModel: ReaderViewModel, uiState: ReaderUiState, items: List<*>, enabled: Boolean, pageState: PageStateHolder, chapterCallbacks: ChapterCallbacks, changedFlags: Int) {
        this.caseIndex = 3
        this.secondArg = viewModel
        this.thirdArg = uiState
        this.firstArg = items
        this.enabled = enabled
        this.fourthArg = pageState
        this.fifthArg = chapterCallbacks
        this.changedFlags = changedFlags
    }

    /**
     * Always builds case 7, storing values in the icon action's argument order.
     */
    constructor(icon: IconPainter, onClick: Function0<*>, modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource, colors: IconActionColors, changedFlags: Int) {
        this.caseIndex = 7
        this.firstArg = icon
        this.secondArg = onClick
        this.thirdArg = modifier
        this.enabled = enabled
        this.fourthArg = interactionSource
        this.fifthArg = colors
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.caseIndex) {
            0 -> {
                // Sets bit 0 of the stored flags before passing them through updateChangedFlags,
                // so a stored 6 becomes 7. Every branch does the same.
                val flags = updateChangedFlags(this.changedFlags or 1)
                BookItem.previewBookList(this.firstArg as List<*>, this.secondArg as BaseProfile, this.enabled, this.thirdArg as Map<*, *>, this.fourthArg as AccountSetupCallbacks, this.fifthArg as AccountSetupCallbacks, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                // The country row takes enabled last, after the callback held in fifthArg.
                CountryViews.countryRow(this.firstArg as Country, this.secondArg as CountrySelection, this.thirdArg as () -> Unit, this.fourthArg as String, this.fifthArg as () -> Unit, this.enabled, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                ConfirmationDialogs.confirmationDialog(this.firstArg as String, this.secondArg as String, this.thirdArg as String, this.fourthArg as () -> Unit, this.fifthArg as () -> Unit, this.enabled, composer, flags)
            }
            3 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                // The items come from firstArg but are passed third, after the view model and the
                // UI state.
                ReaderSections.readerListSection(this.secondArg as ReaderViewModel, this.thirdArg as ReaderUiState, this.firstArg as List<*>, this.enabled, this.fourthArg as PageStateHolder, this.fifthArg as ChapterCallbacks, composer, flags)
            }
            4 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                ReaderSections.readerOptionsSection(this.secondArg as ReaderViewModel, this.thirdArg as ReaderUiState, this.fourthArg as PageStateHolder, this.enabled, this.fifthArg as BookmarkCallbacks, this.firstArg as List<*>, composer, flags)
            }
            5 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                // Here fourthArg and fifthArg are cast to one-argument callbacks, unlike the
                // zero-argument ones in cases 1 and 2.
                ScreenSections.readerSettingsSection(this.firstArg as ReaderViewModel, this.secondArg as () -> Unit, this.enabled, this.thirdArg as ReaderSettingsV2, this.fourthArg as (Any?) -> Unit, this.fifthArg as (Any?) -> Unit, composer, flags)
            }
            6 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                NavigationViews.navigationBar(this.firstArg as List<*>, this.secondArg as Destination, this.thirdArg as Destination, this.fourthArg as ReaderNavigation, this.fifthArg as NavigationAction, this.enabled, composer, flags)
            }
            7 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                IconActions.iconAction(this.firstArg as IconPainter, this.secondArg as () -> Unit, this.thirdArg as Modifier, this.enabled, this.fourthArg as MutableInteractionSource, this.fifthArg as IconActionColors, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                // fifthArg must be a ComposableLambda for this branch; any other function type
                // fails the cast.
                TextActions.textAction(this.firstArg as () -> Unit, this.secondArg as Modifier, this.enabled, this.thirdArg as PaddingValues, this.fourthArg as MutableInteractionSource, this.fifthArg as ComposableLambda, composer, flags)
            }
        }
    }
}

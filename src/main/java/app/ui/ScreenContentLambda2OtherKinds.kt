/*
 * Runs one Compose body chosen by classId, using three captured values whose meaning depends on
 * that body. The constructors only store classId and the captures. Compose then calls invoke with
 * four untyped arguments, and each branch casts them for its own use: lazy-list rows take an item
 * scope, an index, the composer and change flags, while route bodies take an animated scope and a
 * back stack entry. Row bodies index thirdCapture by the given index and read firstCapture and
 * secondCapture as their selection or callbacks. The other bodies draw route content, a paged step
 * sequence, reader navigation, a back stack entry or group settings.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import android.graphics.Color
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavBackStackEntry
import app.bookcase.BookActionLambda
import app.bookcase.BookcaseComposableSingletons
import app.books.BookCards
import app.common.SuspendFunctionRef
import app.content.RouteContents
import app.contentmodel.ContentViewModel
import app.devices.DeviceScreens
import app.groups.GroupOverviewViewModel
import app.groups.settings.GroupSettingsScreens
import app.library.LibraryReferenceSource
import app.main.MainScreenState
import app.ordering.ResultHolder
import app.organizations.OrganizationItems
import app.evmeria.EvmeRiaReaderViewModel
import app.checkout.ui.ReaderNavigationAction
import app.profile.ProfileViewModel
import app.profile.ui.DevicesBackAction
import app.profile.ui.UserNameProducer
import app.reader.style.toStylePalette
import app.reader.ui.BackgroundColorButtonContent
import app.reader.ui.BackgroundColorToggle
import app.reader.ui.BookClickLambda
import app.reader.ui.FontChangeAction
import app.select.OrganizationSelectLambda
import app.ui.chips.Chips
import app.ui.common.CommonComponents
import app.ui.components.ButtonStyle
import materialviews.MaterialOverlayState
import app.elridex.ActionFunctionRef
import app.ui.loans.MultiActionLambda
import app.ui.loans.ScreenLambda2
import app.ui.loans.StateSetterLambda
import app.theme.Dimens
import app.ui.screens.Fonts
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.PublicationStylePalette
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material.Colors
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import T0.b
import T0.g
import n0.b
import y0.f
import y0.g
import T0.e
import com.dorbelia.library.R

// Several screen lambdas share this class; classId selects which body runs.
// app.ui.ScreenContentLambda2's kinds other than 4 (the settings devices route), moved out of it: only
// out-of-build graphs (app/groupstats/AppNavHostBuilder, app/ui/loans/ListContentLambda) build them.
class ScreenContentLambda2OtherKinds : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set once by a constructor and never changed. The when in invoke matches it against 0 to 3
     * and 5 to 10, so 4 and every unlisted value run the final opened-books body.
     */
    @JvmField
    val classId: Int

    /**
     * Per body this holds the content lambda (0), the selected cards list (1), the finish callback
     * (2), the nav controller (3), the navigator (5), the reader settings (6, 7), the selected
     * organization (8), a book callback (9 and the last body) or the group view model (10).
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(state: MutableState<*>, first: Any?, second: Any?, classId: Int) : super(4) {
        // When an argument is statically a MutableState, Kotlin resolves the call to this more
        // specific overload. Both overloads fill the same slots, so the choice changes nothing at
        // runtime. Bodies 0, 3, 5 and 10 cast thirdCapture to MutableState, so this overload fits
        // them.
        this.classId = classId
        this.firstCapture = first
        this.secondCapture = second
        this.thirdCapture = state
    }

    /**
     * The argument order differs from the field order. `third` goes to thirdCapture, and the list,
     * array or state that each branch indexes or reads is always passed here.
     */
    constructor(third: Any?, first: Any?, second: Any?, classId: Int) : super(4) {
        // Bodies 1, 8, 9 and the last cast thirdCapture to List, 6 casts it to ArrayList and 7 to
        // Array. A collection of the wrong kind is accepted here and fails only when the first row
        // is composed.
        this.classId = classId
        this.thirdCapture = third
        this.firstCapture = first
        this.secondCapture = second
    }

    /**
     * This builds the step-sequence body (classId 2). The flag state goes to thirdCapture and the
     * index state to secondCapture, which is the reverse of the parameter order. Branch 2 casts
     * them back by slot, so swapping them would mix up the Int and Boolean states.
     */
    constructor(onFinished: (Boolean) -> Unit, flagState: MutableState<*>, indexState: MutableState<*>) : super(4) {
        // classId is fixed to 2 here, so the finish callback and both states can only feed the
        // step-sequence body.
        this.classId = 2
        this.firstCapture = onFinished
        this.thirdCapture = flagState
        this.secondCapture = indexState
    }

    /**
     * Branches read only the arguments they need: 0, 3 and 10 use just the composer in p3, 2 also
     * reads the page from p2, and 5 reads p1 to p3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // classId picks the body, and each body casts the captures to its own types. A capture
        // that does not match its classId fails with a ClassCastException on the first call, not
        // when the object is built. Any classId outside 0 to 10 runs the last branch.
        when (classId) {
            // RouteContent gets the captured state, the content lambda, the ContentViewModel and
            // ScreenComposableSingletons.defaultContent. There is no change-flag check here, so
            // this body is never skipped.
            0 -> {
                val composer = p3 as Composer
                RouteContents.RouteContent(
                    thirdCapture as MutableState<*>,
                    firstCapture as ComposableLambda,
                    secondCapture as ContentViewModel,
                    ScreenComposableSingletons.defaultContent,
                    composer
                )
                // Every branch returns Unit as the Any? result.
                return Unit
            }
            1 -> {
                val itemScope = p1 as LazyItemScope
                // The index arrives boxed through an Any? parameter, so it is read as Number and
                // converted; a non-numeric p2 throws ClassCastException.
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Compose change bits: skip when neither the scope nor the index changed
                var dirty = changed
                // When the caller has not already set the scope's change bits (0xe), they are
                // worked out here: 4 means changed and 2 means unchanged.
                if ((changed and 0xe) == 0) {
                    // Worked example: with changed 0 and an item scope that differs from the last
                    // composition, dirty becomes 4; with an equal scope it becomes 2.
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                // The index uses the next bit field (0x70) in the same way: 32 means changed and
                // 16 means unchanged.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // The item is skipped only when the scope and the index both report unchanged and
                // the composer is skipping. Any other case recomposes the row.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    // Worked number: 146 is 2 + 16 + 128, so besides both unchanged marks the
                    // caller's changed must already carry 128, and the values 1, 8, 64 and 512
                    // must be clear. With changed 0 and nothing changed, dirty is 18, and 18
                    // masked with 0x2db stays 18, not 146, so the row is composed anyway.
                    composer.skipToGroupEnd()
                } else {
                    // The index must be below the list size, otherwise get throws. The row reads
                    // the list captured at construction, so it must be the same list the lazy list
                    // was sized from.
                    val libraryCard = (thirdCapture as List<*>)[index] as LibraryCard
                    // Each startReplaceableGroup in these branches is closed by a matching
                    // endReplaceableGroup on the same path before the branch returns.
                    composer.startReplaceableGroup(-1320014269)
                    LibraryReferenceSource.LibraryCardContent(
                        libraryCard,
                        (firstCapture as List<*>).contains(libraryCard),
                        secondCapture as (LibraryCard) -> Unit,
                        composer,
                        8
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            2 -> {
                // Any page outside 0 to 8, negative pages included, reaches the final else and
                // ends the sequence.
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                // These generic casts are unchecked. A state holding another value type passes
                // here and fails only where its value is used as Int or Boolean.
                val indexState = secondCapture as MutableState<Int>
                val flagState = thirdCapture as MutableState<Boolean>
                // Pages 0 to 6 share one animated step. It is enabled only while the flag is false
                // and shows the live index from the state.
                if (page in 0 until 7) {
                    composer.startReplaceableGroup(-827385107)
                    // flagState.value is read during composition, so a change of the flag
                    // recomposes this step with the new enabled value.
                    val enabled = !flagState.value
                    composer.startReplaceableGroup(-857970371)
                    // The setter is remembered in its own group, so recompositions reuse one
                    // instance for as long as this branch stays active. Each branch uses different
                    // group keys, so moving between branches builds new setters.
                    var onIndexChange = composer.rememberedValue()
                    // Composer.Empty marks a slot with nothing remembered yet. The setter is
                    // therefore built and stored only on the first composition of this group.
                    if (onIndexChange === Composer.Empty) {
                        // Kinds 12 and 13 serve pages 0 to 6, kinds 14 and 15 serve page 7, and
                        // kinds 16 and 17 serve page 8. Each setter wraps the same index or flag
                        // state.
                        onIndexChange = StateSetterLambda(12, indexState)
                        composer.updateRememberedValue(onIndexChange)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-857968457)
                    var onFlagChange = composer.rememberedValue()
                    if (onFlagChange === Composer.Empty) {
                        onFlagChange = StateSetterLambda(13, flagState)
                        composer.updateRememberedValue(onFlagChange)
                    }
                    composer.endReplaceableGroup()
                    // The three step calls differ only in the enabled value, the index and the 500
                    // or 1000 argument. The setters and states they use are the same.
                    CommonComponents.AnimatedStep(
                        enabled,
                        onIndexChange as (Int) -> Unit,
                        onFlagChange as (Boolean) -> Unit,
                        indexState.value,
                        500L,
                        composer,
                        25008
                    )
                    composer.endReplaceableGroup()
                } else if (page == 7) {
                    composer.startReplaceableGroup(-827069093)
                    composer.startReplaceableGroup(-857960259)
                    var onIndexChange = composer.rememberedValue()
                    if (onIndexChange === Composer.Empty) {
                        onIndexChange = StateSetterLambda(14, indexState)
                        composer.updateRememberedValue(onIndexChange)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-857958345)
                    var onFlagChange = composer.rememberedValue()
                    if (onFlagChange === Composer.Empty) {
                        onFlagChange = StateSetterLambda(15, flagState)
                        composer.updateRememberedValue(onFlagChange)
                    }
                    composer.endReplaceableGroup()
                    // Page 7 passes true and the fixed index 7 instead of the state's value, so
                    // this step ignores both the flag and the current index.
                    CommonComponents.AnimatedStep(
                        true,
                        onIndexChange as (Int) -> Unit,
                        onFlagChange as (Boolean) -> Unit,
                        7,
                        500L,
                        composer,
                        28086
                    )
                    composer.endReplaceableGroup()
                } else if (page == 8) {
                    composer.startReplaceableGroup(-826766471)
                    composer.startReplaceableGroup(-857950467)
                    var onIndexChange = composer.rememberedValue()
                    if (onIndexChange === Composer.Empty) {
                        onIndexChange = StateSetterLambda(16, indexState)
                        composer.updateRememberedValue(onIndexChange)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-857948553)
                    var onFlagChange = composer.rememberedValue()
                    if (onFlagChange === Composer.Empty) {
                        onFlagChange = StateSetterLambda(17, flagState)
                        composer.updateRememberedValue(onFlagChange)
                    }
                    composer.endReplaceableGroup()
                    // Page 8 passes false, the fixed index 8 and 1000. It is the only step with
                    // the larger value.
                    CommonComponents.AnimatedStep(
                        false,
                        onIndexChange as (Int) -> Unit,
                        onFlagChange as (Boolean) -> Unit,
                        8,
                        1000L,
                        composer,
                        28086
                    )
                    composer.endReplaceableGroup()
                } else {
                    // An empty group is still opened and closed for this case. onFinished(true) is
                    // then invoked during composition, so it fires again on each recomposition of
                    // such a page; page 9, for example, calls it with true.
                    composer.startReplaceableGroup(-826463694)
                    composer.endReplaceableGroup()
                    (firstCapture as (Boolean) -> Unit).invoke(true)
                }
                return Unit
            }
            // Both callbacks share the captured nav controller and view model. MultiActionLambda,
            // kind 7, also receives the captured state, and ReaderNavigationAction uses kind 0;
            // both are handed to com.bumptech.glide.d_2.r.
            3 -> {
                val composer = p3 as Composer
                val state = thirdCapture as MutableState<*>
                val navController = firstCapture as NavHostController
                val viewModel = secondCapture as EvmeRiaReaderViewModel
                com.bumptech.glide.d_2.r(
                    MultiActionLambda(navController, viewModel, state, 7),
                    ReaderNavigationAction(navController, viewModel, 0),
                    composer,
                    0
                )
                return Unit
            }
            5 -> {
                // The animated scope and the back stack entry come in p1 and p2. The entry is
                // drawn only when it is still found in the back stack read below.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // In inspection mode the navigator's back stack is read directly
                val backStack = if (composer.consume(LocalInspectionMode) as Boolean) {
                    ((firstCapture as androidx.navigation.compose.i_2).b().e.a as Kc.D0_2).value as List<*>
                } else {
                    (thirdCapture as MutableState<*>).value as List<*>
                }
                var found: Any? = null
                // The search runs from the top of the stack downward, so the last matching entry
                // wins.
                val iterator = backStack.listIterator(backStack.size)
                // Entries are compared with ==, so equality, not identity, decides the match. An
                // empty stack leaves found null, and nothing is drawn.
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous()
                    if (entry == candidate) {
                        found = candidate
                        break
                    }
                }
                // When the entry is no longer in the back stack, for example during a pop, nothing
                // is drawn for it.
                val visibleEntry = found as NavBackStackEntry?
                if (visibleEntry != null) {
                    // ScreenLambda2 kind 15 gives the inner content the matched entry and the
                    // animated scope. It goes with the entry and secondCapture to Y6.l_2.g.
                    val content = composableLambda(composer, -1425390790, true, ScreenLambda2(15, visibleEntry, scope))
                    Y6.l_2.g(visibleEntry, secondCapture as K0.h_2, content, composer, 456)
                }
                return Unit
            }
            6 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Background swatches need thirdCapture to be an ArrayList, unlike the other
                    // rows, and the index must be below its size.
                    val backgroundColor = (thirdCapture as ArrayList<*>)[index] as ReaderSettingsV2.BackgroundColor
                    composer.startReplaceableGroup(1215917301)
                    // The palette may be null. In that case the button falls back to a fixed color
                    // instead of parsing one.
                    val palette: PublicationStylePalette? = backgroundColor.toStylePalette()
                    // Every swatch gets the same 44 dp size and an end padding of
                    // Dimens.Default.padding.
                    val modifier = Modifier.padding(end = Dimens.Default.padding).size(44f.dp)
                    val zero = 0f
                    // All four values passed to n0.U_2 are zero.
                    val contentPadding = n0.U_2(zero, zero, zero, zero)
                    val buttonDefaultsValue = y0.a0_2.a
                    val buttonColor: Long
                    if (palette != null) {
                        // Color.parseColor throws IllegalArgumentException when backgroundDark is
                        // not a valid color string.
                        buttonColor = androidx.compose.ui.graphics.Color(Color.parseColor(palette.backgroundDark))
                        val colorCompanionValue = androidx.compose.ui.graphics.Color.Companion
                    } else {
                        buttonColor = androidx.compose.ui.graphics.Color.White
                    }
                    // The color chosen above, either the palette's parsed backgroundDark or White,
                    // is the only varying input to y0.a0_2.a here.
                    val colors = y0.a0_2.a(buttonColor, 0L, composer, 0, 14)
                    val shape = CircleShape
                    // The border lookup sits in its own group because the consume call inside it
                    // runs only for the selected color.
                    composer.startReplaceableGroup(-653487073)
                    val settings = firstCapture as ReaderSettingsV2
                    var border: BorderStroke? = null
                    // Only the color that equals the current settings' color gets the 2-wide
                    // border. All other swatches have no border.
                    if (settings.backgroundColor == backgroundColor) {
                        border = com.bumptech.glide.c.b(2, (composer.consume(y0.g0_2.a) as Colors).g())
                    }
                    composer.endReplaceableGroup()
                    // The click action is BackgroundColorToggle, which holds the setter, the
                    // current settings and this swatch's color. The shape is CircleShape, and the
                    // content is BackgroundColorButtonContent for the same settings and color.
                    y0.u0_2.c(
                        BackgroundColorToggle(secondCapture as (ReaderSettingsV2) -> Unit, settings, backgroundColor),
                        modifier,
                        false,
                        null,
                        null,
                        shape,
                        border,
                        colors,
                        contentPadding,
                        composableLambda(composer, -567121771, true, BackgroundColorButtonContent(settings, backgroundColor)),
                        composer,
                        905969712,
                        28
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            7 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Font chips index an Array, so thirdCapture must be an array here, not a
                    // List, and the index must be below its size.
                    val font = (thirdCapture as Array<*>)[index] as ReaderSettingsV2.Font
                    composer.startReplaceableGroup(909040543)
                    // The label lookup has its own group because the string resource is read on
                    // only one side of the condition.
                    composer.startReplaceableGroup(-386317841)
                    // Font.None shows a localized label, and every other font shows its enum name.
                    val fontName =
                        if (font == ReaderSettingsV2.Font.None) Chips.stringResource(R.string.font_default, composer) else font.name
                    composer.endReplaceableGroup()
                    val textColor = (composer.consume(y0.g0_2.a) as Colors).f()
                    val settings = firstCapture as ReaderSettingsV2
                    // The chip is filled only for the font that equals the current settings'
                    // fontType.
                    val style = if (settings.fontType == font) ButtonStyle.Filled else ButtonStyle.Outlined
                    var fontFamily: FontFamily? = null
                    // Georgia, OpenDyslexic and Roboto get an explicit family. Every other font
                    // passes null.
                    when (font) {
                        ReaderSettingsV2.Font.Georgia -> fontFamily = Fonts.georgia
                        ReaderSettingsV2.Font.OpenDyslexic -> fontFamily = Fonts.openDyslexic
                        ReaderSettingsV2.Font.Roboto -> fontFamily = FontFamily.SansSerif
                        else -> {}
                    }
                    // The chip's click is FontChangeAction, built from the setter in
                    // secondCapture, the current settings and this font. The chosen fontFamily
                    // goes in near the end of the argument list.
                    Chips.SelectableChip(
                        fontName,
                        Modifier.padding(end = Dimens.Default.padding),
                        style,
                        textColor,
                        null,
                        false,
                        null,
                        null,
                        FontChangeAction(secondCapture as (ReaderSettingsV2) -> Unit, settings, font),
                        false,
                        false,
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        fontFamily,
                        composer,
                        48,
                        6,
                        129776
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            8 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Organization rows read a List, and the index must be below its size.
                    val organization = (thirdCapture as List<*>)[index] as Organization
                    composer.startReplaceableGroup(346052942)
                    val onSelect = secondCapture as (Organization) -> Unit
                    // OrganizationSelectLambda kind 28 pairs the captured onSelect with this row's
                    // organization.
                    val onClick = OrganizationSelectLambda(28, onSelect, organization)
                    val name = organization.name
                    // Selection is compared by id, not by object equality. A null selection leaves
                    // every row unselected.
                    val selectedOrganization = firstCapture as Organization?
                    OrganizationItems.OrganizationRow(
                        onClick,
                        null,
                        name,
                        selectedOrganization?.id == organization.id,
                        null,
                        false,
                        false,
                        composer,
                        0,
                        114
                    )
                    // A divider follows every row, including the last one.
                    CommonComponents.ListDivider(null, 0L, composer, 0, 3)
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            9 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The book's materialId, title and type feed BookCard. The two callbacks in
                    // firstCapture and secondCapture are each wrapped with the book in
                    // BookActionLambda, kinds 0 and 1.
                    val book = (thirdCapture as List<*>)[index] as BookcaseBook
                    composer.startReplaceableGroup(-1358836835)
                    BookCards.BookCard(
                        null, book.materialId, book.title, book.type, 0f, null, null, null,
                        BookActionLambda(firstCapture as (BookcaseBook) -> Unit, book, 0),
                        BookActionLambda(secondCapture as (BookcaseBook) -> Unit, book, 1),
                        null, null, false, false, null, 0f, null, null, false, false, null, false,
                        null, null, null, null, false, null, null, null, false, null, false, false,
                        composer, 0, 0, 0, 0, 2147482865, 7
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            10 -> {
                val composer = p3 as Composer
                // Nothing is drawn while the holder's data is null. The screen appears once a
                // Group is present.
                val group = ((thirdCapture as MutableState<*>).value as ResultHolder).data as Group?
                if (group != null) {
                    // This part runs only once the holder's data is a Group. The back action comes
                    // from androidx.navigation.compose.o_2 with the captured nav controller.
                    val navController = secondCapture as NavHostController
                    val onBack = androidx.navigation.compose.o_2(navController, 19)
                    val viewModel = firstCapture as GroupOverviewViewModel
                    // This refers to the view model's scheduleGroupDeletion. Its JVM descriptor
                    // shows a boolean parameter followed by a Continuation, so the target is a
                    // suspend function taking one Boolean.
                    val scheduleDeletion = SuspendFunctionRef(
                        2,
                        viewModel,
                        GroupOverviewViewModel::class.java,
                        "scheduleGroupDeletion",
                        "scheduleGroupDeletion(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        14
                    )
                    // The screen receives the back action, the group, the view model's
                    // deletionState and the deletion reference.
                    GroupSettingsScreens.GroupSettingsScreen(onBack, group, viewModel.deletionState, scheduleDeletion, composer, 4672)
                }
                return Unit
            }
            else -> {
                // No branch matches classId 4, so it runs this body, as does any value above 10 or
                // below 0.
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Opened-book rows read a List of OpenedBookData, and the index must be below
                    // its size.
                    val openedBook = (thirdCapture as List<*>)[index] as OpenedBookData
                    composer.startReplaceableGroup(-1434370289)
                    val bookId = openedBook.bookId
                    val title = openedBook.title
                    val type = openedBook.type
                    val bookAction = secondCapture as Function1<Any?, Any?>
                    // BookClickLambda kind 23 pairs this book with the callback in secondCapture.
                    // firstCapture goes to BookCard unwrapped, without the book.
                    val onClick = BookClickLambda(23, openedBook, bookAction)
                    // The opened count is shown as its decimal string, so 3 is shown as "3".
                    val openedCount = openedBook.openedCount.toString()
                    val countIcon = BookcaseComposableSingletons.openedCountIcon
                    val download = MaterialOverlayState.Download
                    // Unlike bookcase rows, which pass null in these places, this call passes the
                    // opened-count text, openedCountIcon, an empty string and the Download overlay
                    // state.
                    BookCards.BookCard(
                        null, bookId, title, type, 0f, null, null, null,
                        firstCapture as Function1<Any?, Any?>,
                        onClick,
                        openedCount,
                        countIcon,
                        false, false, null, 0f, "", download, false, false, null, false,
                        null, null, null, null, false, null, null, null, false, null, false, false,
                        composer, 24576, 115019184, 0, 0, 2146975969, 7
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
        }
    }
}

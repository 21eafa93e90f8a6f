/*
 * Builds one four-argument function object whose branch number picks one of several screen pieces.
 * The pieces are lazy-list rows for genders, bookmarks, voices and checkouts; navigation bodies
 * for account linking, a bookmark list and help; and one non-UI action that launches a checkout
 * save. The four constructor fields are stored once and read again on every invoke, and what each
 * field holds depends on the branch, so a field of the wrong type only fails with
 * ClassCastException when invoke runs. Row branches share one change-mask skip check, then emit
 * layout nodes through the composer in strictly nested start and end calls.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login2

import A0.B0_2
import android.content.Context
import android.speech.tts.Voice
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.animation.ComposeSpacers
import content.FunctionReferenceAdapter as IconButton
import app.dorbelia.ui.BookScreens
import app.bookmarks.ItemClickAction
import app.books.NavOnSuccess
import app.components.RadioRows
import app.countries.displayName
import app.credential.BookmarkList
import app.groups.GroupOverviewViewModel
import app.groups.LoadingState
import app.groups.SavedStats
import app.groupstats.SaveEditedCheckoutCoroutine
import app.help.HelpScreenContent
import app.library.ui.LinkResultCallback
import app.library.ui.StateSetter
import app.login.LibraryAccountViewModel
import app.modifiers.ModifierHelpers
import app.mylist.MultiActionLambdaHelper
import app.ui.loans.NavActionLambda as NavigationAction
import app.navigation.SelectionAction
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.profile.BookActionHandler
import app.profile.CoverUrlProvider
import app.profile.ProfileViewModel
import app.reader.ReaderBookmarks
import app.reader.ui.BookmarkAction
import app.reader.ui.BookmarkNoteLoader
import app.reader.ui.ReaderSettingsScreen
import app.resources.ResourceProviderHandle
import app.screens.NavUiHelper
import app.projects.GroupListState
import app.speech.VoiceSelector
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Dimens
import app.toolbar.ToolbarIcon
import app.util5.CollectionsHelper
import app.util2.AppHelpers
import app.util2.SearchField
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.help.HelpFragment
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import kotlin.jvm.internal.Lambda
import y0.U0_2
import y0.t3_2
import y0.u0_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.produceState
import androidx.compose.runtime.ProduceStateScope
import T0.a
import T0.b
import T0.e
import T0.h
import n0.a
import n0.b
import app.animation2.e
import app.animation2.h
import androidx.compose.foundation.lazy.a
import com.dorbelia.library.R

/**
 * Kinds of login2's merged ScreenContentLambda split off from it: gender rows (3), Skolon linking
 * (4), my-list bookmark route (6), bookmark rows (7), voice rows (8), the save-edited-checkout action
 * (9), checkout rows (10) and help (11). Only ActionLambdaUnbuiltKinds (out of the build) and
 * app/library/ui/NavHostContent.kt (kind 4) construct them. ScreenContentLambda.kt keeps kinds 0
 * (country rows), 2 (paper-book confirm-finished) and 5 (library shelf); this file stays out of the build.
 */
class ScreenContentLambdaUnbuiltKinds(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Paper-book checkout item branch; the row reads the checkout list from the first field and
     * the same list again from the second, and takes its click and close callbacks from the third
     * and fourth fields.
     */
    constructor(list: List<*>, onItemClick: Function1<*, *>, checkoutList: List<*>, onClose: Function1<*, *>) :
        this(list, checkoutList, onItemClick, onClose, 10)

    /**
     * Bookmark item branch; the state holding the selected bookmark is stored as the fourth field,
     * while the note loader and click callback come before it.
     */
    constructor(list: List<*>, noteLoader: Function2<*, *, *>, selected: MutableState<Any?>, onItemClick: Function1<*, *>) :
        this(list, noteLoader, onItemClick, selected, 7)

    /**
     * The four parameters mean different things per branch: lazy-list branches get (item scope,
     * index, composer, change mask), navigation branches get (scope, back-stack entry, composer,
     * unused), and branch 9 gets (stats, date, checkout, loading state). Every branch returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val unit = Unit
        // Sentinel the composer returns for a slot that has never been written; comparing against
        // it tells first composition apart from recomposition.
        val ordering = Composer.Empty
        // Modifier's companion is the empty modifier, and every row and spacer modifier chain
        // below starts from it.
        val modifierFactory = Modifier
        // The fields are renamed by letter here: cCapture is first, dCapture second, eCapture
        // third and fCapture fourth. The secondary constructors reorder their arguments, so for
        // branch 7 the selected-bookmark state ends up in fCapture and the click callback in
        // eCapture.
        val dCapture = second
        val cCapture = first
        val eCapture = third
        val fCapture = fourth
        // Any branch value other than 3, 4, 6, 7, 8, 9 and 10 runs the help body in the else case,
        // so an unexpected value reaches the help casts instead of being ignored.
        when (branch) {
            3 -> {
                val lazyItem = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                // The index and mask are cast to Number and then converted, so any boxed numeric
                // value is accepted in those two positions.
                val mask = (p4 as Number).toInt()
                // This is the same skip check as branch 0, repeated for each gender row.
                var dirty = if ((mask and 0xe) == 0) mask or (if (composer.changed(lazyItem)) 4 else 2) else mask
                if ((mask and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Traced: with mask 128 and neither scope nor index changed, dirty is 128 or 2 or
                // 16 = 146, so the row is skipped while the composer is skipping. With mask 0 the
                // same case gives 18, which never matches 146, so the row is composed again. A
                // changed scope adds 4 instead of 2 and gives 144, which also misses.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The index is used directly on the first field's list, so an index past its
                    // end throws IndexOutOfBoundsException and a non-Gender element throws
                    // ClassCastException.
                    val gender = (cCapture as List<*>)[index] as Gender
                    // Each start call in this branch is closed, in reverse order, by the run of
                    // end calls after the label; adding or removing one without its partner leaves
                    // the composer's groups unbalanced.
                    composer.startReplaceableGroup(-2109878205)
                    val alignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    // Column layout node
                    val columnMeasure = n0.t_2.a(Arrangement.Top, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and current composition locals are read before the node is
                    // created, because the updater calls that follow write both into the node.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val node = ComposeUiNode.Constructor
                    val materializer = materializerOf(modifierFactory)
                    composer.startReusableNode()
                    // On first composition a new node is created from the constructor; on later
                    // passes the existing node is reused, and the updater calls below write into
                    // whichever node is current.
                    if (composer.inserting) composer.createNode(node) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(columnMeasure, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setter = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on first insert or when it differs
                    // from the stored value, so unchanged nodes are not updated again.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setter)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-951819173)
                    // changed records the gender in the composer's slots and reports whether it
                    // differs from the value stored on the previous pass; the remembered value
                    // read next is the cached selection action.
                    val selected = composer.changed(gender)
                    var slot = composer.rememberedValue()
                    // The selected-gender state is read at each place where the row's look depends
                    // on selection, so all of them follow the same current value.
                    val selectedState: State<Any?> = dCapture as MutableState<Any?>
                    // The selection action is rebuilt only when the gender changes; it captures
                    // both the selected-gender state and the gender state.
                    if (selected || slot == ordering) {
                        // The gender state from the third field is read only when the action is
                        // rebuilt, not on every pass.
                        val genderState = eCapture as MutableState<Any?>
                        slot = SelectionAction(gender, selectedState, genderState, 10)
                        composer.updateRememberedValue(slot)
                    }
                    val onSelected = slot as () -> Unit
                    composer.endReplaceableGroup()
                    // Values switch on selection: the inner modifier gets 60 when this gender is
                    // selected and 48 otherwise, and the outer one gets 0 instead of 6. The spacer
                    // below gets 2 instead of 14. The row content is a composable built from this
                    // gender.
                    U0_2.a(
                        onSelected,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c.q(
                                modifierFactory,
                                if ((selectedState.value as Gender?) == gender) 60f else 48f
                            ),
                            0.0f,
                            if ((selectedState.value as Gender?) == gender) 0f else 6f,
                            0.0f, 0.0f, 13
                        ),
                        false, null,
                        composableLambda(composer, -2096343352, true, B0_2(gender, 11)),
                        composer, 24576, 12
                    )
                    ComposeSpacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.c.h(
                            modifierFactory,
                            if ((selectedState.value as Gender?) == gender) 2f else 14f
                        )
                    )
                    // Male and Female labels come from their own string resources, and Other uses
                    // the custom-text state handled inside its case. Any other Gender constant
                    // shows an empty label.
                    val label: String = when (gender) {
                        Gender.Male -> b_2.u(composer, -951773800, R.string.gender_male, composer, false)
                        Gender.Female -> b_2.u(composer, -951770373, R.string.gender_female, composer, false)
                        Gender.Other -> {
                            composer.startReplaceableGroup(559999065)
                            // For Other, custom text from the state is shown if there is any;
                            // otherwise the label falls back to a string resource.
                            var text = (fCapture as MutableState<Any?>).value as String?
                            if (text == null) {
                                // The fallback resource is read only when the state holds null, so
                                // any non-null text from the state replaces it.
                                text = ResourceProviderHandle.getString(R.string.other_organization, composer)
                            }
                            composer.endReplaceableGroup()
                            text
                        }
                        else -> {
                            // This case still opens and closes its own keyed group, so it
                            // contributes a group pair just as the Other case does.
                            composer.startReplaceableGroup(560142779)
                            composer.endReplaceableGroup()
                            ""
                        }
                    }
                    // The label uses the emphasized style for the selected gender and the regular
                    // style otherwise; the other arguments stay the same for every row.
                    t3_2.b(
                        label,
                        androidx.compose.foundation.layout.c.u(modifierFactory, 80f),
                        0L, 0L, null, null, null, 0L, null,
                        A1.i_2(3), 0L, 0, false, 0, 0, null,
                        if ((selectedState.value as Gender?) == gender) AppTypography.styles.emphasized
                        else AppTypography.styles.regular,
                        composer, 48, 0, 65020
                    )
                    // These end calls close, in order, the inner content group, the column node,
                    // and the three groups opened before the node.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return unit
            }
            4 -> {
                // Scope and entry are cast only to check the argument shapes; neither is used
                // again in this branch.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The generic error text is read once here and given to both link-result
                // callbacks, which differ only in their last argument, 0 or 1.
                val label = ResourceProviderHandle.getString(R.string.error_generic, composer)
                // Reading the MutableState's value during composition makes this body recompose
                // when the state changes; a value that is not a GroupListState throws
                // ClassCastException.
                val value = (dCapture as MutableState<Any?>).value as GroupListState
                val vm = cCapture as ProfileViewModel
                // A bound reference to linkSkolon on the view model from the first field is
                // created on each pass and handed to the screen.
                val linkAction = vm::linkSkolon
                val reader = eCapture as ReaderBookmarks
                val nav = fCapture as NavController
                // The navigation controller from the fourth field is shared by both link-result
                // callbacks and the navigation action, so all three navigate through the same
                // controller.
                com.bumptech.glide.c.d(
                    value,
                    linkAction,
                    LinkResultCallback(reader, label, nav, 0),
                    LinkResultCallback(reader, label, nav, 1),
                    NavigationAction(nav, 18),
                    composer, 64
                )
                return unit
            }
            6 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Branch 6 takes the handler from the first field, the state from the second and
                // the controller from the third, and reads the book from the fourth field's state.
                val handler = cCapture as BookActionHandler
                val navCtl = eCapture as NavController
                val state = dCapture as MutableState<Any?>
                // The fourth field's value is cast to MyListBook with no null check, so that state
                // must hold a book before this destination composes. NavOnSuccess gets the same
                // controller and handler as the first callback.
                BookmarkList.show(
                    h0.x_2(handler, state, navCtl, 2),
                    NavOnSuccess(navCtl, handler, 1),
                    (fCapture as MutableState<Any?>).value as MyListBook,
                    composer, 512, 0
                )
                return unit
            }
            7 -> {
                val lazyItem = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val mask = (p4 as Number).toInt()
                // This is the same skip check as branch 0, repeated for each bookmark row.
                var dirty = if ((mask and 0xe) == 0) mask or (if (composer.changed(lazyItem)) 4 else 2) else mask
                if ((mask and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // As in branch 3, the index is used directly on the first field's list, and
                    // the element must be a BookmarkV2.
                    val bookmark = (cCapture as List<*>)[index] as BookmarkV2
                    composer.startReplaceableGroup(4562975)
                    // The produced state is keyed on the bookmark, so the note is loaded again
                    // only when the bookmark changes. Until the load finishes, the value still
                    // holds the original bookmark.
                    var noteState: State<Any?>? = null
                    // The loader is built from the bookmark and the second field's two-argument
                    // function. The lambda runs with this composer straight away, so noteState is
                    // set before it is read.
                    val noteStateCall: @Composable () -> Unit = { noteState = produceState(bookmark as Any?, bookmark, BookmarkNoteLoader(bookmark, dCapture as Function2<*, *, *>, null) as suspend ProduceStateScope<Any?>.() -> Unit) }
                    (noteStateCall as (Composer, Int) -> Unit)(composer, 0)
                    // The non-null assertion holds because the call just above assigns noteState
                    // before it returns.
                    val invoker = noteState!!
                    val baseModifier = Modifier
                    val fill = androidx.compose.foundation.layout.c.f(baseModifier, 1.0f)
                    // The selection state is the fourth field, and comparing its value with this
                    // bookmark by equals decides the background below.
                    val selectedState: State<Any?> = fCapture as MutableState<Any?>
                    // The selected bookmark gets a background in the accent colour at 20% alpha;
                    // other rows keep the plain full-width modifier.
                    val base = if ((selectedState.value as BookmarkV2?) == bookmark) {
                        androidx.compose.foundation.a_2.c(fill, Color.b(0.2f, AppColors.accent), RectangleShape)
                    } else fill
                    val role = n1.g_2(0)
                    val onItemClick = eCapture as Function1<*, *>
                    // Clicks go to an ItemClickAction built from the bookmark, the third field's
                    // callback and the selection state.
                    val clickable = androidx.compose.foundation.a_2.g(
                        base, false, role,
                        ItemClickAction(bookmark, onItemClick, selectedState, 13), 3
                    )
                    // The small spacing value is passed twice, in both positions named vertical,
                    // and the medium value in one other position.
                    val sizes = Dimens.spacing
                    val verticalPadding = sizes.small
                    val padded = androidx.compose.foundation.layout.a_2.p(
                        clickable, 0.0f, verticalPadding, sizes.medium, verticalPadding, 1
                    )
                    composer.startReplaceableGroup(693286680)
                    // Row layout node
                    val rowMeasure = n0.a0_2.a(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val node = ComposeUiNode.Constructor
                    val materializer = materializerOf(padded)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(node) else composer.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowMeasure, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScope.a
                    val highlightColor = bookmark.highlightColor
                    // Bookmarks without a highlight colour show a yellow marker.
                    val color = highlightColor ?: BookmarkColor.Yellow
                    val iconModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 24f, 0.0f, 2)
                    val iconSize = 16f
                    com.bumptech.glide.d_2.g(
                        color,
                        androidx.compose.foundation.layout.c.r(iconModifier, iconSize, 28f),
                        true, composer, 432
                    )
                    val textModifier = rowScope.a(baseModifier, 1.0f, true)
                    composer.startReplaceableGroup(-483455358)
                    // Column layout node for the quote and note
                    val columnMeasure = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterializer = materializerOf(textModifier)
                    composer.startReusableNode()
                    // The inner Column reuses the node factory and setters taken from the Row, so
                    // both are emitted the same way.
                    if (composer.inserting) composer.createNode(node) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(columnMeasure, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The selected text is wrapped in literal double quotes. For example, Hello
                    // becomes "Hello" in quotes; it is limited to two lines.
                    val quoted = "\"" + bookmark.selectionText + "\""
                    val typographyLocal = v3_2.b
                    t3_2.b(
                        quoted, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        (composer.consume(typographyLocal) as Typography).e, composer, 0, 3120, 55294
                    )
                    // The note comes from the produced state rather than the list item, so a note
                    // already present on the bookmark shows at once, and a loaded note shows once
                    // the loader sets a new value.
                    val decryptedNote = (invoker.value as BookmarkV2).decryptedNote
                    composer.startReplaceableGroup(-1037378338)
                    // shown is Unit only when a note was drawn; it stays null when decryptedNote
                    // is null, and that null selects the placeholder below.
                    val shown: Unit?
                    if (decryptedNote == null) {
                        shown = null
                    } else {
                        t3_2.b(
                            decryptedNote, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                            null, (composer.consume(typographyLocal) as Typography).h, composer, 0, 3120, 55294
                        )
                        shown = unit
                    }
                    composer.endReplaceableGroup()
                    // Both keyed groups, the note group and the placeholder group, are opened on
                    // every pass, so the group layout does not depend on whether a note exists.
                    composer.startReplaceableGroup(-1037379090)
                    // The placeholder bar has the same height as the icon (16) and fills the
                    // width, which keeps the row height steady while the note is missing.
                    if (shown == null) {
                        n0.p_2.a(
                            ModifierHelpers.placeholder(
                                androidx.compose.foundation.layout.c.f(
                                    androidx.compose.foundation.layout.a_2.n(
                                        androidx.compose.foundation.layout.c.h(baseModifier, iconSize),
                                        sizes.small, 0.0f, 2
                                    ),
                                    1.0f
                                ),
                                null, 3
                            ),
                            composer, 0
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The arrow button sits in the row after the text column closes; its click
                    // action gets the same third-field callback and this bookmark.
                    ResourceProviderHandle.iconButton(
                        androidx.compose.foundation.layout.a_2.p(baseModifier, sizes.medium, 0.0f, 0.0f, 0.0f, 14),
                        BookmarkAction(onItemClick, bookmark, 0), 0L, false, R.drawable.ic_arrow_right, false, composer, 6, 44
                    )
                    // These calls close the row's content group, the row node and its two outer
                    // groups, in reverse of the order they were opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // After the row closes, a call with the accent colour follows each bookmark
                    // row, still inside the item's group.
                    u0_2.e(0.0f, 0.0f, 48, 13, AppColors.accent, composer, null)
                    // This closes the bookmark item's group, which was opened right after the
                    // index lookup.
                    composer.endReplaceableGroup()
                }
                return unit
            }
            8 -> {
                val lazyItem = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val mask = (p4 as Number).toInt()
                var dirty = if ((mask and 0xe) == 0) mask or (if (composer.changed(lazyItem)) 4 else 2) else mask
                if ((mask and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // As in the other rows, the index must fall within the first field's list, and
                    // the element must be a Voice.
                    val voice = (cCapture as List<*>)[index] as Voice
                    composer.startReplaceableGroup(-1771483055)
                    val displayLanguage = voice.locale.displayLanguage
                    val label = ResourceProviderHandle.getString(R.string.tts_voice_label, composer)
                    val size = ReaderSettingsScreen.spacing
                    // The number is the voice's 1-based position in the second field's state list,
                    // not in the first field's list. For example, a voice at position 0 there
                    // shows 1, and a voice missing from it shows 0 because indexOf returns -1.
                    val text = displayLanguage + " " + label + " " +
                        (((dCapture as State<Any?>).value as List<*>).indexOf(voice) + 1)
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        modifierFactory, Dimens.spacing.large, 0.0f, 2
                    )
                    val selected: State<Any?> = eCapture as MutableState<Any?>
                    // Selection compares the third field's state value with this voice by equals,
                    // so a null value there leaves every row unselected.
                    val isSelected = (selected.value as Voice?) == voice
                    val picker = fCapture as VoiceSelector
                    // Clicking the row goes through an ItemClickAction that holds the voice
                    // selector from the fourth field, this voice and the selection state.
                    RadioRows.radioRow(
                        ItemClickAction(picker, voice, selected, 14), modifier, text,
                        isSelected, null, false, false, composer, 48, 112
                    )
                    // A further call with fixed arguments follows every voice row inside the
                    // item's group.
                    u0_2.e(0.0f, 0.0f, 0, 15, 0L, composer, null)
                    composer.endReplaceableGroup()
                }
                return unit
            }
            9 -> {
                // Here the four parameters are plain values rather than composer arguments, and no
                // composer is used, so this branch does its work outside composition; a wrong type
                // in any position throws ClassCastException.
                val stats = p1 as SavedStats
                val date = p2 as String
                val checkout = p3 as EvmeRiaCheckout
                val loading = p4 as LoadingState
                val stateHolder = dCapture as MutableState<Any?>
                // The loading state is published before the save job is launched, so the UI shows
                // progress straight away. The job receives the same holder so it can update it.
                stateHolder.value = loading
                // The view model comes from the third field and a second date string from the
                // fourth; the job gets both, together with the stats, date and checkout passed in.
                val group = eCapture as GroupOverviewViewModel
                val dateStr = fCapture as String
                val job = SaveEditedCheckoutCoroutine(group, dateStr, stats, date, checkout, stateHolder, null)
                // The save job is launched in the scope passed as the first field; it is not tied
                // to this call.
                Hc.F_2.x(cCapture as CoroutineScope, null, 0, job, 3)
                // The branch returns right after launching, before the save has finished.
                return unit
            }
            10 -> {
                val lazyItem = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val mask = (p4 as Number).toInt()
                var dirty = if ((mask and 0xe) == 0) mask or (if (composer.changed(lazyItem)) 4 else 2) else mask
                if ((mask and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch repeats the skip check of branch 0. Each checkout row is
                    // followed by a spacer of 20.
                    val checkout = (cCapture as List<*>)[index] as EvmeRiaCheckout
                    // This group is closed only after the spacer, so each checkout row and its
                    // spacer form one group.
                    composer.startReplaceableGroup(621751112)
                    val onClose = fCapture as Function1<*, *>
                    // The screen helper receives the third field's callback first and the fourth
                    // field's callback after the list, matching how the secondary constructor
                    // placed onItemClick and onClose.
                    BookScreens.showEvmeRiaCheckoutContent(
                        eCapture as Function1<*, *>, checkout, dCapture as List<*>, onClose, composer, 576
                    )
                    ComposeSpacers.spacer(composer, androidx.compose.foundation.layout.c.h(modifierFactory, 20f))
                    composer.endReplaceableGroup()
                }
                return unit
            }
            else -> {
                // This case serves the help destination; as in the other navigation branches,
                // scope and entry are cast but not used.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val fragment = dCapture as HelpFragment
                // The title content is created once through the composer and then passed to both
                // the helper screen and the body content, so the body can reuse the same title.
                val titleLambda = composableLambda(composer, -708052629, true, HelpScreenContent(fragment, 0))
                // The third field holds a MutableState and the fourth a Context; both go only to
                // the body, together with the title and the fragment from the second field.
                val state = eCapture as MutableState<Any?>
                val context = fCapture as Context
                val bodyLambda = composableLambda(composer, 465834471, true, IconButton(titleLambda, state, context, fragment, 10))
                // The first field's MutableState goes to NavUiHelper.show along with the title and
                // body lambdas built above.
                NavUiHelper.show(0, cCapture as MutableState<Any?>, titleLambda, bodyLambda, composer, 3456, 1)
                return unit
            }
        }
    }
}

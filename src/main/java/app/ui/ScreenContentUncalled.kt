/*
 * Renders one of several screen bodies, chosen by the compose number fixed at construction: a
 * terms column, image and message screens, an avatar editor, a bookmark row, a bookmark list,
 * organization or group content, a panel, and a help scaffold. Each constructor packs typed
 * arguments into five untyped slots, some of them reordered, and each branch of invoke casts the
 * slots back, so a slot must hold the type its branch expects or the cast throws. invoke takes the
 * composer and change flags, then either skips to the group end or emits its layout nodes, keeping
 * each group start paired with its end. Handlers that wrap slot callbacks are stored with
 * rememberedValue, so later passes reuse them until the wrapped value changes.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.bookshelf.ui.ActionLambda
import app.avatar.AvatarEditorKt
import app.avatar.AvatarPickers
import app.avatarpicker.AvatarPickerState
import app.bookmarks.BookmarkItems
import app.codeentry.CodeEntryScreen
import app.main.MultiActionLambda
import app.main.StateUpdaterLambda
import androidx.compose.runtime.internal.ComposableLambda
import app.composing.GroupEnds
import kotlinx.coroutines.CoroutineScope
import app.designsystem.DesignComponents
import app.designsystem.Sections
import app.effects.ScreenParts
import app.font.FontWeights
import app.gradient.Gradients
import app.graphics.ColorValue
import app.graphics.Shapes
import app.handlers.ClickHandler
import app.image.Images
import app.insets.ButtonShapes
import app.insets.SystemBarInsets
import app.garrario.GarraRioViewModel
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.lazy.LazyColumnLayout
import app.lazy.LazyListStateFactory
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import app.login.LibraryAccountViewModel
import app.loginform.LoginForms
import app.material.IconButtons
import app.material.LocalTextStyles
import app.material.LocalThemeColors
import app.material.PanelLayouts
import androidx.compose.material3.SheetState
import app.material.TextComponents
import app.material.TextStyles
import app.material.ThemeColors
import app.layoutnodes.LayoutMaterializer
import ui.Alignments
import androidx.compose.ui.Modifier
import app.modifier.ModifierCompanion
import androidx.navigation.NavController
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeOps
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import app.ordering.ComposerUpdater
import app.ordering.ItemSelectionState
import androidx.compose.runtime.SkippableUpdater
import app.checkout.ui2.StateSetterLambda
import androidx.compose.runtime.State
import app.organization.OrganizationActions
import app.organization.OrganizationScreens
import app.painter.ImagePainter
import app.panel.PanelState
import app.panelstyle.PanelStyle
import app.profile.ProfileViewModel
import app.reader.ReaderBookmarks
import app.reader.ReaderViewState
import app.readerui.ClickLambda
import app.ui.components.IconContent
import androidx.activity.result.ActivityResultLauncher
import app.scaffold.Scaffolds
import app.screens.ScreenBodyLambda
import spacing.Spacers
import app.terms.TermsViewModel
import app.termsload.TermsLoader
import app.text.TextAlignment
import app.userinfo.UserProfile
import app.userinfo.UserProfiles
import app.window.WindowModifiers
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.help.HelpFragment
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp

/**
 * The screens of the R8-merged ScreenContent that no file builds: 3 to 11
 * (avatar pickers, terms, panels, bookmarks, organization info...) and 12 (help, which stands as
 * source in ScreenContentHelp.kt), with their constructors. ScreenContent keeps the two screens
 * the login graph builds (1, the login options; 2, the UNI-Login route) and the join-code entry (0). Many composables these
 * bodies call stand nowhere in the tree, so this file stays out of the build.
 */
// Composable bodies of several screens; [compose] selects which one runs.
class ScreenContentUncalled private constructor(
    val compose: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Screen 9 stores the bookmarks in the third slot and the confirm callback in the fourth, not
     * in the order they are passed.
     */
    constructor(
        selection: ItemSelectionState?,
        items: List<*>?,
        state: State<Any?>?,
        bookmarks: ReaderBookmarks?,
        onConfirm: Function0<*>?,
    ) : this(9, selection, items, bookmarks, onConfirm, state)

    /**
     * The help screen takes the fallback branch of invoke, so any compose value without its own
     * case renders this screen too.
     */
    constructor(
        navController: NavController?,
        selectedState: State<Any?>?,
        fragment: HelpFragment?,
        expandedState: State<Any?>?,
        context: Context?,
    ) : this(12, fragment, expandedState, context, navController, selectedState)

    /**
     * The panel content is stored fourth and the state fifth, matching the argument order
     * PanelLayouts.panel is given in case 11.
     */
    constructor(
        panelState: PanelState?,
        state: State<Any?>?,
        panelStyle: PanelStyle?,
        panelModifier: Modifier?,
        content: ComposableLambda?,
    ) : this(11, panelState, panelStyle, panelModifier, content, state)

    /**
     * The general form takes the screen number last and keeps the slots in the order given.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        compose: Int,
    ) : this(compose, first, second, third, fourth, fifth)

    /**
     * Title and message are swapped here: the message goes to the second slot and the title to the
     * third. Screens 4 and 5 read them back in that order.
     */
    constructor(
        first: Any?,
        title: String?,
        message: String?,
        fourth: Any?,
        fifth: Any?,
        compose: Int,
    ) : this(compose, first, message, title, fourth, fifth)

    /**
     * The close callback is stored as a Lambda, and screen 6 casts it back to Function0. Any other
     * Function0 implementation would fail that cast.
     */
    constructor(
        onClose: Function0<*>?,
        painter: ImagePainter?,
        title: String?,
        message: String?,
        note: String?,
    ) : this(6, onClose as Lambda<*>?, painter, title, message, note)

    /**
     * As in screen 6, the open callback must be a Lambda so that screen 8 can cast it back.
     */
    constructor(
        onOpen: Function0<*>?,
        onBookmarkAction: Function2<*, *, *>?,
        onBookmarkChange: Function1<*, *>?,
        readerState: ReaderViewState?,
        bookmark: BookmarkV2?,
    ) : this(8, onOpen as Lambda<*>?, onBookmarkAction, onBookmarkChange, readerState, bookmark)

    /**
     * Body for compose value 10. A role whose weight is at or below the teacher weight, with a
     * profile that has no group, sees the organization info. Everyone else sees the group content.
     */
    private fun content(p1: Any?, p2: Any?): Any? {
        // p1 and p2 are the composer and change flags that invoke forwards unchanged for compose
        // value 10. p1 is cast before the skip test, so an argument that is not a Composer throws
        // even when the body would have been skipped.
        val composer = p1 as Composer
        // Bits 0b1011 of the change flags equal 0b10 only when nothing relevant changed. Even
        // then, skipping happens only if the composer also allows it; otherwise the body
        // recomposes.
        if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
            // Skipping leaves the nodes from the last composition in place and reads none of the
            // five slots, so the casts below run only when the body recomposes.
            composer.skipToGroupEnd()
        } else {
            // The first slot must hold a UserRole, because the cast fails on null.
            val weight = (first as UserRole).weight
            // Worked case: a role whose weight equals the teacher weight passes the comparison
            // and, with a profile that has no group, gets the organization info. A role one above
            // the teacher weight takes the else branch whatever the profile is, because the &&
            // stops before hasGroup is called.
            val teacherWeight = UserRole.Teacher.weight
            // The nullable cast allows a null second slot. The same value goes to hasGroup and, in
            // the else branch, to groupContent.
            val profile = second as UserProfile?
            if (weight <= teacherWeight && !UserProfiles.hasGroup(profile)) {
                // Each branch gets its own replaceable group key so that switching branches
                // replaces the subtree instead of reusing it. Every start must be matched by the
                // end that follows it.
                composer.startReplaceableGroup(-535_502_052)
                // In this branch the third slot must hold a non-null Organization, while the
                // fourth slot's actions may be null. The else branch reads neither slot.
                val organization = third as Organization
                // The organization name is passed as the single format argument of the title
                // string.
                val title = DesignComponents.formattedString(2_131_887_252, arrayOf<Any?>(organization.name), composer)
                // organizationInfo emits into the same composer inside the group opened above, so
                // its nodes belong to this branch's key.
                OrganizationScreens.organizationInfo(organization, fourth as OrganizationActions?, title, composer, 8, 0)
                // The group ends here, before the if is left, so starts and ends stay paired. An
                // early return between them would leave the group open for everything emitted
                // after this body.
                composer.endReplaceableGroup()
            } else {
                // groupContent reads the fifth slot as a nullable ProfileViewModel and reuses the
                // profile read above, which may be null.
                composer.startReplaceableGroup(-535_205_816)
                OrganizationScreens.groupContent(fifth as ProfileViewModel?, profile, composer, 0)
                composer.endReplaceableGroup()
            }
        }
        // The skipped path and the composed path both return Unit, which invoke hands straight
        // back for compose value 10.
        return Unit
    }

    /**
     * The shared values are read once here, before the when. The empty marker is what
     * rememberedValue returns when nothing has been stored yet.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once here and reused by screens 4, 6 and 9, each of which passes it together with
        // an alignment when building a child's modifier.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The handler blocks compare rememberedValue to this marker by identity. A slot position
        // that has never stored a value therefore always builds its handler on the first pass.
        val empty = ComposerCompanion.Empty
        // Every modifier chain in this method starts from this companion. A child's modifier never
        // carries its parent's size or padding unless it is built from the parent's modifier.
        val modifier = ModifierCompanion.INSTANCE
        // Returned after every branch except 10, including the branches that skipped to their
        // group end.
        val unit = Unit
        // Only 3 to 11 have their own branches. The general constructor accepts any Int, so any
        // other value, such as 0, runs the else body and must carry that body's slot types or its
        // casts throw.
        when (compose) {
            // Terms screen: a full-size column holding the terms dialog and a centered row with
            // one text button. The slots hold, in order, a KFunction, a CoroutineScope, a
            // SheetState, a TermsViewModel and a State whose value is a TermsConfig.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A fraction of 1.0 takes the full incoming width and height, so SpaceBetween
                    // has the whole height to spread the children over.
                    val fillSize = modifier.fillMaxSize(1.0f)
                    val arrangement = Arrangements.SpaceBetween
                    // Opens the column's group. The node pattern that follows repeats for every
                    // layout in this file, and its start and end calls must stay matched.
                    composer.startReplaceableGroup(-483_455_358)
                    // Unlike screens 1 and 2, this column aligns to the start.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, Alignments.Start, composer)
                    // This inner group uses the same key for every node in this file and wraps the
                    // node's creation and its property updates.
                    composer.startReplaceableGroup(-1_323_940_314)
                    // The compound key hash identifies this position in the composition; it is
                    // written to the node further down.
                    val keyHash = composer.compoundKeyHash
                    // The composition locals current at this position are resolved once and set on
                    // the node below.
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    // The materializer is built from the column's modifier and is invoked only
                    // after the node's properties are set.
                    val materializer = LayoutMaterializer.materializerOf(fillSize)
                    // A reusable node group must be followed by exactly one of createNode or
                    // useNode before any update is made to the node.
                    composer.startReusableNode()
                    // On the first pass a new node is made from the constructor. On recomposition
                    // useNode steps onto the existing node, so the updates below change that node
                    // in place instead of replacing it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    // The policy from columnMeasurePolicy reaches the node through the shared
                    // setter. The row reuses these setter values for its own node, and the later
                    // screens read the same setters for theirs.
                    ComposerUpdater.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = NodeOps.SetResolvedCompositionLocals
                    ComposerUpdater.set(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    // Example: on insertion the hash is stored and applied. On a later pass with
                    // the same hash, the remembered value compares equal and nothing is applied,
                    // so the node is written only when its position's hash changes.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Opens the column's content group. The children emitted next become the
                    // column's children in emission order.
                    composer.startReplaceableGroup(2_058_660_585)
                    // A group used only for the remembered open handler; it ends as soon as the
                    // handler is stored.
                    composer.startReplaceableGroup(-1_257_762_635)
                    // The first slot must be a KFunction. The open handler is rebuilt only when
                    // that reference changes.
                    val deleteReference = first as KFunction<*>
                    // changed stores the reference in the slot table and returns true when it
                    // differs from the value stored on the previous pass.
                    val referenceChanged = composer.changed(deleteReference)
                    var openHandler = composer.rememberedValue()
                    // Example: on the first pass rememberedValue returns the empty marker, so a
                    // ClickHandler is built and stored. On a later pass with the same reference,
                    // changed is false and the stored handler is returned as it is.
                    if (referenceChanged || openHandler === empty) {
                        openHandler = ClickHandler(deleteReference, 9)
                        composer.updateRememberedValue(openHandler)
                    }
                    // The stored object must implement Function0, because termsDialog receives it
                    // as its first argument.
                    val onOpen = openHandler as Function0<*>
                    composer.endReplaceableGroup()
                    // May be null. The same view model feeds the TermsLoader and the text button's
                    // handler below.
                    val termsViewModel = fourth as TermsViewModel?
                    val termsLoader = TermsLoader(termsViewModel, null)
                    // The dialog title is resolved through the composer on every pass.
                    val dialogTitle = DesignComponents.string(2_131_887_497, composer)
                    // The fifth slot must be a non-null State because the cast has no question
                    // mark, while its value may be null. Reading value during composition makes a
                    // change to that State recompose this body.
                    val termsConfig = (fifth as State<Any?>).value as TermsConfig?
                    Scaffolds.termsDialog(onOpen, second as CoroutineScope?, termsLoader, third as SheetState?, dialogTitle, termsConfig, composer, 262_720, 0)
                    // The row fills the width and has 20 of padding on one side, selected by the
                    // flag value 7.
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier.fillMaxWidth(1.0f),
                        0.0f, 0.0f, 0.0f, 20f, 7,
                    )
                    // Center packs the row's children in the middle of its width; the row holds
                    // only the text button.
                    val rowArrangement = Arrangements.Center
                    // Opens the row's group inside the column's content group, after the terms
                    // dialog has been emitted.
                    composer.startReplaceableGroup(693_286_680)
                    // Top places the button at the top of the row's height.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, Alignments.Top, composer)
                    // The row is created the same way as the column, reusing the column's
                    // constructor and setters.
                    composer.startReplaceableGroup(-1_323_940_314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    // The row's materializer is built from the padded, width-filling modifier
                    // computed above.
                    val rowMaterializer = LayoutMaterializer.materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters read for the column are generic node operations, so the row
                    // reuses them for its own node.
                    ComposerUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    ComposerUpdater.set(composer, rowLocalMap, setLocals)
                    // The row's key hash is compared with the value remembered at this position,
                    // which is separate from the column's stored hash.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    (rowMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Opens the row's content group, whose only child is the text button.
                    composer.startReplaceableGroup(2_058_660_585)
                    // This button handler is created on every recomposition and is not remembered,
                    // unlike the open handler above.
                    DesignComponents.textButton(
                        DesignComponents.string(2_131_887_153, composer), null,
                        (composer.consume(LocalThemeColors.KEY) as ThemeColors).accentColor(), null, false, null, null,
                        ClickHandler(termsViewModel, 10), false, false, null, null, false, false, false,
                        composer, 0, 0, 32_634,
                    )
                    // The first close ends the row and the second ends the outer column.
                    GroupEnds.close(composer, false, true, false, false)
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

            // Message screen, filled through the swapping constructor or the general one. The
            // first slot is an ImagePainter, the second the message, the third the title, the
            // fourth an optional note and the fifth the action callback.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A top-start box fills the width. The column inside is aligned top-center
                    // within it and offset by -40.
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    // Opens the outer box group. TopStart is the alignment the box gives to
                    // children that set none of their own.
                    composer.startReplaceableGroup(733_328_855)
                    val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.TopStart, false, composer)
                    // The box is created with the same node pattern as the column in screen 3.
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    // The box node is materialized with the width-filling modifier.
                    val materializer = LayoutMaterializer.materializerOf(fillWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    ComposerUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.SetResolvedCompositionLocals
                    ComposerUpdater.set(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Box content group, whose only child is the centered column.
                    composer.startReplaceableGroup(2_058_660_585)
                    // Built from the companion, not from fillWidth, so the column does not repeat
                    // the box's modifier. It is aligned top-center and then fills the box.
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.j(
                            boxScope.a(modifier, Alignments.TopCenter).fillMaxSize(1.0f),
                            0.0f, -40f, 1,
                        ),
                        20f, 40f,
                    )
                    // With CenterHorizontally and the Center arrangement, the children sit in the
                    // horizontal and vertical middle of the column.
                    val horizontalAlignment = Alignments.CenterHorizontally
                    val arrangement = Arrangements.Center
                    composer.startReplaceableGroup(-483_455_358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    // The column node's materializer uses the aligned, offset and padded modifier.
                    val columnMaterializer = LayoutMaterializer.materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    ComposerUpdater.set(composer, columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Column content group. The image, spacers, texts and button appear from top
                    // to bottom in the order they are emitted.
                    composer.startReplaceableGroup(2_058_660_585)
                    // The image is given a fixed size of 132 by 278.
                    val imageModifier = androidx.compose.foundation.layout.c.h(
                        modifier.width(132f.dp),
                        278f,
                    )
                    // The painter comes from the first slot and may be null; it is passed
                    // unchanged to Images.image with the fixed-size modifier.
                    Images.image(first as ImagePainter?, null, imageModifier, null, null, 0.0f, null, composer, 440, 120)
                    // A gap of 36 separates the image from the title, and then a gap of 10
                    // separates the title from the message.
                    Spacers.spacer(composer, modifier.height(36f.dp))
                    // The text styles are read by key from the composition each time a style is
                    // needed.
                    val textStylesKey = LocalTextStyles.KEY
                    val titleStyle = (composer.consume(textStylesKey) as TextStyles).title
                    // The third slot holds the title, which the swapping constructor stores there.
                    TextComponents.text(
                        third as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65_534,
                    )
                    Spacers.spacer(composer, modifier.height(10f.dp))
                    // The message uses the body style.
                    val bodyStyle = (composer.consume(textStylesKey) as TextStyles).body
                    // The message can be narrower than 400 but never wider, so on wide screens
                    // long text wraps within 400.
                    val messageModifier = modifier.widthIn(max = 400f.dp)
                    // The same alignment value is built again for the note below.
                    val centered = TextAlignment(3)
                    // The second slot holds the message, as the swapping constructor stores it.
                    TextComponents.text(
                        second as String?, messageModifier, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 48, 0, 65_020,
                    )
                    // The same gap of 24 is used after the message and after the optional note.
                    val gap = 24f
                    // This first gap of 24 follows the message whether or not a note exists.
                    Spacers.spacer(composer, modifier.height(gap.dp))
                    // The note group is opened even when the note is null, so the group structure
                    // stays the same in both cases.
                    composer.startReplaceableGroup(-1_775_514_067)
                    // Worked case: with a null note, the text and its gap are skipped, leaving one
                    // gap of 24 before the button. With a note there are two gaps of 24, one on
                    // each side of the note.
                    val note = fourth as String?
                    if (note != null) {
                        // The note uses the caption style.
                        val noteStyle = (composer.consume(textStylesKey) as TextStyles).caption
                        TextComponents.text(
                            note, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                            null, noteStyle, composer, 0, 0, 65_022,
                        )
                        Spacers.spacer(composer, modifier.height(gap.dp))
                    }
                    // Closes the note group whether or not the note was shown.
                    composer.endReplaceableGroup()
                    // The button label is resolved through the composer.
                    val buttonText = DesignComponents.string(2_131_886_735, composer)
                    // The icon is a resource id passed as is.
                    val buttonIcon: Int? = 2_131_231_221
                    // A group for the remembered action handler.
                    composer.startReplaceableGroup(-1_775_500_766)
                    // A null fifth slot is allowed; ActionLambda then wraps null.
                    val onAction = fifth as Function0<*>?
                    val actionChanged = composer.changed(onAction)
                    var actionHandler = composer.rememberedValue()
                    // The wrapper is rebuilt only when the callback instance changes or nothing is
                    // stored yet. While the callback stays the same, primaryButton receives the
                    // same handler object on every pass.
                    if (actionChanged || actionHandler === empty) {
                        actionHandler = ActionLambda(onAction, 24)
                        composer.updateRememberedValue(actionHandler)
                    }
                    val onClick = actionHandler as Function0<*>?
                    composer.endReplaceableGroup()
                    // Besides the label, the only inputs that are not defaults are the icon
                    // resource id and the remembered handler.
                    DesignComponents.primaryButton(
                        buttonText, null, null, 0L, null, false, null, buttonIcon, onClick, false, false, null, null, null,
                        false, false, false, null, composer, 0, 0, 261_758,
                    )
                    // Closes the inner column first, then the outer box.
                    GroupEnds.close(composer, false, true, false, false)
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

            // Delegates the whole layout to ScreenParts.messageScreen; only the skip check and the
            // slot casts happen here. The first slot is read as a MultiActionLambda, the fourth as
            // an ImagePainter and the fifth as a String.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is in the third slot and the message in the second, as the
                    // swapping constructor stores them.
                    ScreenParts.messageScreen(
                        first as MultiActionLambda?,
                        third as String?,
                        second as String?,
                        fourth as ImagePainter?,
                        fifth as String?,
                        composer,
                        4096,
                        0,
                    )
                }
            }

            // Close-button message screen built by its own constructor. The slots hold the close
            // Lambda, a painter, the title, the message and an optional note, with no swap of
            // title and message.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer box fills the width, as in screen 4.
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceableGroup(733_328_855)
                    val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.TopStart, false, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    val materializer = LayoutMaterializer.materializerOf(fillWidth)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    ComposerUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.SetResolvedCompositionLocals
                    ComposerUpdater.set(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Box content group. Its two children are the close button and then the
                    // column.
                    composer.startReplaceableGroup(2_058_660_585)
                    // The close button sits at the top end of the box. The flag value 9 applies
                    // only the top and end padding of 40 and 20.
                    val closeAligned = boxScope.a(modifier, Alignments.TopEnd)
                    // Both values are also the column's padding arguments below, so changing them
                    // moves the close button and the content together.
                    val topPadding = 40f
                    val sidePadding = 20f
                    val closeModifier = closeAligned.padding(top = topPadding, end = sidePadding)
                    // A group for the close button's remembered handler. The bottom button uses a
                    // second group with its own key.
                    composer.startReplaceableGroup(1_792_584_781)
                    // Read back as the Lambda the constructor stored. A null slot gives a null
                    // callback to both handlers.
                    val onClose = first as Lambda<*>?
                    val closeChanged = composer.changed(onClose)
                    var closeHandler = composer.rememberedValue()
                    // The handler is rebuilt when the close callback instance changes or when
                    // nothing is stored yet.
                    if (closeChanged || closeHandler === empty) {
                        // The wrapper captures onClose cast to Function0, the type the constructor
                        // received.
                        closeHandler = CallbackAction(onClose as Function0<*>?, 6)
                        composer.updateRememberedValue(closeHandler)
                    }
                    val onCloseClick = closeHandler as Function0<*>?
                    composer.endReplaceableGroup()
                    // Emitted before the column, so the close button is the box's first child.
                    IconButtons.iconButton(onCloseClick, closeModifier, false, null, IconContent.CLOSE_ICON, composer, 24_576, 12)
                    // The column reuses the same 20 and 40 paddings as the close button, after a
                    // -40 offset.
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.j(
                            boxScope.a(modifier, Alignments.TopCenter).fillMaxSize(1.0f),
                            0.0f, -40f, 1,
                        ),
                        sidePadding, topPadding,
                    )
                    // The column is set up centered, as in screen 4.
                    val horizontalAlignment = Alignments.CenterHorizontally
                    val arrangement = Arrangements.Center
                    composer.startReplaceableGroup(-483_455_358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterializer = LayoutMaterializer.materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    ComposerUpdater.set(composer, columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2_058_660_585)
                    // The modifier argument is null here, while screen 4 gives its image a fixed
                    // size.
                    Images.image(second as ImagePainter?, null, null, null, null, 0.0f, null, composer, 56, 124)
                    Spacers.spacer(composer, modifier.height(36f.dp))
                    val textStylesKey = LocalTextStyles.KEY
                    val titleStyle = (composer.consume(textStylesKey) as TextStyles).title
                    // The third slot holds the title; this screen does not swap title and message.
                    TextComponents.text(
                        third as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65_534,
                    )
                    Spacers.spacer(composer, modifier.height(10f.dp))
                    val bodyStyle = (composer.consume(textStylesKey) as TextStyles).body
                    val centered = TextAlignment(3)
                    // The fourth slot holds the message.
                    TextComponents.text(
                        fourth as String?, null, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65_022,
                    )
                    val gap = 24f
                    Spacers.spacer(composer, modifier.height(gap.dp))
                    // The note group is kept even when the note is absent, so the group count does
                    // not vary.
                    composer.startReplaceableGroup(2_004_661_303)
                    // The fifth slot is the optional note. A null note skips its text and its
                    // second gap, as in screen 4.
                    val note = fifth as String?
                    if (note != null) {
                        val noteStyle = (composer.consume(textStylesKey) as TextStyles).caption
                        TextComponents.text(
                            note, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                            null, noteStyle, composer, 0, 0, 65_022,
                        )
                        Spacers.spacer(composer, modifier.height(gap.dp))
                    }
                    composer.endReplaceableGroup()
                    // Label of the bottom button.
                    val buttonText = DesignComponents.string(2_131_887_292, composer)
                    composer.startReplaceableGroup(2_004_674_380)
                    // The bottom button has its own remembered handler under a separate group key,
                    // even though it wraps the same onClose.
                    val buttonChanged = composer.changed(onClose)
                    // The remembered value here belongs to this group's position, so this handler
                    // is stored and checked apart from the close button's handler.
                    var buttonHandler = composer.rememberedValue()
                    if (buttonChanged || buttonHandler === empty) {
                        // This handler also wraps onClose, so both buttons call the same callback
                        // through two separate handler objects.
                        buttonHandler = CallbackAction(onClose as Function0<*>?, 7)
                        composer.updateRememberedValue(buttonHandler)
                    }
                    val onButtonClick = buttonHandler as Function0<*>?
                    composer.endReplaceableGroup()
                    // Receives the bottom handler and, unlike screen 4's button, no icon.
                    DesignComponents.primaryButton(
                        buttonText, null, null, 0L, null, false, null, null, onButtonClick, false, false, null, null, null,
                        false, false, false, null, composer, 0, 0, 261_886,
                    )
                    // Closes the column, then the box.
                    GroupEnds.close(composer, false, true, false, false)
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

            // Avatar screen: one box holding the editor, the grid and the actions row. They all
            // share the avatar State in the fifth slot and the editing MutableState in the third.
            // The first slot is an AvatarPickerState, the second a ProfileViewModel and the fourth
            // an Avatar.
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The window insets modifier is applied before the box is measured.
                    val screenModifier = WindowModifiers.applyInsets(modifier)
                    // Opens the box. This branch creates a single layout node, so one close ends
                    // it.
                    composer.startReplaceableGroup(733_328_855)
                    val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.TopStart, false, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    // The box node is materialized with the inset modifier.
                    val materializer = LayoutMaterializer.materializerOf(screenModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters are passed inline because no second node in this branch needs
                    // them.
                    ComposerUpdater.set(composer, boxPolicy, NodeOps.SetMeasurePolicy)
                    ComposerUpdater.set(composer, localMap, NodeOps.SetResolvedCompositionLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2_058_660_585)
                    // Must be a non-null State. Its value is read three times in this branch, and
                    // the composition records each read.
                    val avatarState = fifth as State<Any?>
                    // May be null when no avatar is set.
                    val currentAvatar = avatarState.value as Avatar?
                    composer.startReplaceableGroup(1_865_990_946)
                    var avatarHandler = composer.rememberedValue()
                    // Only the empty marker triggers creation, with no changed check, so the
                    // wrapper stays bound to the State instance it captured on the first pass.
                    if (avatarHandler === empty) {
                        avatarHandler = StateUpdaterLambda(16, avatarState)
                        composer.updateRememberedValue(avatarHandler)
                    }
                    val onAvatarSelected = avatarHandler as Function1<*, *>
                    composer.endReplaceableGroup()
                    // Must be a non-null MutableState. The editor, the grid and the actions lambda
                    // all receive it or its value.
                    val editingState = third as MutableState<Any?>
                    // The editing state must hold a non-null Boolean, because it is cast directly.
                    AvatarEditorKt.AvatarEditor(currentAvatar, onAvatarSelected, editingState.value as Boolean, composer, 56)
                    // The avatar is read again after the editor runs, so the grid gets the current
                    // state value.
                    val selectedAvatar = avatarState.value as Avatar?
                    composer.startReplaceableGroup(1_865_999_400)
                    // The editing setter is rebuilt only when the editing holder instance changes.
                    val editingChanged = composer.changed(editingState)
                    var editingHandler = composer.rememberedValue()
                    if (editingChanged || editingHandler === empty) {
                        // The setter wraps the editing holder itself, not its current value, so it
                        // is tied to that holder instance.
                        editingHandler = StateSetterLambda(editingState, 4)
                        composer.updateRememberedValue(editingHandler)
                    }
                    val onEditingChanged = editingHandler as Function1<*, *>
                    composer.endReplaceableGroup()
                    // Must be a non-null Boolean, as in the editor call above.
                    val isEditing = editingState.value as Boolean
                    // Both may be null. The picker state goes to the grid and is also captured by
                    // the actions lambda below.
                    val pickerState = first as AvatarPickerState?
                    val profileViewModel = second as ProfileViewModel?
                    AvatarPickers.avatarGrid(pickerState, profileViewModel, selectedAvatar, onEditingChanged, isEditing, composer, 520)
                    // The action lambda is created on every recomposition and is not remembered.
                    val avatarActions = MultiActionLambda(pickerState, avatarState, editingState, 8)
                    // The state is read fresh once more for the actions row. The fourth slot
                    // supplies the avatar to compare it against.
                    val latestAvatar = avatarState.value as Avatar?
                    val stillEditing = editingState.value as Boolean
                    // Receives, in order, the view model, the freshly built lambda, the fourth
                    // slot's avatar, the latest avatar and the editing flag.
                    AvatarPickers.avatarActions(profileViewModel, avatarActions, fourth as Avatar?, latestAvatar, stillEditing, composer, 4608)
                    // This single close matches the one box opened in this branch.
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

            // Bookmark row built by its own constructor. It delegates to BookmarkItems.bookmarkRow
            // with the slots in stored order: the open Lambda, the action, the change callback,
            // the reader state and the bookmark.
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kept untyped until the call, where it is cast to Function1.
                    val onBookmarkChange = third
                    val readerState = fourth as ReaderViewState?
                    BookmarkItems.bookmarkRow(
                        (first as Lambda<*>?) as Function0<*>?,
                        second as Function2<*, *, *>?,
                        onBookmarkChange as Function1<*, *>?,
                        readerState,
                        fifth as BookmarkV2?,
                        composer,
                        36_928,
                    )
                }
            }

            // Bookmark list: a box holding a gradient header, a lazy list and a bottom footer with
            // a confirm button, emitted in that order. The slots hold the selection, the items,
            // the bookmarks, the confirm callback and a State.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(733_328_855)
                    // Shared by the box policy and by the header and list alignments.
                    val topStart = Alignments.TopStart
                    val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    // The outer box uses the plain modifier, so it takes no fill size of its own.
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    ComposerUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.SetResolvedCompositionLocals
                    ComposerUpdater.set(composer, localMap, setLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Box content group. Its children are the header text, the list and the footer
                    // box.
                    composer.startReplaceableGroup(2_058_660_585)
                    // The header fills the width at the top start and is elevated by 2. The system
                    // bar top and bottom insets are added as padding with flag value 5.
                    val title = DesignComponents.string(2_131_887_531, composer)
                    // The elevation wraps the width-filling header before the background and the
                    // inset padding are added on top of it.
                    val headerBase = ScreenParts.elevate(
                        boxScope.a(modifier, topStart).fillMaxWidth(1.0f),
                        2.0f,
                    )
                    // Header fades from the solid tone into the clear one
                    val headerStart: Float? = 0.0f
                    // The header's stops at 0.0 and 0.7 both use the solid tone, so the header
                    // stays solid up to 0.7 and fades to clear after that.
                    val solid = ColorValue.SOLID
                    val headerStartColor = ColorValue(solid)
                    val headerStartStop = Pair(headerStart, headerStartColor)
                    val headerMiddle: Float? = 0.7f
                    val headerMiddleColor = ColorValue(solid)
                    val headerMiddleStop = Pair(headerMiddle, headerMiddleColor)
                    val headerEnd: Float? = 100.0f
                    val clear = ColorValue.CLEAR
                    val headerEndColor = ColorValue(clear)
                    // The stops are passed in ascending order: 0.0 solid, 0.7 solid, then 100.0
                    // clear.
                    val headerGradient = Gradients.fromStops(arrayOf(headerStartStop, headerMiddleStop, Pair(headerEnd, headerEndColor)))
                    // The same shape is used for the header and footer backgrounds.
                    val shape = Shapes.DEFAULT
                    val headerBackground = androidx.compose.foundation.a_2.b(headerBase, headerGradient, shape, 4)
                    // Read once. Its values pad the header's top and bottom and the footer's
                    // bottom.
                    val insets = SystemBarInsets.current
                    val headerModifier = headerBackground.padding(top = insets.topInset, bottom = insets.bottomInset)
                    // The header text uses the display style, the emphasis weight and the theme's
                    // title color.
                    val headerStyle = (composer.consume(LocalTextStyles.KEY) as TextStyles).display
                    val headerWeight = FontWeights.EMPHASIS
                    val colorsKey = LocalThemeColors.KEY
                    TextComponents.text(
                        title, headerModifier, (composer.consume(colorsKey) as ThemeColors).titleColor(), 0L, null,
                        headerWeight, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, headerStyle,
                        composer, 196_608, 0, 64_984,
                    )
                    // The list state starts at index 0.
                    val listState = LazyListStateFactory.rememberState(0, 3, composer)
                    // The list shares the header's top-start alignment and fills only the width.
                    val listModifier = boxScope.a(modifier, topStart).fillMaxWidth(1.0f)
                    // The bookmarks, selection, items and state go into ScreenBodyLambda for the
                    // list body, and all four casts allow null.
                    val bookmarks = third as ReaderBookmarks?
                    val selection = first as ItemSelectionState?
                    val items = second as List<*>?
                    val listOwnerState = fifth as State<Any?>?
                    LazyColumnLayout.lazyColumn(
                        listModifier, listState, null, false, null, null, null, false,
                        ScreenBodyLambda(selection, items, listOwnerState, bookmarks), composer, 0, 252,
                    )
                    // Aligned to the bottom center of the outer box.
                    val footerBase = boxScope.a(modifier.fillMaxWidth(1.0f), Alignments.BottomCenter)
                    // Footer fades from the clear tone into the solid one
                    val footerStart: Float? = 0.0f
                    // The footer's gradient reverses the header's: clear at 0.0, then solid at 0.5
                    // and at 100.0.
                    val footerStartColor = ColorValue(clear)
                    val footerStartStop = Pair(footerStart, footerStartColor)
                    val footerMiddle: Float? = 0.5f
                    val footerMiddleColor = ColorValue(solid)
                    val footerMiddleStop = Pair(footerMiddle, footerMiddleColor)
                    val footerEnd: Float? = 100.0f
                    val footerEndColor = ColorValue(solid)
                    // The gradient background is added to the aligned footer base, and the footer
                    // inset is then applied as padding.
                    val footerModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.a_2.a(
                            footerBase,
                            Gradients.fromStops(arrayOf(footerStartStop, footerMiddleStop, Pair(footerEnd, footerEndColor))),
                            shape,
                            0.9f,
                        ),
                        0.0f, 0.0f, 0.0f, insets.footerInset, 7,
                    )
                    // Centers the button within the footer box.
                    val center = Alignments.Center
                    // A second box group, nested inside the outer box's content group.
                    composer.startReplaceableGroup(733_328_855)
                    val footerPolicy = BoxPolicies.rememberBoxMeasurePolicy(center, false, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val footerKeyHash = composer.compoundKeyHash
                    val footerLocalMap = composer.currentCompositionLocalMap
                    // The footer node is materialized with the gradient and inset modifier.
                    val footerMaterializer = LayoutMaterializer.materializerOf(footerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, footerPolicy, setMeasurePolicy)
                    ComposerUpdater.set(composer, footerLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                        composer.updateRememberedValue(footerKeyHash)
                        composer.apply(footerKeyHash, setKeyHash)
                    }
                    (footerMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Footer content group, whose only child is the confirm button.
                    composer.startReplaceableGroup(2_058_660_585)
                    val buttonText = DesignComponents.string(2_131_886_701, composer)
                    val buttonColor = (composer.consume(colorsKey) as ThemeColors).accentColor()
                    // The button is filled with the solid color in the rounded shape and given a
                    // width value of 200.
                    val buttonModifier = androidx.compose.foundation.layout.c.w(
                        androidx.compose.foundation.a_2.c(modifier, solid, ButtonShapes.ROUNDED),
                        200f, 0.0f, 2,
                    )
                    // A group for the remembered confirm handler.
                    composer.startReplaceableGroup(349_648_688)
                    val onConfirm = fourth as Function0<*>?
                    val confirmChanged = composer.changed(onConfirm)
                    var confirmHandler = composer.rememberedValue()
                    // The handler is rebuilt when the fourth slot's callback changes or when
                    // nothing is stored yet; a null callback is wrapped as it is.
                    if (confirmChanged || confirmHandler === empty) {
                        confirmHandler = ClickLambda(onConfirm, 12)
                        composer.updateRememberedValue(confirmHandler)
                    }
                    val onConfirmClick = confirmHandler as Function0<*>?
                    composer.endReplaceableGroup()
                    // Receives the remembered handler and the filled modifier built above.
                    DesignComponents.textButton(
                        buttonText, buttonModifier, buttonColor, null, false, null, null, onConfirmClick, false, false,
                        null, null, false, false, false, composer, 48, 0, 32_632,
                    )
                    // Closes the footer box, then the outer box.
                    GroupEnds.close(composer, false, true, false, false)
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

            // Screen 10 is kept in its own method; its result is returned directly.
            10 -> return content(p1, p2)

            // Panel screen built by its own constructor. Every slot goes to PanelLayouts.panel, in
            // this order: first the panel state, then the fifth-slot State, the second-slot style,
            // the third-slot modifier and the fourth-slot content. All of these are nullable
            // casts.
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val panelContent = fourth as ComposableLambda?
                    val panelState = first as PanelState?
                    val panelStyle = second as PanelStyle?
                    PanelLayouts.panel(panelState, fifth as State<Any?>?, panelStyle, third as Modifier?, panelContent, composer, 48)
                }
            }

            else -> {
                // As in the other branches, the skip check runs before any slot is read.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch handles compose 12 and every other value not matched above.
                    val screenModifier = WindowModifiers.applyInsets(modifier)
                    // Slots as the help constructor stores them: the fragment, the expanded state,
                    // the context, the NavController and the selected state. Every cast allows
                    // null.
                    val expandedState = second as State<Any?>?
                    val context = third as Context?
                    val selectedState = fifth as State<Any?>?
                    val fragment = first as HelpFragment?
                    val body = ScreenBodyLambda(selectedState, fragment, expandedState, context, 27)
                    // The title "Help" is passed as a literal string rather than a resource.
                    Scaffolds.screenScaffold(
                        fourth as NavController?, "Help", screenModifier,
                        null, null, null, null, null, null, body, composer, 8, 504,
                    )
                }
            }
        }
        // Every branch except 10 ends here, whether it skipped or not.
        return unit
    }
}

/*
 * Renders part of a reader screen with Jetpack Compose, as a three-argument function object whose
 * `kind` chooses one of two bodies. Kind 1 is content for a BoxWithConstraints. It turns a 240 dp
 * width into pixels and remembers a derived page-offset state built from the PagerState. It then
 * hands that state and every shared holder to a horizontal pager, with `PagerPageContent` drawing
 * each page. Kind 0 draws one page's frame in a box: an optional animated page badge, three
 * stacked surfaces, an elevated surface holding `PageListContent`, an optional details panel, a
 * download panel or bar, and a scrim overlay. Both bodies read and pass down the same MutableState
 * holders, such as showBars, overlayState, selectedText and isDownloading, and every group or node
 * they open must be closed in the same nested order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.reader.ui

import actions.StateAction
import androidx.compose.animation.core.Animations
import androidx.compose.ui.platform.LocalDensity
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookBite
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ReaderSettingsV2
import composable.ComposableLambdas
import coroutines.ScopeHandle
import details.BookDetailsPanels
import download.DownloadPanels
import draw.DrawModifiers
import androidx.compose.ui.graphics.Color
import groups.GroupHelpers
import kotlin.jvm.internal.Lambda
import layer.LayerModifiers
import app.layout.Arrangements
import app.layout.BoxPolicies
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.layout.ColumnPolicies
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import androidx.compose.material.icons.Icons
import material.ModalState
import material.Surfaces
import material.TextStyles
import app.material.Texts
import measure.LayoutMaterializers
import node.UiNodeOps
import app.ui.components.OverlayContent
import androidx.compose.foundation.pager.PagerState
import pager.Pagers
import panels.PanelAction
import app.stats.Strings
import androidx.compose.runtime.Composer
import runtime.Composers
import androidx.compose.runtime.MutableState
import runtime.RuntimeUtils
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import setters.StateSetter
import state.BookDetails
import state.DownloadInfo
import state.ReaderPageState
import theme.AppDimensions
import theme.AppTypography
import toggles.StateToggle
import ui.Alignments
import app.modifier.ModifierCompanion as EmptyModifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import widgets.ReaderWidgets
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

/**
 * The primary constructor is private, so an instance can only come from one of the two secondary
 * constructors. The first fixes `kind` to 0 and stores a BoxWithConstraintsScope in `scope`. The
 * second fixes `kind` to 1 and stores a PagerState there. Function-typed arguments are kept as
 * `Any` and cast back to their function types where `invoke` uses them, so a wrong argument fails
 * only when it is called. Extending Lambda with arity 3 and implementing Function3 lets the
 * runtime call the object as (receiver, composer, changed flags).
 */
class ReaderContentLambda private constructor(
    val kind: Int,
    val scope: Any,
    val pageState: ReaderPageState,
    val backgroundColor: Long,
    val bookInfo: BookDetails?,
    val downloadState: DownloadInfo?,
    val themeState: MutableState<Any?>,
    val textColor: Long,
    val items: List<Any?>,
    val listState: ModalState,
    val onTap: (Any?) -> Any?,
    val settings: ReaderSettingsV2,
    val onSettingsChange: Any,
    val onScroll: Any,
    val onPageTap: Any,
    val onBookmark: Any,
    val isDownloading: MutableState<Any?>,
    val showBars: MutableState<Any?>,
    val overlayState: MutableState<Any?>,
    val highlights: ScopeHandle,
    val zoomState: MutableState<Any?>,
    val progressState: State<Any?>,
    val onRetry: () -> Any?,
    val scrollOffset: State<Any?>,
    val searchVisible: MutableState<Any?>,
    val pageOffset: State<Any?>,
    val selectedText: MutableState<Any?>,
    val onSelect: Any,
    val toolbarState: MutableState<Any?>,
    val onDrag: Any,
    val onSwipe: Any,
    val onAction: Any,
    val downloadStatus: DownloadStatus,
    val onDownloadTap: Any,
    val isDarkMode: Boolean,
    val pageCount: Int,
    val overlayVisibleState: MutableState<Any?>,
    val progressVisibleState: MutableState<Any?>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // Content of a single lazy list item inside a BoxWithConstraints.
    constructor(
        scope: BoxWithConstraintsScope,
        pageState: ReaderPageState,
        backgroundColor: Long,
        bookInfo: BookDetails?,
        downloadState: DownloadInfo?,
        themeState: MutableState<Any?>,
        textColor: Long,
        items: List<Any?>,
        listState: ModalState,
        onTap: (Any?) -> Any?,
        settings: ReaderSettingsV2,
        onSettingsChange: (Any?, Any?) -> Any?,
        onScroll: (Any?) -> Any?,
        onPageTap: (Any?) -> Any?,
        onBookmark: (Any?) -> Any?,
        isDownloading: MutableState<Any?>,
        showBars: MutableState<Any?>,
        overlayState: MutableState<Any?>,
        highlights: ScopeHandle,
        zoomState: MutableState<Any?>,
        progressState: State<Any?>,
        onRetry: () -> Any?,
        scrollOffset: State<Any?>,
        searchVisible: MutableState<Any?>,
        pageOffset: State<Any?>,
        selectedText: MutableState<Any?>,
        onSelect: (Any?) -> Any?,
        toolbarState: MutableState<Any?>,
        onDrag: (Any?, Any?, Any?) -> Any?,
        onSwipe: (Any?) -> Any?,
        onAction: (Any?) -> Any?,
        downloadStatus: DownloadStatus,
        onDownloadTap: (Any?) -> Any?,
        isDarkMode: Boolean,
        pageCount: Int,
        overlayVisibleState: MutableState<Any?>,
        progressVisibleState: MutableState<Any?>
    ) : this(
        0, scope, pageState, backgroundColor, bookInfo, downloadState, themeState, textColor, items, listState,
        onTap, settings, onSettingsChange, onScroll, onPageTap, onBookmark, isDownloading, showBars, overlayState,
        highlights, zoomState, progressState, onRetry, scrollOffset, searchVisible, pageOffset, selectedText,
        onSelect, toolbarState, onDrag, onSwipe, onAction, downloadStatus, onDownloadTap, isDarkMode, pageCount,
        overlayVisibleState, progressVisibleState
    )

    // Content of the BoxWithConstraints that hosts the horizontal pager.
    constructor(
        pagerState: PagerState,
        themeState: MutableState<Any?>,
        highlights: ScopeHandle,
        pageState: ReaderPageState,
        backgroundColor: Long,
        bookInfo: BookDetails?,
        downloadState: DownloadInfo?,
        isDownloading: MutableState<Any?>,
        textColor: Long,
        items: List<Any?>,
        listState: ModalState,
        onTap: (Any?) -> Any?,
        settings: ReaderSettingsV2,
        onSettingsChange: (Any?, Any?) -> Any?,
        onScroll: (Any?) -> Any?,
        onPageTap: (Any?) -> Any?,
        onBookmark: (Any?) -> Any?,
        showBars: MutableState<Any?>,
        overlayState: MutableState<Any?>,
        zoomState: MutableState<Any?>,
        progressState: State<Any?>,
        onRetry: () -> Any?,
        scrollOffset: State<Any?>,
        searchVisible: MutableState<Any?>,
        pageOffset: State<Any?>,
        selectedText: MutableState<Any?>,
        onSelect: (Any?) -> Any?,
        toolbarState: MutableState<Any?>,
        onDrag: (Any?, Any?, Any?) -> Any?,
        onSwipe: (Any?) -> Any?,
        onAction: (Any?) -> Any?,
        downloadStatus: DownloadStatus,
        onDownloadTap: (Any?) -> Any?,
        isDarkMode: Boolean,
        pageCount: Int,
        overlayVisibleState: MutableState<Any?>,
        progressVisibleState: MutableState<Any?>
    ) : this(
        1, pagerState, pageState, backgroundColor, bookInfo, downloadState, themeState, textColor, items, listState,
        onTap, settings, onSettingsChange, onScroll, onPageTap, onBookmark, isDownloading, showBars, overlayState,
        highlights, zoomState, progressState, onRetry, scrollOffset, searchVisible, pageOffset, selectedText,
        onSelect, toolbarState, onDrag, onSwipe, onAction, downloadStatus, onDownloadTap, isDarkMode, pageCount,
        overlayVisibleState, progressVisibleState
    )

    /**
     * Dispatches on `kind`, which fixes how `scope` is cast. Kind 0 expects a
     * BoxWithConstraintsScope and kind 1 a PagerState, so passing the other type throws
     * ClassCastException. In both branches p2 must be the Composer and p3 a Number holding the
     * changed bit flags. The method always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 0 ignores p1 and takes its box constraints from the stored `scope`, not from
            // the receiver passed in.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only bits 0, 4 and 6 of the flags are tested, because 0x51 is binary 1010001.
                // For example, changed = 16 gives 16 and may skip if the composer is skipping.
                // Changed = 80 gives 80, which is not 16, so the body runs again.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    // Skipping leaves the nodes from the previous composition in place, so none of
                    // the states read below are read on this pass.
                    composer.skipToGroupEnd()
                } else {
                    val base = EmptyModifier.INSTANCE
                    // The root modifier is built from the empty modifier with the box's maxHeight
                    // and 1.0f. Kind 0 therefore depends on the constraints of the scope it was
                    // built with.
                    val fillModifier = androidx.compose.foundation.layout.c.f(
                        androidx.compose.foundation.layout.c.h(base, (scope as BoxWithConstraintsScope).maxHeight()),
                        1.0f
                    )
                    // Opens the root Box the long way. It remembers a TopStart box policy, enters
                    // a reusable node, and creates the node on first insertion or reuses it
                    // afterwards. It then applies the measure policy and composition locals before
                    // running the materialized modifier content. Each nested layout below repeats
                    // this sequence.
                    composer.startReplaceableGroup(733328855)
                    val topStart = Alignments.TopStart
                    val rootPolicy = BoxPolicies.rememberBoxPolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash is read before the node is entered, so it identifies
                    // this position in the composition.
                    val rootKeyHash = composer.compoundKeyHash
                    val rootLocals = composer.currentCompositionLocalMap
                    // The same node factory, and the setters taken below, are reused for every
                    // nested layout in this branch.
                    val nodeFactory = UiNodeOps.CONSTRUCTOR
                    val rootContent = LayoutMaterializers.materializerOf(fillModifier)
                    composer.startReusableNode()
                    // Inserting is true only the first time this position is composed. Later
                    // passes must call useNode, or the node tree and the slot table fall out of
                    // step.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
                    RuntimeUtils.set(composer, rootPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeOps.SET_LOCAL_MAP
                    RuntimeUtils.set(composer, rootLocals, setLocalMap)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    // The key hash is applied only when inserting or when the remembered value
                    // differs. An unchanged hash therefore costs no node update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                        composer.updateRememberedValue(rootKeyHash)
                        composer.apply(rootKeyHash, setKeyHash)
                    }
                    (rootContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Starts the root box's content. Everything down to the closing calls at the
                    // end of the branch is a child of this box, and the order of starts there must
                    // mirror the order of ends.
                    composer.startReplaceableGroup(2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val state = pageState
                    val bite: BookBite? = state.bookBite
                    // `page` is null when the page state has no bite, or when the bite's page is
                    // null. In either case no badge is drawn.
                    val page: Number? = if (bite != null) bite.page else null
                    // The badge sits inside its own group, which is ended whether or not the badge
                    // is drawn. This keeps later slots in the same position in both cases.
                    composer.startReplaceableGroup(-699268573)
                    if (page != null) {
                        // The badge slides with the distance between the bite's page and the current page
                        val distance = page.toInt() - state.pageIndex
                        // The target is animated rather than applied at once, so the badge glides
                        // when the page index changes. The resulting state value is read as a Dp
                        // for the vertical value in the modifier.
                        val badgeOffset = Animations.animateDp(
                            (when (distance) {
                                0 -> 5f
                                1 -> -7f
                                2 -> -17f
                                3 -> -26f
                                else -> -27f
                            }) - 30, null, "", composer, 384, 10
                        )
                        // The badge is anchored TopEnd in the root box, with spacing.spacingLarge
                        // and the animated dp value passed into its modifier chain.
                        val badgeAnchor = boxScope.a(base, Alignments.TopEnd)
                        val spacing = AppDimensions.SPACING
                        // A zIndex of 3.0f is given because the badge is emitted before the
                        // surfaces that follow in the same box, which would otherwise be drawn
                        // over it.
                        val badgeModifier = LayerModifiers.zIndex(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.a_2.p(badgeAnchor, 0.0f, 0.0f, spacing.spacingLarge, 0.0f, 11),
                                0.0f, (badgeOffset.value as Dp).value, 1
                            ),
                            3.0f
                        )
                        // Badge box, emitted with the same node sequence as the root box and the
                        // TopStart policy.
                        composer.startReplaceableGroup(733328855)
                        val badgePolicy = BoxPolicies.rememberBoxPolicy(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val badgeKeyHash = composer.compoundKeyHash
                        val badgeLocals = composer.currentCompositionLocalMap
                        val badgeContent = LayoutMaterializers.materializerOf(badgeModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeUtils.set(composer, badgePolicy, setMeasurePolicy)
                        RuntimeUtils.set(composer, badgeLocals, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                            composer.updateRememberedValue(badgeKeyHash)
                            composer.apply(badgeKeyHash, setKeyHash)
                        }
                        (badgeContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // A centered inner box that stacks the icon and the page label at the
                        // badge's middle.
                        val center = Alignments.Center
                        composer.startReplaceableGroup(733328855)
                        val centerPolicy = BoxPolicies.rememberBoxPolicy(center, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val centerKeyHash = composer.compoundKeyHash
                        val centerLocals = composer.currentCompositionLocalMap
                        val centerContent = LayoutMaterializers.materializerOf(base)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeUtils.set(composer, centerPolicy, setMeasurePolicy)
                        RuntimeUtils.set(composer, centerLocals, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
                            composer.updateRememberedValue(centerKeyHash)
                            composer.apply(centerKeyHash, setKeyHash)
                        }
                        (centerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // Loads the empty-reader drawable that is drawn as the badge image.
                        val painter = ReaderWidgets.painterResource(R.drawable.img_reader_empty, composer)
                        composer.startReplaceableGroup(-1983761080)
                        // `themeState` must hold an AppThemeData or null here. Any other value
                        // throws ClassCastException.
                        val theme = themeState.value as AppThemeData?
                        val themeColor: Color? = if (theme != null) theme.secondaryColor else null
                        // The tint is the theme's secondaryColor when both the theme and that
                        // color are non-null. Otherwise it is the secondary color of the
                        // ColorScheme from ColorSchemes.LOCAL, so a missing theme still yields a
                        // color.
                        val tint = themeColor?.value
                            ?: (composer.consume(ColorSchemes.LOCAL) as ColorScheme).secondaryColor()
                        // The inner group wraps the conditional consume of the color scheme, so
                        // the slot layout is the same whichever branch is taken.
                        composer.endReplaceableGroup()
                        // The icon has a null content description and is scaled to 0.8f, so it
                        // sits inside the badge box.
                        Icons.icon(painter, null, DrawModifiers.scale(base, 0.8f), tint, composer, 440, 0)
                        val centerHorizontally = Alignments.CenterHorizontally
                        // The label column stacks its children from the top, centered
                        // horizontally, with spacing.spacingSmall given to its modifier.
                        val labelModifier = androidx.compose.foundation.layout.a_2.p(base, 0.0f, 0.0f, 0.0f, spacing.spacingSmall, 7)
                        composer.startReplaceableGroup(-483455358)
                        val labelPolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.TOP, centerHorizontally, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val labelKeyHash = composer.compoundKeyHash
                        val labelLocals = composer.currentCompositionLocalMap
                        val labelContent = LayoutMaterializers.materializerOf(labelModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeUtils.set(composer, labelPolicy, setMeasurePolicy)
                        RuntimeUtils.set(composer, labelLocals, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != labelKeyHash) {
                            composer.updateRememberedValue(labelKeyHash)
                            composer.apply(labelKeyHash, setKeyHash)
                        }
                        (labelContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The label shows the page state's displayNumber, not the bite's page. The
                        // badge position and the number shown can therefore come from different
                        // values.
                        val pageLabel = state.displayNumber.toString()
                        val typography: TextStyles = AppTypography.STYLES
                        val titleStyle = typography.titleStyle
                        Texts.text(pageLabel, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 0, 0, 65530)
                        // A caption-styled suffix string from resources is drawn under the number
                        // in the same text color.
                        Texts.text(Strings.stringResource(R.string.points_suffix, composer), null, textColor, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, typography.captionStyle, composer, 0, 0, 65530)
                        // One call follows each of the three nested layouts opened in this branch:
                        // the label column, the centered box and the badge box. Adding or removing
                        // a layout above means changing this count.
                        GroupHelpers.closeGroups(composer, false, true, false, false)
                        GroupHelpers.closeGroups(composer, false, true, false, false)
                        GroupHelpers.closeGroups(composer, false, true, false, false)
                    }
                    // Ends the group opened before the badge test. It runs on both paths so the
                    // groups stay balanced.
                    composer.endReplaceableGroup()
                    // Stacked card layers behind the page list
                    val backAnchor = boxScope.a(androidx.compose.foundation.layout.c.d(base, 1.0f), topStart)
                    val spacing = AppDimensions.SPACING
                    val backModifier = androidx.compose.foundation.layout.a_2.n(backAnchor, spacing.spacingMedium, 0.0f, 2)
                    Surfaces.surface(backModifier, null, backgroundColor, 0L, null, 2f, ReaderSingletons.BACK_LAYER, composer,
                        1769472, 26)
                    val middleAnchor = boxScope.a(androidx.compose.foundation.layout.c.d(base, 1.0f), topStart)
                    // The value 4f is used both as an inset and as the front layer's elevation.
                    // Changing it moves and shades that layer at once.
                    val innerInset = 4f
                    val sideInset = spacing.spacingSmall
                    Surfaces.surface(androidx.compose.foundation.layout.a_2.p(middleAnchor, sideInset, innerInset, sideInset, 0.0f, 8),
                        null, backgroundColor, 0L, null, 3f, ReaderSingletons.MIDDLE_LAYER, composer, 1769472, 26)
                    Surfaces.surface(androidx.compose.foundation.layout.a_2.p(boxScope.a(androidx.compose.foundation.layout.c.d(base,
                        1.0f), topStart), innerInset, spacing.spacingMedium, innerInset, 0.0f, 8), null, backgroundColor, 0L, null,
                        innerInset, ReaderSingletons.FRONT_LAYER, composer, 1769472, 26)
                    // The content surface gets 26f at the top of its modifier, so it sits below
                    // the stacked layers' top edges. At elevation 5 it is the highest of the four
                    // surfaces.
                    val contentModifier = androidx.compose.foundation.layout.a_2.p(boxScope.a(androidx.compose.foundation.layout.c.d(base,
                        1.0f), topStart), 0.0f, 26f, 0.0f, 0.0f, 13)
                    val contentElevation = 5f
                    // `PageListContent` is wrapped in a remembered composable lambda under a fixed
                    // key. It receives the items, the list state, the page state and the shared
                    // holders, so list taps, scrolls, selection and drag feed the same states read
                    // here.
                    Surfaces.surface(contentModifier, null, backgroundColor, 0L, null, contentElevation,
                        ComposableLambdas.remember(composer, -208599583,
                            PageListContent(items, listState, onTap, state, settings,
                                onSettingsChange as (Any?, Any?) -> Any?, onScroll as (Any?) -> Any?,
                                onPageTap as (Any?) -> Any?, backgroundColor, onBookmark as (Any?) -> Any?,
                                isDownloading, showBars, overlayState, highlights, zoomState, progressState, onRetry,
                                bookInfo, scrollOffset, searchVisible, pageOffset, selectedText,
                                onSelect as (Any?) -> Any?, toolbarState, onDrag as (Any?, Any?, Any?) -> Any?)),
                        composer, 1769472, 26)
                    // The details panel group is ended whether or not bookInfo is null, so the
                    // download and overlay slots keep their positions.
                    composer.startReplaceableGroup(-698920325)
                    val empty = Composers.EMPTY
                    val details = bookInfo
                    if (details != null) {
                        // The details box is aligned BottomCenter, so the panel overlays the
                        // bottom of the page list.
                        val detailsModifier = boxScope.a(base, Alignments.BottomCenter)
                        composer.startReplaceableGroup(733328855)
                        val detailsPolicy = BoxPolicies.rememberBoxPolicy(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val detailsKeyHash = composer.compoundKeyHash
                        val detailsLocals = composer.currentCompositionLocalMap
                        val detailsContent = LayoutMaterializers.materializerOf(detailsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeUtils.set(composer, detailsPolicy, setMeasurePolicy)
                        RuntimeUtils.set(composer, detailsLocals, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != detailsKeyHash) {
                            composer.updateRememberedValue(detailsKeyHash)
                            composer.apply(detailsKeyHash, setKeyHash)
                        }
                        (detailsContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-539494901)
                        // The toggle is rebuilt only when `composer.changed` reports a different
                        // selectedText holder, or on first composition. Otherwise the same
                        // callback object is reused, which lets the details panel skip.
                        val selectedChanged = composer.changed(selectedText)
                        var toggle = composer.rememberedValue()
                        if (selectedChanged || toggle === empty) {
                            toggle = StateToggle(16, selectedText)
                            composer.updateRememberedValue(toggle)
                        }
                        val onToggle = toggle as () -> Any?
                        composer.endReplaceableGroup()
                        // `selectedText.value` must be a Boolean here, or the cast throws. The
                        // panel gets the current flag and a callback that toggles the same holder.
                        BookDetailsPanels.detailsPanel(details, onToggle, selectedText.value as Boolean, settings,
                            onSwipe as (Any?) -> Any?, onBookmark as (Any?) -> Any?, composer, 4104)
                        GroupHelpers.closeGroups(composer, false, true, false, false)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-698893336)
                    // Download UI is drawn only when the page state asks for it and downloadState
                    // is non-null. With either missing, nothing is emitted here.
                    val showDownload = state.showDownload
                    val download = downloadState
                    if (showDownload && download != null) {
                        // `isDownloading` must hold a Boolean. True shows the expanded panel and
                        // false shows the compact bar, each in its own group with a distinct key
                        // so the two never share slots.
                        val expanded = isDownloading.value as Boolean
                        val bottomStart = Alignments.BottomStart
                        if (expanded) {
                            composer.startReplaceableGroup(-1048176686)
                            val panelModifier = boxScope.a(base, bottomStart)
                            composer.startReplaceableGroup(-483455358)
                            // The expanded panel is a column anchored BottomStart, stacking from
                            // the top with start alignment.
                            val panelPolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.TOP, Alignments.Start, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val panelKeyHash = composer.compoundKeyHash
                            val panelLocals = composer.currentCompositionLocalMap
                            val panelContent = LayoutMaterializers.materializerOf(panelModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            RuntimeUtils.set(composer, panelPolicy, setMeasurePolicy)
                            RuntimeUtils.set(composer, panelLocals, setLocalMap)
                            if (composer.inserting || composer.rememberedValue() != panelKeyHash) {
                                composer.updateRememberedValue(panelKeyHash)
                                composer.apply(panelKeyHash, setKeyHash)
                            }
                            (panelContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            composer.startReplaceableGroup(-539459544)
                            // The collapse callback is stored only when the slot is empty. Later
                            // recompositions keep the first instance, even if different showBars
                            // or overlayState holders are passed in.
                            var collapse = composer.rememberedValue()
                            if (collapse === empty) {
                                collapse = StateAction(showBars, overlayState, 8)
                                composer.updateRememberedValue(collapse)
                            }
                            val onCollapse = collapse as () -> Any?
                            composer.endReplaceableGroup()
                            // This handler is not remembered, so a new one is made on every
                            // composition of the panel. It uses variant 2, while the compact bar
                            // below uses variant 3.
                            val onPageSelected = PageTapHandler(onPageTap as (Any?) -> Any?, state, 2)
                            composer.startReplaceableGroup(-539446264)
                            var open = composer.rememberedValue()
                            // The open callback is also created once. It links
                            // overlayVisibleState, showBars and overlayState, so opening from the
                            // panel updates all three holders.
                            if (open === empty) {
                                open = PanelAction(overlayVisibleState, showBars, overlayState, 2)
                                composer.updateRememberedValue(open)
                            }
                            val onOpen = open as () -> Any?
                            composer.endReplaceableGroup()
                            // The expanded panel gets the page count, the download status and
                            // every callback. Its collapse and open actions write back into the
                            // same holders that pick what this box draws.
                            DownloadPanels.expandedPanel(download, pageCount, downloadStatus, onAction as (Any?) -> Any?,
                                onCollapse, onPageSelected, onOpen, onDownloadTap as (Any?) -> Any?, composer, 1597960)
                            GroupHelpers.closeGroups(composer, false, true, false, false)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1046896293)
                            val barModifier = boxScope.a(base, bottomStart)
                            composer.startReplaceableGroup(-865047564)
                            // Built once, this single-argument setter writes to showBars and is
                            // handed to the bar as its expand action.
                            var expand = composer.rememberedValue()
                            if (expand === empty) {
                                expand = StateSetter(19, showBars)
                                composer.updateRememberedValue(expand)
                            }
                            val onExpand = expand as (Any?) -> Any?
                            composer.endReplaceableGroup()
                            // The compact bar is anchored BottomStart and, unlike the expanded
                            // panel, also receives isDarkMode.
                            ReaderWidgets.downloadBar(download, onAction as (Any?) -> Any?, onExpand,
                                PageTapHandler(onPageTap as (Any?) -> Any?, state, 3), downloadStatus,
                                onDownloadTap as (Any?) -> Any?, barModifier, isDarkMode, composer, 33160)
                            composer.endReplaceableGroup()
                        }
                    }
                    // The result of this call, cast to ReaderOverlay, decides the overlay. Any
                    // value other than ReaderOverlay.None draws the scrim and its content.
                    if (com.google.android.gms.internal.mlkit_vision_barcode.b_2.t(composer, false, -698811348,
                            overlayState) as ReaderOverlay != ReaderOverlay.None) {
                        val overlayModifier = androidx.compose.foundation.layout.c.d(base, 1.0f)
                        composer.startReplaceableGroup(-698806922)
                        // The dismiss callback is stored once and acts on showBars and
                        // overlayState. A tap on the scrim changes the same holders that decide
                        // whether this overlay is drawn.
                        var dismiss = composer.rememberedValue()
                        if (dismiss === empty) {
                            dismiss = StateAction(showBars, overlayState, 9)
                            composer.updateRememberedValue(dismiss)
                        }
                        val onDismiss = dismiss as () -> Any?
                        composer.endReplaceableGroup()
                        // The clickable modifier covers the whole box, so a tap anywhere outside
                        // the overlay content's own handlers reaches onDismiss.
                        val clickableModifier = androidx.compose.foundation.a_2.g(overlayModifier, false, null, onDismiss, 7)
                        // The scrim is the color scheme's scrim color at 0.4 alpha, drawn at
                        // elevation 0.
                        val scrim = Color.withAlpha(0.4f,
                            (composer.consume(ColorSchemes.LOCAL) as ColorScheme).scrimColor())
                        // `OverlayContent` receives download and details, which may be null when
                        // downloadState or bookInfo is null. It also gets the shared holders, so
                        // overlay actions update the same states read elsewhere in this box.
                        Surfaces.surface(clickableModifier, null, scrim, 0L, null, 0.0f,
                            ComposableLambdas.remember(composer, -2019793926,
                                OverlayContent(overlayState, download, onSelect as (Any?) -> Any?, isDownloading,
                                    showBars, highlights, listState, zoomState, overlayVisibleState,
                                    progressVisibleState, details, items, selectedText, state, toolbarState)),
                            composer, 1572864, 58)
                    }
                    // Closes the root box's content and node, matching the start made before the
                    // badge. It must stay after every child above.
                    GroupHelpers.closeGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
                // Kind 0 is drawn for its side effects on the composer and yields Unit.
                return Unit
            }
            else -> {
                // Kind 1 uses the receiver passed at call time as the constraints scope and handed
                // down to pages, and takes the PagerState from the stored `scope`.
                val constraintsScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low bits carry no information about the receiver, 4 is added if the
                // receiver changed and 2 if not. Skipping needs the masked result to be 18.
                // Example: changed = 16 with an unchanged scope gives 18, so it may skip. With a
                // changed scope it gives 20, masked to 16, so the body runs.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(constraintsScope)) 4 else 2) else changed)
                        and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val peekWidth = 240f
                    // The 240 dp width becomes pixels at the current density. At density 2.0 that
                    // is 480 px.
                    val peekWidthPx = (composer.consume(LocalDensity) as Density).toPx(peekWidth)
                    composer.startReplaceableGroup(-260815711)
                    var remembered = composer.rememberedValue()
                    val empty = Composers.EMPTY
                    val pagerState = scope as PagerState
                    // The derived state is made once, from the first PagerState and pixel width
                    // seen. A later density change or another pager state does not rebuild it. It
                    // recomputes only when the states that `PageOffsetCalculation` reads change.
                    if (remembered === empty) {
                        remembered = RuntimeUtils.derivedState(PageOffsetCalculation(pagerState, peekWidthPx))
                        composer.updateRememberedValue(remembered)
                    }
                    val pageOffsetState = remembered as State<Any?>
                    composer.endReplaceableGroup()
                    // The pager fills the available space, using 1.0f on the empty modifier.
                    val pagerModifier = androidx.compose.foundation.layout.c.d(EmptyModifier.INSTANCE, 1.0f)
                    // `themeState` must hold a Boolean here, or the cast throws. This flag goes
                    // into the pager call.
                    val scrollEnabled = themeState.value as Boolean
                    // Each page is drawn by `PagerPageContent`. It is given the dp width rather
                    // than the pixel value, along with the derived offset state, the constraints
                    // scope and every shared holder and callback, so all pages read and write the
                    // same states.
                    Pagers.horizontalPager(pagerModifier, pagerState, null, false, null, null, null, scrollEnabled,
                        PagerPageContent(highlights, pagerState, pageState, peekWidth, pageOffsetState, constraintsScope,
                            backgroundColor, bookInfo, downloadState, isDownloading, textColor, items, listState, onTap,
                            settings, onSettingsChange as (Any?, Any?) -> Any?, onScroll as (Any?) -> Any?,
                            onPageTap as (Any?) -> Any?, onBookmark as (Any?) -> Any?, showBars, themeState,
                            overlayState, zoomState, progressState, onRetry, scrollOffset, searchVisible, pageOffset,
                            selectedText, onSelect as (Any?) -> Any?, toolbarState,
                            onDrag as (Any?, Any?, Any?) -> Any?, onSwipe as (Any?) -> Any?,
                            onAction as (Any?) -> Any?, downloadStatus, onDownloadTap as (Any?) -> Any?, isDarkMode,
                            pageCount, overlayVisibleState, progressVisibleState),
                        composer, 6, 124)
                }
                // Like kind 0, this body returns Unit after emitting the pager.
                return Unit
            }
        }
    }
}

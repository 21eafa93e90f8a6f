/*
 * Renders two screens from one four-argument function object whose fields are shared by both. Each
 * public constructor fixes a branch number and stores its arguments in the same generic fields,
 * each in its own order, and invoke casts those fields back according to the branch. Branch 2
 * passes listState to K.h_2.p and hands S6.h_2.j the navigator along with a composable lambda
 * built from the stored scan values. Branch 3 picks a page from the index argument: page 0 is a
 * form with a title, body text, a link built from the context and url, a list bound to stateOne
 * and a submit button. Page 1 is a confirmation built from the names in listState, with a button
 * that calls onContinue. Both pages write their Column layout directly against the composer, so
 * every group and node they open must be closed in reverse order within the same page.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.text.style.TextDecoration
import app.ui.content.ContinueClickHandler
import app.ui.content.ScaffoldContentLambda
import app.ui.ScreenContentLambda
import app.ui.loans.ListContentLambda
import app.ui.forms.SubmitClickHandler
import app.ui.loans.SessionCallback
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction3
import app.ui.loans.DispatchingFunction2
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationHost
import elridex.ElriDexFragmentReference
import app.home.LoanViewModel
import app.ui.scan.ScanController
import app.ui.scan.ScanSettings
import app.ui.screens.ScreenItems
import app.ui.screens.ScreenViewModel
import app.theme.Dimens
import app.ui.widgets.ContextClickAction
import app.ui.widgets.PagerPage
import app.ui.widgets.PagerScreenModel
import kotlin.jvm.internal.Lambda
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import n0.a
import n0.b
import o0.a
import r0.a
import y0.b
import y0.f
import com.dorbelia.library.R
import app.library3.ObservableStateWrapper

// Branches 2 and 3 of LoanScreenContent (app/ui/loans/LoanScreenContent.kt), split off from it with their
// bodies as the first commit has them (branch 2 is the login options route, LoginOptionsLambda: README), and their obfuscated Compose names
// (W.e_2, K.h_2, S6.h_2, X8.r_2, t3_2...) are not settled.
class LoanScreenContentUnbuiltKinds private constructor(
    val branch: Int,
    val stateOne: MutableState<Any?>,
    val viewModel: Any,
    val items: Any,
    val stateTwo: MutableState<Any?>,
    val navigator: Any,
    val launcher: Any,
    val extra: Any,
    val overlay: Any,
    val listState: MutableState<Any?>,
    val config: Any,
) :
    Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Branch 3: url goes into viewModel, the screen model into launcher, the pager state into
     * extra, onContinue into overlay and context into config.
     */
    constructor(
        context: Context,
        url: String,
        items: List<*>,
        stateOne: MutableState<Any?>,
        stateTwo: MutableState<Any?>,
        scope: CoroutineScope,
        screenModel: PagerScreenModel,
        pagerState: PagerState,
        onContinue: ContinueClickHandler,
        listState: MutableState<Any?>,
    ) : this(3, stateOne, url, items, stateTwo, scope, screenModel, pagerState, onContinue, listState, context)

    /**
     * Branch 2: the int state sits in viewModel, the controller in items, the settings in config
     * and the list state in listState, so a reordered argument only fails at the cast in invoke.
     */
    constructor(
        listState: ObservableStateWrapper,
        navigator: NavHostController,
        settings: ScanSettings,
        intState: MutableState<Any?>,
        stateOne: MutableState<Any?>,
        stateTwo: MutableState<Any?>,
        controller: ScanController,
        launcher: h.g_2,
        context: Context,
        scope: CoroutineScope,
    ) : this(2, stateOne, intState, controller, stateTwo, navigator, launcher, context, scope, listState, settings)

    /**
     * Only o1 (page index, branch 3 alone) and o2 (the composer) are read; o and o3 are ignored.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any {
        // branch is fixed by the constructor used: the branch-3 constructor stores 3 and the
        // branch-2 constructor stores 2. The primary constructor is private, so the else arm is
        // reached only for branch 3.
        when (branch) {
            2 -> {
                // Branch 2 reads only the composer from o2; the page index in o1 is not used here.
                val composer = o2 as Composer
                // listState holds the ObservableStateWrapper that the branch-2 constructor
                // received as its first argument, so this cast holds for objects built through
                // that constructor.
                K.h_2.p(listState as ObservableStateWrapper, composer, 0)
                val scanNavigator = navigator as NavHostController
                // The content lambda casts each generic field back to what the branch-2
                // constructor stored there: config to the settings, viewModel to the int state,
                // items to the controller, extra to the context and overlay to the scope.
                // composableLambda with a fixed key and tracking on lets the runtime keep one
                // lambda instance across recompositions.
                S6.h_2.j(
                    scanNavigator, null, null, null,
                    composableLambda(composer, -255428226, true, ScaffoldContentLambda(
                            config as ScanSettings, viewModel as MutableState<Any?>, stateOne, scanNavigator, stateTwo,
                            items as ScanController, launcher as h.g_2, extra as Context, overlay as CoroutineScope
                        )),
                    composer, 24584, 14
                )
            }

            else -> {
                // o1 must be a Number; the page index selects between the form page, the
                // confirmation page and an empty group.
                val page = (o1 as Number).toInt()
                val composer = o2 as Composer
                val pages = PagerPage.values()
                val centerHorizontally = Alignment.CenterHorizontally
                val start = Alignment.Start
                val modifier = Modifier
                // In branch 3, overlay holds the ContinueClickHandler. Page 0 wraps it in a
                // SubmitClickHandler, and page 1 passes it straight to its button.
                val onContinue = overlay as ContinueClickHandler
                // Every V group opened here is closed by a matching r(false), so the three page
                // branches stay balanced for the composer.
                if (page == 0) {
                    // Each page arm opens its own group with a distinct key, so going from page 0
                    // to page 1 replaces the group's content instead of reusing page 0's slots.
                    composer.startReplaceableGroup(1547104965)
                    val spacing = Dimens.spacing
                    val columnModifier =
                        modifier.padding(top = spacing.e)
                    // Column layout emitted inline
                    composer.startReplaceableGroup(-483455358)
                    // The measure policy comes from n0.t_2.a, given top arrangement and start
                    // alignment, and is stored on the node below through SetMeasurePolicy.
                    val measurePolicy = n0.t_2.a(Arrangement.Top, start, composer)
                    // Opens the group that frames the layout node; it is closed after endNode,
                    // once the children group has been closed.
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the local map are read before the node starts,
                    // then written onto it through SetCompositeKeyHash and
                    // SetResolvedCompositionLocals.
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    // materializerOf turns columnModifier, with its top padding, into the content
                    // that runs right after the node's properties are set.
                    val skippableContent = materializerOf(columnModifier)
                    // Paired with endNode after the children; everything emitted between them
                    // becomes this node's content.
                    composer.startReusableNode()
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only when inserting or when it differs from the
                    // remembered one, so a recomposition with the same policy and locals changes
                    // nothing on the node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound hash is written again only on insert or when the stored value
                    // differs.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash)
                        composer.apply(hash, setHash)
                    }
                    (skippableContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // This children group is the innermost one and is the first to close, before
                    // endNode.
                    composer.startReplaceableGroup(2058660585)
                    val titleModifier =
                        modifier.padding(bottom = spacing.b)
                    // X8.r_2.I receives the string resource id and the composer; its result is the
                    // title passed to t3_2.b with h2 typography and bottom padding spacing.b.
                    val title = X8.r_2.I(R.string.return_books_title, composer)
                    // Colors and typography are read with composer.consume, so every text here
                    // follows the values the enclosing composition provides.
                    val localColors = y0.g0_2.a
                    val color = (composer.consume(localColors) as Colors).f()
                    val localTypography = v3_2.b
                    t3_2.b(
                        title, titleModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(localTypography) as Typography).h2, composer, 48, 0, 65528
                    )
                    t3_2.b(
                        X8.r_2.I(R.string.return_books_body, composer), null, (composer.consume(localColors) as Colors).f(), 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(localTypography) as Typography).body1, composer, 0, 0, 65530
                    )
                    // HorizontalAlignElement(centerHorizontally) centres the link within the
                    // column, and the top padding is added after it.
                    val linkModifier = HorizontalAlignElement(centerHorizontally).padding(top = spacing.b)
                    val role = n1.g_2(0)
                    // In branch 3, config holds the Context and viewModel holds the url string;
                    // both go into ContextClickAction, which a_2.g receives with the link modifier
                    // and role.
                    val context = config as Context
                    val url = viewModel as String
                    val clickableModifier = androidx.compose.foundation.a_2.g(
                        linkModifier, false, role, ContextClickAction(0, context, url), 3
                    )
                    val linkText = X8.r_2.I(R.string.read_more, composer)
                    val linkStyle = (composer.consume(localTypography) as Typography).body1
                    // The colour is left at 0L here, unlike the title and body, which pass
                    // Colors.f(), and the text is underlined.
                    t3_2.b(
                        linkText, clickableModifier, 0L, 0L, null, null, null, 0L, TextDecoration.Underline, null, 0L, 0, false,
                        0, 0, null, linkStyle, composer, 100663296, 0, 65276
                    )
                    val listModifier = modifier.padding(vertical = spacing.b)
                    // items holds the list given to the branch-3 constructor; ListContentLambda
                    // receives it together with stateOne, the same state whose text length the
                    // button below checks.
                    val list = items as List<*>
                    o0.i_2.a(
                        listModifier, null, null, false, null, null, null, false,
                        ListContentLambda(5, list, stateOne), composer, 6, 254
                    )
                    val buttonModifier = modifier.fillMaxWidth(1.0f)
                    val buttonText = X8.r_2.I(R.string.continue_label, composer)
                    // Submit needs a non-empty input and is disabled while stateTwo reports a
                    // request in progress; stateOne and stateTwo must hold String and Boolean or
                    // the cast throws.
                    val length = (stateOne.value as String).length
                    // Example: stateOne "abc" with stateTwo false gives length 3 and enabled true;
                    // an empty stateOne keeps the button disabled whatever stateTwo holds;
                    // stateTwo true both disables it and sets loading.
                    val enabled = length > 0 && !(stateTwo.value as Boolean)
                    val loading = stateTwo.value as Boolean
                    // SubmitClickHandler gets the branch-3 values back from their fields:
                    // navigator is the scope, launcher the screen model and extra the pager state,
                    // followed by onContinue and the three states.
                    X8.r_2.a(
                        buttonText, buttonModifier, null, 0L, null, loading, null, null,
                        SubmitClickHandler(
                            navigator as CoroutineScope, launcher as PagerScreenModel, extra as PagerState, onContinue,
                            stateTwo, stateOne, listState
                        ),
                        enabled, false, null, null, null, false, false, false, null, composer, 48, 0, 261340
                    )
                    // The closing order mirrors the opening: children group, node, frame group,
                    // column group, then the page group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else if (page == 1) {
                    // Page 1 reads listState as the list of selected names; a value of another
                    // type throws at the cast.
                    composer.startReplaceableGroup(1551255865)
                    val message: String
                    // One selected entry is named in the message; any other count, including zero,
                    // uses the plural text with the count as a string, e.g. 3 gives "3".
                    if ((listState.value as List<*>).size == 1) {
                        // The one-entry and many-entry messages sit in separately keyed groups, so
                        // a count change between 1 and another number swaps the group rather than
                        // reusing its slots.
                        composer.startReplaceableGroup(1551266219)
                        // X8.r_2.J gets the resource id, an argument array and the composer; for
                        // one entry, the argument is the entry itself.
                        message = X8.r_2.J(R.string.confirm_one_selected, arrayOf<Any?>((listState.value as List<*>).first()), composer)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1435520332)
                        message = X8.r_2.J(
                            R.string.confirm_many_selected, arrayOf<Any?>((listState.value as List<*>).size.toString()), composer
                        )
                        composer.endReplaceableGroup()
                    }
                    // Unlike page 0, this column takes the full width and has no top padding of
                    // its own; the message text carries the top spacing instead.
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    // Column layout emitted inline
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = n0.t_2.a(Arrangement.Top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash)
                        composer.apply(hash, setHash)
                    }
                    (skippableContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val spacing = Dimens.spacing
                    t3_2.b(
                        message,
                        modifier.padding(top = spacing.e, bottom = spacing.a),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(v3_2.b) as Typography).h2, composer, 0, 0, 65532
                    )
                    // This group surrounds the conditional bullets, so whether or not they are
                    // emitted, the note and button after it keep their positions in the composer.
                    composer.startReplaceableGroup(1589164542)
                    // The bullet list appears only for more than one entry, since a single entry
                    // is already in the message.
                    if ((listState.value as List<*>).size > 1) {
                        // Each name is read as a String; three names emit three text rows, each
                        // with top padding spacing.a.
                        for (name in listState.value as List<String>) {
                            val itemModifier = modifier.padding(top = Dimens.spacing.a)
                            t3_2.b(
                                z.n.e("\u2022 ", name), itemModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, (composer.consume(v3_2.b) as Typography).body1, composer, 48, 0, 65532
                            )
                        }
                    }
                    composer.endReplaceableGroup()
                    val noteModifier = modifier.padding(vertical = Dimens.spacing.b)
                    t3_2.b(
                        X8.r_2.I(R.string.loan_note, composer), noteModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, (composer.consume(v3_2.b) as Typography).body1, composer, 48, 0, 65532
                    )
                    val element = HorizontalAlignElement(centerHorizontally)
                    // onContinue is passed directly as this button's handler, not wrapped in a
                    // SubmitClickHandler as on page 0.
                    X8.r_2.a(
                        X8.r_2.I(R.string.got_it, composer), element, null, 0L, null, false, null, null, onContinue,
                        false, false, null, null, null, false, false, false, null, composer, 0, 0, 261884
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // Pages beyond 1 emit an empty group so the composer still sees a consistent
                    // structure.
                    composer.startReplaceableGroup(1552878343)
                    composer.endReplaceableGroup()
                }
            }
        }
        // invoke must return Any to satisfy Function4, so Unit is returned for every branch once
        // the composer calls finish.
        return Unit
    }
}

/*
 * Renders one page of an onboarding pager as a four-parameter Compose content function. The single
 * constructor stores the page list, country data, coroutine scope, pager state and callbacks in
 * untyped fields, and invoke casts them back on every call. invoke takes the page index from p1
 * and the composer from p2, looks up that page's ordinal and, for ordinals 1 and 2, emits a column
 * by driving the Composer by hand: it opens groups, creates or reuses a layout node, sets its
 * measure policy, locals and key hash, applies the modifier, emits the children and closes
 * everything in reverse. Both columns build their handlers over the same scope, pager state and
 * pages, so every control acts on one pager.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Typography
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.catalog.ActionDispatcher
import app.garrario.GarraRioViewModel
import app.onboarding.OnboardingCallback
import app.onboarding.OnboardingPage
import N5.SettingsFragmentProvider
import app.profile.ProfileViewModel
import app.settings.PagerNavigationLambda
import app.search.ui.SettingsActionLambda
import app.library.ui.SettingsContent
import app.signup.SignupPageAction
import app.theme.Dimens
import app.ui.loans.NavActionLambda
import app.ui.loans.PageActionLambda
import app.ui.shared.ThirdPartyConsentSection
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.TermsConfig
import java.io.Serializable
import androidx.compose.runtime.Composer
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
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import y0.b
import y0.f
import com.dorbelia.library.R

// Screen bodies sharing one class; kind selects which screen is rendered.
@Suppress("ASSIGNED_VALUE_IS_NEVER_READ", "UNUSED_VALUE", "unused")
// ComposeScreenLambda's kind 3 (the onboarding pager), moved out of it: nothing constructs it (the
// onboarding route has a body of its own).
class ComposeScreenLambdaOtherKinds : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each constructor fixes kind and stores its arguments in the shared fields under different
     * roles, so a field's meaning depends on kind.
     */
    val kind: Int
    /**
     * Under kind 3, secondary holds the coroutine scope, title the country, callbacks the country
     * list, state the onboarding callback and context the page action. invoke casts each of these
     * back to that type, so a value of any other type throws ClassCastException there.
     */
    val primary: Any?
    val secondary: Any?
    val title: Serializable?
    val callbacks: Any?
    val host: Any?
    val navigator: Any?
    val state: Function<*>?
    val context: Any?

    constructor(
        pages: List<*>,
        country: Country,
        countries: List<*>,
        target: G1.h_2,
        scope: CoroutineScope,
        pagerState: PagerState,
        onboardingCallback: OnboardingCallback,
        pageAction: PageActionLambda,
    ) {
        // Kind 3 is the onboarding pager: primary is the page list, host the target, navigator the
        // pager state.
        kind = 3
        primary = pages
        // title and callbacks are read only by the ordinal 1 branch, which passes them on as a
        // nullable Country and a nullable List.
        title = country
        callbacks = countries
        host = target
        secondary = scope
        navigator = pagerState
        state = onboardingCallback
        context = pageAction
    }

    /**
     * Only p2, the composer, is read by every kind; p1 is read only by the pager branch, as the
     * page index.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        // The when has only an else branch, so invoke runs the pager body whatever kind holds;
        // kind is never compared.
        when (kind) {
            else -> {
                // p1 is the pager page index; an index outside pages throws
                // IndexOutOfBoundsException.
                val pageIndex = (p1 as Number).toInt()
                // A p2 that is not a Composer throws ClassCastException before anything is
                // emitted.
                val composer = p2 as Composer
                val pages = primary as List<*>
                // Only the page's ordinal picks the branch. For example, if pages[1] has ordinal 2
                // and p1 is 1, the welcome column below is drawn.
                val ordinal = (pages[pageIndex] as OnboardingPage).ordinal
                // This alignment is passed to the column measure policy in both branches.
                val start = Alignment.CenterHorizontally
                val modifier = Modifier
                val scope = secondary as CoroutineScope
                val pagerState = navigator as PagerState
                // Only ordinals 1 and 2 draw anything; other pages open and immediately close an
                // empty group.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Each branch uses its own replaceable group key, so when a page's ordinal
                        // changes between recompositions the composer replaces the old branch's
                        // content instead of matching it against the new one.
                        composer.startReplaceableGroup(2003643135)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1981047475)
                        // The ordinal 2 column fills the width and then gets spacing.c_2 of
                        // padding on its left and right; the ordinal 1 column has no horizontal
                        // padding.
                        val fillModifier = modifier.fillMaxWidth(1.0f)
                        val spacing = Dimens.spacing
                        val paddedModifier = fillModifier.padding(horizontal = spacing.c_2)
                        composer.startReplaceableGroup(-483455358)
                        val measurePolicy = n0.t_2.a(Arrangement.Top, start, composer)
                        composer.startReplaceableGroup(-1323940314)
                        // These values are read before startReusableNode and are the ones the
                        // setters below store on the node.
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val nodeFactory = ComposeUiNode.Constructor
                        val materializer = materializerOf(paddedModifier)
                        composer.startReusableNode()
                        // When inserting, a new node is created from the factory; otherwise the
                        // existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set runs the setter only when inserting or when the value
                        // differs from the one remembered at the last composition, so an unchanged
                        // measure policy or locals map is not reapplied.
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompoundKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The compound key hash is written only on insertion or when the stored
                        // value differs from the current hash.
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            composer.updateRememberedValue(compoundKeyHash)
                            // apply schedules the key hash setter on the current node;
                            // updateRememberedValue records the hash, so an unchanged hash skips
                            // this block on the next recomposition.
                            composer.apply(compoundKeyHash, setCompoundKeyHash)
                        }
                        (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The welcome image gets spacing.f of top padding before this call, which
                        // also receives 90 and 25.
                        val iconModifier = androidx.compose.foundation.layout.c.r(
                            modifier.padding(top = spacing.f),
                            90,
                            25,
                        )
                        val painter = W.e_2.y0(R.drawable.img_welcome, composer)
                        val colorSchemeLocal = y0.g0_2.a
                        // The image is drawn with a null content description. The Colors.f() value
                        // read here is also used for both texts below.
                        app.animation2.V0_2.a(painter, null, iconModifier, (composer.consume(colorSchemeLocal) as Colors).f(), composer, 440, 0)
                        val headlineModifier = modifier.padding(top = spacing.b, bottom = spacing.a)
                        // The app_name string is resolved first and passed in a one-element array
                        // together with welcome_to_app to build the headline.
                        val headline = X8.r_2.J(R.string.welcome_to_app, arrayOf<Any?>(X8.r_2.I(R.string.app_name, composer)), composer)
                        val typographyLocal = y0.v3_2.b
                        // The headline uses the h2 style and the body uses body1. Both come from
                        // the same typography local that consume reads from the composition.
                        val headlineStyle = (composer.consume(typographyLocal) as Typography).h2
                        y0.t3_2.b(
                            headline, headlineModifier, (composer.consume(colorSchemeLocal) as Colors).f(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, headlineStyle, composer, 48, 0, 65528,
                        )
                        val body = X8.r_2.I(R.string.account_created_body, composer)
                        val bodyStyle = (composer.consume(typographyLocal) as Typography).body1
                        y0.t3_2.b(
                            body, null, (composer.consume(colorSchemeLocal) as Colors).f(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65530,
                        )
                        val rowModifier = modifier.padding(vertical = spacing.b)
                        val pageAction = context as PageActionLambda
                        // composableLambda with tracking on keeps one lambda instance under this
                        // key across recompositions. The PagerContentLambda it wraps shares the
                        // page action, scope, pager state and page list with the rest of this
                        // column.
                        val rowContent = composableLambda(composer, 800741240, true, PagerContentLambda(pageAction, scope, pagerState, pages, 2))
                        // The row gets spacing.b of vertical padding, and spacing.b is also passed
                        // as its second argument.
                        S6.h_2.k(rowModifier, spacing.b, rowContent, composer, 438, 0)
                        // These closes match the groups and node opened above in reverse order;
                        // removing one unbalances the composer.
                        composer.endReplaceableGroup()
                        // endNode closes the node started by startReusableNode above. The three
                        // endReplaceableGroup calls after it close the column groups and this
                        // branch's own group.
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                } else {
                    // The ordinal 1 column passes modifier.fillMaxWidth to the materializer
                    // without any padding.
                    composer.startReplaceableGroup(1980178700)
                    val fillModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = n0.t_2.a(Arrangement.Top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val materializer = materializerOf(fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setCompoundKeyHash)
                    }
                    // The materialized modifier is applied before the column content starts.
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val target = host as G1.h_2
                    // Both handlers share the scope, pager state and page list, so they act on the
                    // same pager. They differ only in their first argument, the target or the
                    // onboarding callback, and in their trailing number.
                    val firstPageAction = SignupPageAction(target, scope, pagerState, pages, 10)
                    val onboardingCallback = state as OnboardingCallback
                    val secondPageAction = SignupPageAction(onboardingCallback, scope, pagerState, pages, 11)
                    val pagerNavigation = PagerNavigationLambda(scope, pagerState, pages)
                    // title and callbacks are cast with nullable types, so a null field reaches
                    // the callee as null instead of throwing.
                    com.bumptech.glide.c.v(
                        firstPageAction,
                        secondPageAction,
                        title as Country?,
                        callbacks as List<*>?,
                        pagerNavigation,
                        composer,
                        4096,
                        0,
                    )
                    // This closes the nested groups and the node opened for the column, mirroring
                    // the ordinal 2 branch.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
        // invoke always returns Unit, whichever ordinal was drawn.
        return Unit
    }
}

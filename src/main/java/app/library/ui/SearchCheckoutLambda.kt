/*
 * Keeps the arguments of two composable bodies in one function object. When Compose calls it with
 * a Composer and changed flags, it runs the body that kind selects. Kind 0 emits a layout node,
 * passes a remembered click handler to an icon call, then hands the visibility state and a nested
 * SearchCheckoutContentLambda to another composable. Kind 1 calls SearchCheckoutHost again with
 * the stored values. Each constructor stores its own types into the shared fields and invoke casts
 * them back, so the constructor used must match the branch that runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.ScreenContext
import app.search.SearchCheckoutHost
import app.ui.lambdas.CallbackLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.User
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import y0.U0_2

/**
 * Compose calls this as a two-argument function: the first argument is the Composer and the second
 * is the changed flags as a Number. The only two constructors set kind to 0 or 1.
 */
class SearchCheckoutLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /** Selects which of the two bodies [invoke] runs. */
    val kind: Int
    /**
     * Kind 0 stores the icon click callback here. Kind 1 stores the text passed to
     * SearchCheckoutHost.
     */
    val payload: Any?
    val visibleState: MutableState<Any?>
    /**
     * Kind 0 stores the ScreenContext here. Kind 1 stores the search result.
     */
    val result: Any?
    val content: Lambda<*>
    /**
     * Kind 0 stores the Function2 content handler here. Kind 1 stores the Function1 dismiss
     * action.
     */
    val onDismiss: Any?
    val changedBits: Int
    val stableFlags: Int
    /**
     * Kind 0 stores its title here.
     */
    val bookId: String
    /**
     * Kind 0 stores the item list here and kind 1 the nullable checkout. In the same way, modifier
     * holds the User for kind 0 and a Modifier for kind 1.
     */
    val checkout: Any?
    val modifier: Any?

    constructor(
        changedBits: Int,
        stableFlags: Int,
        visibleState: MutableState<Any?>,
        screenContext: ScreenContext,
        user: User,
        title: String,
        items: List<*>,
        onIconClick: Function0<*>,
        contentAction: Function0<*>,
        contentHandler: Function2<*, *, *>,
    ) : super(2) {
        kind = 0
        payload = onIconClick
        this.visibleState = visibleState
        result = screenContext
        // Both handler arguments must be Lambda instances, because these casts throw
        // ClassCastException during construction for any other Function implementation.
        content = contentAction as Lambda<*>
        onDismiss = contentHandler as Lambda<*>
        this.changedBits = changedBits
        this.stableFlags = stableFlags
        bookId = title
        checkout = items
        modifier = user
    }

    /**
     * Every argument of this constructor goes into the field of the same name, so kind 1 reads its
     * fields back without remapping.
     */
    constructor(
        bookId: String,
        payload: String,
        result: EvmeRiaSearchResult,
        onDismiss: Function1<*, *>,
        visibleState: MutableState<Any?>,
        content: Function0<*>,
        checkout: EvmeRiaCheckout?,
        modifier: Modifier,
        changedBits: Int,
        stableFlags: Int,
    ) : super(2) {
        kind = 1
        this.bookId = bookId
        this.payload = payload
        this.result = result
        this.onDismiss = onDismiss
        this.visibleState = visibleState
        // The same Lambda cast requirement applies here as in the kind 0 constructor.
        this.content = content as Lambda<*>
        this.checkout = checkout
        this.modifier = modifier
        this.changedBits = changedBits
        this.stableFlags = stableFlags
    }

    /**
     * Kind 0 lays out the full-size box with the icon button and the animated content;
     * kind 1 recomposes the search checkout host.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Masking with 0xb keeps the changed bits, and a result of exactly 2 means no
                // argument changed, so with composer.skipping the previous output is reused. For
                // example, p2 = 2 gives 2 and skips, while p2 = 3 gives 3 and runs the body.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier
                    val boxModifier = androidx.compose.foundation.layout.c.f(companion, 1.0f)
                    // The four groups opened in this branch are closed in reverse order by the
                    // endReplaceableGroup calls, with endNode closing startReusableNode between
                    // them. Changing that order or count unbalances the composition.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val modifierContent = materializerOf(boxModifier)
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is created from the factory. On
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written to the node only on insert or when it
                    // differs from the remembered copy, so a recomposition with the same hash does
                    // no apply.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (modifierContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val iconModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.b_2.a.a(companion, Alignment.TopEnd),
                        0.0f, 40f, 20f, 0.0f, 9
                    )
                    composer.startReplaceableGroup(727541529)
                    val onIconClick = payload as Function0<*>
                    // The wrapper is rebuilt only when onIconClick differs from the last
                    // composition or the slot is still empty. Otherwise the same handler instance
                    // is passed on, which keeps the icon call's input stable.
                    val changed = composer.changed(onIconClick)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = CallbackLambda(onIconClick, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val clickHandler = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    U0_2.a(clickHandler, iconModifier, false, null, SearchCheckoutSlots.iconContent, composer, 24576, 12)
                    val state = visibleState
                    // Reading value during composition ties this scope to the state, so a change
                    // in visibility recomposes it. The cast throws if the state holds anything but
                    // a Boolean.
                    val visible = state.value as Boolean
                    val user = modifier as User
                    val screenContext = result as ScreenContext
                    val contentAction = content
                    val contentHandler = onDismiss as Lambda<*>
                    val defaultMask = stableFlags
                    val title = bookId
                    val changedValue = changedBits
                    val items = checkout as List<*>
                    // The nested content lambda is built from the kind 0 fields and receives the
                    // raw onIconClick, not the remembered wrapper.
                    sd.a_2.c(
                        visible, null, null, null,
                        composableLambda(composer, -115968171, true, SearchCheckoutContentLambda(
                                changedValue, defaultMask, state, screenContext, user, title, items,
                                contentAction as Function0<*>, onIconClick, contentHandler as Function2<*, *, *>
                            )),
                        composer, 24576, 14
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val composer = p1 as Composer
                // ORing in the lowest bit, as Compose restart calls do, forces the re-invoked
                // SearchCheckoutHost to recompose instead of skipping.
                val changedValue = updateChangedFlags(changedBits or 1)
                val text = payload as String
                val dismissAction = onDismiss
                val contentAction = content
                val defaultMask = stableFlags
                SearchCheckoutHost(
                    bookId,
                    text,
                    result as EvmeRiaSearchResult,
                    dismissAction as Function1<*, *>,
                    visibleState,
                    contentAction as Function0<*>,
                    checkout as EvmeRiaCheckout?,
                    modifier as Modifier,
                    composer,
                    changedValue,
                    defaultMask,
                )
            }
        }
        // Both kinds return Unit, because the effect of either body is the composition it
        // performs.
        return Unit
    }
}

/*
 * Draws one screen fragment as a two-argument function object that Compose calls with a Composer
 * and an integer of changed flags. The kind field, set by either constructor, picks the body that
 * invoke runs, and the four untyped slots hold that body's inputs, which invoke casts to the types
 * it expects. For kind 0 it draws a list header. When a join code is present, it also draws a
 * join-code card whose create action calls the view model's createCode. Every other kind returns
 * Unit and draws nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package content

import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Transition
import app.groupstats.CheckoutSubmitCoroutine
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.help.HelpFragment
import app.ui.components.PopupComponents
import app.ui.components.SimpleHeader
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import app.coroutines.CoroutineLauncher
import app.library3.ObservableStateWrapper
import java.io.Serializable
import app.garrario.GarraRioViewModel
import app.garrario.GarraRioFragmentProvider
import kotlin.jvm.internal.Lambda
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import app.layout.Arrangements
import app.layout.ColumnPolicies
import layoutgroups.LayoutGroups
import app.groups.GroupOverviewViewModel
import app.groups.LoadingState
import app.animation2.LibraryText
import app.animation2.LibraryTypography
import app.animation2.LibraryTypographyLocal
import app.layoutnodes.LayoutMaterializer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import node.UiNodeCompanion
import resources.ComposeResources
import app.ordering.ComposeDefaults
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import kotlinx.coroutines.internal.ContextScope
import app.ui.library.LibraryScreens
import androidx.emoji2.text.SpannableBuilder
import theme.ThemeColors
import ui.Alignments
import app.modifier.ModifierCompanion
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/** Composable and callback bodies of several screens, selected by [kind]. */
class FunctionReferenceAdapter : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses which screen body invoke runs: kind 0 (the join-code card) here; the other kinds, which
     * nothing in the build constructs, are in FunctionReferenceAdapterOtherKinds.
     */
    @JvmField
    val kind: Int
    /**
     * For kind 0, invoke casts first to ObservableStateWrapper, second to
     * GarraRioFragmentProvider, third to GarraRioViewModel and fourth to MutableState holding a
     * JoinCode or null. A slot of the wrong type makes that cast throw.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Serializable?, fourth: MutableState<*>?, kind: Int) : super(2) {
        // The call super(2) declares an arity of two, matching invoke(p1, p2).
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // For every kind except 8, p1 is the Composer and p2 is the changed-flags integer. Kind 8
        // is a callback, with p1 a EvmeRiaCheckout and p2 a LoadingState.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the masked flags equal 2 and the composer reports
                // skipping. For example, p2 = 2 gives 2 and 0xb = 2, so the body can skip; p2 = 3
                // gives 3, so the body always runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header is drawn on every pass that is not skipped, whether or not a join
                    // code exists.
                    LibraryScreens.ListHeader(first as ObservableStateWrapper, composer, 0)
                    // Reading the state value during composition makes this body recompose when
                    // that state changes. A null value leaves only the header.
                    val value = (fourth as MutableState<*>).value as JoinCode?
                    if (value != null) {
                        val garraRioViewModel = third as GarraRioViewModel
                        // This wraps createCode on this view model instance, so JoinCodeCard can
                        // call it as a two-argument function. According to the signature string,
                        // createCode is a suspending function that takes a String.
                        val createCode = DispatchingFunction2(
                            2,
                            garraRioViewModel,
                            GarraRioViewModel::class.java,
                            "createCode",
                            "createCode(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0,
                            4
                        )
                        GarraRioFragmentProvider.JoinCodeCard(
                            value,
                            second as GarraRioFragmentProvider,
                            createCode,
                            true,
                            composer,
                            3592
                        )
                    }
                }
                // Composable bodies return Unit, which satisfies the result type that Function2
                // declares.
                return Unit
            }
            // Kinds 1 to 9 and the help page, which nothing in the build constructs, are in
            // FunctionReferenceAdapterOtherKinds.kt.
            else -> return Unit
        }
    }

    /**
     * Both constructors fill all five fields. Their parameter types differ, so a call whose third
     * argument is not Serializable, or whose fourth is not a MutableState, uses this one. Note
     * that here the second argument is stored in fourth and the third in second.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }
}

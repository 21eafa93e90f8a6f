@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of kotlinx.coroutines.rx3 and androidx.compose.ui (ComposedModifierKt): the first commit's calls stay as written.

package zc

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.InspectorInfo
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.rx3.rxSingle

/** Merged statics: L = materializeModifier, V = rxSingle, q = composed. */
object a_2 {
    /** ComposedModifierKt.materializeModifier(composer, modifier): kept only for binaries; its Kotlin form is materialize */
    @JvmStatic fun L(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** RxSingleKt.rxSingle(context, block); the block comes as the compiled suspend function object. */
    @JvmStatic fun V(context: CoroutineContext, block: Any): Single<Any> = rxSingle(context) {
        suspendCoroutineUninterceptedOrReturn<Any> { continuation -> (block as Function2<Any?, Any?, Any?>).invoke(this, continuation) }
    }

    /** ComposedModifierKt.composed(modifier, inspectorInfo, factory) */
    @JvmStatic fun q(modifier: Modifier, inspectorInfo: (InspectorInfo) -> Unit, factory: Any): Modifier =
        modifier.composed(inspectorInfo, factory as @androidx.compose.runtime.Composable Modifier.() -> Modifier)

    /** The app's isLandscape(Configuration) helper, merged here: orientation == ORIENTATION_LANDSCAPE. */
    @JvmStatic fun J(configuration: android.content.res.Configuration): Boolean =
        configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * The group screen's country button (app.main.GroupScreenContent), an app composable merged here by R8:
     * [country]'s code that runs [onClick].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(modifier: Modifier, onClick: Function0<*>, country: com.dorbelia.core.models.Country, composer: Composer, changed: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material.TextButton(onClick = { onClick.invoke() }, modifier = modifier) {
                androidx.compose.material.Text(country.code.uppercase())
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/*
 * Restart lambda that recomposes one of two composables with arguments stored in untyped slots.
 * kind 0 calls GroupListUtils.ConfirmBookActions, and any other kind calls y0.u0_2.c.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.confirm

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.support.GroupListUtils
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope

// Its kind 1 (GroupListUtils.InputField's restart) stands in ConfirmBookContentLambdaOtherKinds.kt, out of the build.
internal class ConfirmBookContentLambda(
    private val kind: Int,
    private val modifier: Modifier,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed value passed in is ignored, and only the stored bits are used. Each slot is cast
     * back to the callee's parameter type, so a slot filled for the other kind fails with
     * ClassCastException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set before remapping, which marks the call as a restart for the
        // callee.
        val updated = updateChangedFlags(changedBits or 1)
        when (kind) {
            // Here enabled fills the position that ConfirmBookBoxLambda fills with the loading
            // flag.
            0 -> GroupListUtils.ConfirmBookActions(
                first as EvmeRiaCheckout?,
                enabled,
                second as CoroutineScope,
                third as (Any?) -> Unit,
                fourth as (Any?) -> Unit,
                fifth as suspend () -> Any?,
                sixth as () -> Unit,
                seventh as EvmeRiaSearchResult,
                modifier,
                eighth as MyListBook?,
                composer,
                updated,
                defaultBits,
            )
            else -> y0.u0_2.c(
                first as () -> Unit,
                modifier,
                enabled,
                second as MutableInteractionSource,
                third as ButtonElevation,
                fourth as Shape,
                fifth as BorderStroke,
                sixth as ButtonColors,
                seventh as PaddingValues,
                eighth as (Any?, Any?, Any?) -> Unit,
                composer,
                updated,
                defaultBits,
            )
        }
    }
}

/*
 * A composable lambda that, when invoked, calls GroupListUtils.InputField with the stored
 * modifier, the enabled flag and eight untyped values, casting each back to the parameter type it
 * fills. A value of the wrong type therefore fails with ClassCastException when the lambda is
 * invoked, not when it is built.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.confirm

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import app.support.GroupListUtils
import app.groupstats.TextFieldProperties
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// app.checkout.confirm.ConfirmBookContentLambda's kind 1, moved out of it: GroupListUtils.InputField and
// TextFieldProperties stand nowhere, and nothing in the build constructs this kind.
internal class ConfirmBookContentLambdaOtherKinds(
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
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 of the stored flags, as Compose restart lambdas do, forces the call
        // instead of letting it skip; the composer's own changed value is not forwarded.
        val updated = updateChangedFlags(changedBits or 1)
        // The when has only an else branch, so kind never changes what runs.
        when (kind) {
            else -> GroupListUtils.InputField(
                modifier,
                first as String,
                second as TextFieldProperties,
                third as Int?,
                fourth as (Any?) -> Unit,
                fifth as FocusManager,
                enabled,
                sixth as TextStyle,
                seventh as () -> Unit,
                eighth as SoftwareKeyboardController,
                composer,
                updated,
                defaultBits,
            )
        }
    }
}
